/*
 * Tests that drive one shared main frame as a user would, through Jemmy operators that find
 * components by role, label or tooltip start. Before any test, the stored Preferences are replaced
 * with known values, the frame is built and shown on the event thread, and a snapshot of what it
 * showed is kept. Before each test, the frame is shown again and set back to plain mode, the
 * Simple tree and empty panes, so tests must not rely on one another's leftovers. Searches and
 * loads finish later than the user action, so results are checked through waitFor, which polls a
 * condition on the event thread for up to 15 seconds.
 */
package net.quanonor.regexassistant.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.prefs.Preferences;

import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;
import javax.swing.text.Highlighter;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.netbeans.jemmy.ComponentChooser;
import org.netbeans.jemmy.JemmyProperties;
import org.netbeans.jemmy.TestOut;
import org.netbeans.jemmy.operators.ContainerOperator;
import org.netbeans.jemmy.operators.JButtonOperator;
import org.netbeans.jemmy.operators.JCheckBoxOperator;
import org.netbeans.jemmy.operators.JComboBoxOperator;
import org.netbeans.jemmy.operators.JDialogOperator;
import org.netbeans.jemmy.operators.JEditorPaneOperator;
import org.netbeans.jemmy.operators.JFileChooserOperator;
import org.netbeans.jemmy.operators.JFrameOperator;
import org.netbeans.jemmy.operators.JLabelOperator;
import org.netbeans.jemmy.operators.JMenuBarOperator;
import org.netbeans.jemmy.operators.JRadioButtonOperator;
import org.netbeans.jemmy.operators.JTextAreaOperator;
import org.netbeans.jemmy.operators.JTextFieldOperator;
import org.netbeans.jemmy.operators.JTreeOperator;

import net.quanonor.regexassistant.RobotDemo;
import net.quanonor.regexassistant.test.DemoRunner.EditorChooser;

/**
 * Drives the main frame as a user does, one test per job, then the rules the jobs rest on.
 */
public class JFrameRegExpAssistantTest {

    /**
     * Built once in the class setup and shared by every test; reset keeps it in a known state.
     */
    static JFrameRegExpAssistant frame;
    /**
     * Operator most helpers search within, so each lookup finds components of the main frame only.
     */
    static JFrameOperator frameOp;
    /** What the frame showed right after it was built. */
    static String startState;

    @BeforeClass
    public static void startWithStoredSettings() throws Exception {
        // Jemmy logging is silenced, and its component and dialog waits get the same 15 seconds
        // that waitFor allows.
        JemmyProperties.setCurrentOutput(TestOut.getNullOutput());
        JemmyProperties.setCurrentTimeout("ComponentOperator.WaitComponentTimeout", 15000);
        JemmyProperties.setCurrentTimeout("DialogWaiter.WaitDialogTimeout", 15000);
        // Clearing the node removes values left by earlier runs, such as the input that
        // closeStoresSettings stores, so the start state depends only on the values set below.
        Preferences prefs = Preferences.userNodeForPackage(JFrameRegExpAssistant.class);
        prefs.clear();
        prefs.putInt("frame_x", 40);
        prefs.putInt("frame_y", 30);
        prefs.putInt("frame_width", 760);
        prefs.putInt("frame_height", 620);
        prefs.putBoolean("reg_expression_assistant_line_wrap", true);
        prefs.putBoolean("reg_expression_assistant_monospaced", true);
        // History entries are stored under indexed keys; the snapshot expects them back in index
        // order, as [a+, b+].
        prefs.put("reg_expression_assistant_reg_expression.0", "a+");
        prefs.put("reg_expression_assistant_reg_expression.1", "b+");
        prefs.put("reg_expression_assistant_part", "row (\\d+)");
        // The frame is created and shown on the event thread, and the test thread waits until both
        // are done.
        frame = onEdt(() -> {
            JFrameRegExpAssistant f = JFrameRegExpAssistant.getMainFrame(true);
            f.setVisible(true);
            return f;
        });
        frameOp = new JFrameOperator(frame);
        // The snapshot is taken before any reset runs, so it records the frame exactly as built
        // from the seeded settings: size and place, line wrap, Monospaced flag and font family,
        // first tree node, first two history entries and input text.
        startState = Arrays.asList(frame.getWidth() + "x" + frame.getHeight() + " at "
                + frame.getX() + "," + frame.getY(), "wrap " + textPane().getLineWrap(),
                "mono " + frame.isMonospaced() + " " + textPane().getFont().getFamily(),
                tree().getChild(tree().getRoot(), 0), Arrays.asList(history().getItemAt(0),
                history().getItemAt(1)), input().getText()).toString();
    }

    /** Shows the frame in plain mode with Simple tree, empty panes and a whole-input find. */
    @Before
    public void reset() throws Exception {
        // A test may have hidden the frame, for example through File|Close.
        onEdt(() -> {
            frame.setVisible(true);
            return null;
        });
        // The label is matched as the frame spells it. Pushing only when selected turns instant
        // search off, so each test starts with the plain editor.
        JCheckBoxOperator instant = new JCheckBoxOperator(frameOp, "Find immediatly");
        if (instant.isSelected()) {
            instant.push();
        }
        // In Simple mode the tree's first node is General, which radioButtonsSwitchTree relies on.
        new JRadioButtonOperator(frameOp, "Simple").push();
        onEdt(() -> {
            frame.clearAll();
            return null;
        });
        menu("Edit|Find");
    }

    @Test
    public void startRestoresStoredSettings() throws Exception {
        // 760x620 at 40,30 and the history [a+, b+] come straight from the seeded keys, and the
        // input holds the stored part text row (\d+).
        assertEquals("[760x620 at 40,30, wrap true, mono true Monospaced, General, [a+, b+], row (\\d+)]", startState);
    }

    @Test
    public void openFileFillsTextPane() throws Exception {
        // The text arrives after the chooser closes, hence the wait instead of a direct check.
        File file = new File("target/open.txt");
        Files.write(file.toPath(), "first line\nsecond line\n".getBytes());
        openWithChooser(file);
        waitFor("file text", () -> "first line\nsecond line\n".equals(textPane().getText()));

        // From 100000 bytes on the file is read in blocks, and its reader must be closed then too.
        // The loader is joined on the event thread, so no garbage collection set off there can
        // close a forgotten reader before the check.
        File big = new File("target/big.txt");
        // Each 'x' is one byte, so the file has exactly 100000 bytes, and the length check below
        // proves every block was loaded.
        char[] block = new char[100000];
        Arrays.fill(block, 'x');
        Files.write(big.toPath(), new String(block).getBytes());
        // openIfFile runs on the event thread, which then joins each live FileLoaderThread, so the
        // descriptor list is taken only after every load has ended.
        List<String> open = onEdt(() -> {
            frame.openIfFile(big.getPath());
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (thread instanceof FileLoaderThread) {
                    thread.join();
                }
            }
            List<String> paths = new ArrayList<String>();
            // Each entry of /proc/self/fd is a link to a file this process holds open; its
            // canonical path is the file itself, so this check needs a Linux /proc.
            for (File fd : new File("/proc/self/fd").listFiles()) {
                paths.add(fd.getCanonicalPath());
            }
            return paths;
        });
        assertFalse(open.contains(big.getCanonicalPath()));
        assertEquals(100000, textPane().getDocument().getLength());
    }

    @Test
    public void fileThatCanNotBeReadShowsError() throws Exception {
        // A path that does not exist must end in the Error dialog and not in an empty pane.
        openWithChooser(new File("target/no-such-file.txt"));
        closeError("Failed to load File");
    }

    @Test
    public void textCanBeTypedIntoTextPane() throws Exception {
        JTextAreaOperator text = new JTextAreaOperator(frameOp, new EditorChooser(true));
        text.typeText("typed text");
        assertEquals("typed text", text.getText());

        // A pane made while Monospaced is off takes typing too.
        boolean mono = frame.isMonospaced();
        // Monospaced is turned off so that the pane built next is made with the SansSerif font; it
        // is turned back on at the end.
        if (mono) {
            menu("View|Monospaced");
        }
        JCheckBoxOperator instant = new JCheckBoxOperator(frameOp, "Find immediatly");
        // With instant search on, EditorFactory builds a LoaderPane; turning it off again builds a
        // fresh PlainTextEditor while Monospaced is off.
        instant.push();
        waitFor("instant pane", () -> textPane() instanceof LoaderPane);
        instant.push();
        JTextAreaOperator plain = new JTextAreaOperator(frameOp, new EditorChooser(true));
        // Typing starts at position 0; the expected text shows that the content carried into the
        // new pane gained a closing newline.
        plain.typeText("!", 0);
        assertEquals("!typed text\n", plain.getText());
        if (mono) {
            menu("View|Monospaced");
        }
    }

    @Test
    public void findSelectsFirstMatchAndRemembersInput() throws Exception {
        // A first search runs on the empty text pane; waiting until Stop searching is disabled
        // makes sure it ended before the text is set.
        input().typeText("c.t");
        input().pushKey(KeyEvent.VK_F, InputEvent.CTRL_MASK);
        JButtonOperator stop = button("Stop searching");
        waitFor("search in empty text ended", () -> !stop.isEnabled());
        setText("cat hat cut");
        input().pushKey(KeyEvent.VK_F, InputEvent.CTRL_MASK);
        waitForSelection(0, 3);
        // Selection yellow is the same colour LoaderPane uses for its highlights.
        assertEquals(Color.YELLOW, textPane().getSelectionColor());
        // The last searched expression is expected at the head of the history.
        waitFor("history", () -> "c.t".equals(history().getItemAt(0)));
    }

    @Test
    public void findAgainWrapsRoundToFirstMatch() throws Exception {
        // In cat hat cut, c.t matches cat at 0-3 and cut at 8-11; hat does not begin with c, so F3
        // moves to 8-11 and the next find again goes back to 0-3.
        setText("cat hat cut");
        input().typeText("c.t");
        button("Find Ctrl-F").push();
        waitForSelection(0, 3);
        input().pushKey(KeyEvent.VK_F3);
        waitForSelection(8, 11);
        button("Find Again F3").push();
        waitForSelection(0, 3);
    }

    @Test
    public void findWithSelectedPartOfInput() throws Exception {
        setText("cat hat cut");
        input().typeText("hat|cut");
        // Only the selected hat is searched, so the match is hat at 4-7 rather than cut at 8-11.
        input().selectText(0, 3);
        button("Find selected text").push();
        waitForSelection(4, 7);
    }

    @Test
    public void stopEndsRunningLoad() throws Exception {
        StringBuilder big = new StringBuilder();
        // About 20000 lines give a text long enough that the load is still running when Stop is
        // pushed.
        for (int i = 0; i < 20000; i++) {
            big.append("line ").append(i).append(" of a long text\n");
        }
        setText(big.toString());
        new JCheckBoxOperator(frameOp, "Find immediatly").push();
        JButtonOperator stop = button("Stop searching");
        waitFor("stop enabled", () -> stop.isEnabled());
        stop.push();
        // Right after Stop the button is disabled and the result panel holds no components.
        assertFalse(stop.isEnabled());
        assertEquals(0, frame.getResultPanel().getComponentCount());
        // Unstopped, this text is loaded and its pane installed within about three seconds.
        Thread.sleep(8000);
        // The wait is longer than a full load takes, so a LoaderPane here would mean the load went
        // on after Stop.
        assertFalse(textPane() instanceof LoaderPane);
    }

    @Test
    public void instantSearchHighlightsEveryMatchLineByLine() throws Exception {
        // Offsets: cat is 0-3, the newline is 3, bobcat is 4-10 with its cat at 7-10, and cab is
        // 11-14; ca. therefore marks 0-3, 7-10 and 11-14.
        setText("cat\nbobcat cab\n");
        new JCheckBoxOperator(frameOp, "Find immediatly").push();
        // The first match is selected after each key, and typing goes on behind the input.
        input().typeText("c");
        waitForSelection(0, 1);
        input().typeText("a.");
        waitFor("highlights", () -> textPane() instanceof LoaderPane
                && "[0-3, 7-10, 11-14]".equals(highlights(textPane()).toString()));
        waitForSelection(0, 3);
        // Instant search changes neither the input nor the text.
        assertEquals("ca.", input().getText());
        assertEquals("cat\nbobcat cab\n", textPane().getText());
    }

    @Test
    public void instantSearchRejectsInvalidPattern() throws Exception {
        new JCheckBoxOperator(frameOp, "Find immediatly").push();
        // An unclosed group can not compile, so the Error dialog must show.
        input().typeText("(");
        closeError("Can not compile regular expression");
    }

    @Test
    public void generatorTurnsSelectedTextIntoExpression() throws Exception {
        setText("Order 4711 (paid). and more");
        // Characters 0-18 are Order 4711 (paid). : Order gives \p{Alpha}+, each space \s+, 4711
        // \d+, the brackets and the dot are escaped, paid gives \p{Alpha}+.
        new JTextAreaOperator(frameOp, new EditorChooser(true)).selectText(0, 18);
        button("Generates a regular Expression from selected Text").push();
        assertEquals("\\p{Alpha}+\\s+\\d+\\s+\\(\\p{Alpha}+\\)\\.", closeGenerator());

        // An empty selection generates an empty expression.
        new JTextAreaOperator(frameOp, new EditorChooser(true)).selectText(0, 0);
        menu("Tools|Generator...");
        assertEquals("", closeGenerator());
    }

    @Test
    public void radioButtonsSwitchTree() throws Exception {
        new JRadioButtonOperator(frameOp, "All").push();
        assertEquals("Embedded Flags", tree().getChild(tree().getRoot(), 0).toString());
        new JRadioButtonOperator(frameOp, "Simple").push();
        assertEquals("General", tree().getChild(tree().getRoot(), 0).toString());
    }

    @Test
    public void insertPutsConstructAtCaretAndFlagsInFront() throws Exception {
        // The x construct goes in at the caret, giving axbc.
        new JRadioButtonOperator(frameOp, "All").push();
        input().typeText("abc");
        insert("Characters|x", 1);
        assertEquals("axbc", input().getText());
        // Flags are asked for at carets 4, 8 and 0, yet the expected text has all three in front
        // of the pattern in the order (?i)(?s)(?d).
        insert("Embedded Flags|(?s)", 4);
        insert("Embedded Flags|(?i)", 8);
        insert("Embedded Flags|(?d)", 0);
        assertEquals("(?i)(?s)(?d)axbc", input().getText());
    }

    @Test
    public void clearButtonEmptiesInput() throws Exception {
        input().typeText("abc");
        button("Clear").push();
        assertEquals("", input().getText());
    }

    @Test
    public void historyGivesBackEarlierExpression() throws Exception {
        // Picking a history entry copies it into the input area.
        history().selectItem("b+");
        assertEquals("b+", input().getText());
    }

    @Test
    public void viewMenuSwitchesFontAndLineWrap() throws Exception {
        // Each View item is pushed twice, so the frame ends as it started; the font family flips
        // between SansSerif and Monospaced as PlainTextEditor.setMonospaced picks them.
        boolean mono = frame.isMonospaced();
        boolean wrap = textPane().getLineWrap();
        menu("View|Monospaced");
        menu("View|Line Wrap");
        assertEquals(mono ? "SansSerif" : "Monospaced", textPane().getFont().getFamily());
        assertEquals(!wrap, textPane().getLineWrap());
        menu("View|Monospaced");
        menu("View|Line Wrap");
        assertEquals(wrap, textPane().getLineWrap());
    }

    @Test
    public void helpMenuOpensItsPages() throws Exception {
        // Each row holds the menu item, the window title and a text the page must contain.
        String[][] pages = {{"Help...", "Help", "Find immediatly"},
            {"About...", "About", "Regular Expression Assistant"},
            {"Tutorial...", "Tutorial", "introduction to Java regular expressions"},
            {"Regular-Expression Patterns...", "Regular-Expression Patterns", "(?<=X)"},
            {"Comparison to Perl 5...", "Comparison to Perl 5", "Possessive quantifiers"}};
        for (String[] page : pages) {
            menu("Help|" + page[0]);
            // The Tutorial page opens in a frame; the other pages open in dialogs.
            ContainerOperator window = page[0].startsWith("Tutorial")
                ? new JFrameOperator(page[1]) : new JDialogOperator(page[1]);
            Document doc = new JEditorPaneOperator(window).getDocument();
            assertTrue(page[1], doc.getText(0, doc.getLength()).contains(page[2]));
            new JButtonOperator(window, "OK").push();
        }
    }

    @Test
    public void everyConstructShowsItsOwnPage() throws Exception {
        for (String mode : new String[] {"Simple", "All"}) {
            new JRadioButtonOperator(frameOp, mode).push();
            JTreeOperator tree = tree();
            // Every leaf of both trees is visited; each must carry a ResourceEntry with a
            // resource.
            Enumeration<?> nodes = ((DefaultMutableTreeNode) tree.getRoot()).depthFirstEnumeration();
            while (nodes.hasMoreElements()) {
                DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
                if (!node.isLeaf()) {
                    continue;
                }
                ResourceEntry entry = (ResourceEntry) node.getUserObject();
                assertTrue(entry.label, entry.resource != null);
                // Selecting the leaf on the event thread makes the help pane load its page; the
                // wait ends once the page is that resource and contains the trimmed key.
                onEdt(() -> {
                    ((JTree) tree.getSource()).setSelectionPath(new TreePath(node.getPath()));
                    return null;
                });
                JEditorPaneOperator help = new JEditorPaneOperator(frameOp);
                waitFor(entry.label, () -> entry.resource.equals(help.getPage())
                        && help.getText(0, help.getDocument().getLength()).contains(entry.key.trim()));
            }
        }
    }

    @Test
    public void closeStoresSettings() throws Exception {
        // Closing hides the frame and stores the input and frame width in Preferences; reset shows
        // it again for the next test.
        input().typeText("x+y");
        menu("File|Close");
        assertFalse(frame.isVisible());
        Preferences prefs = Preferences.userNodeForPackage(JFrameRegExpAssistant.class);
        assertEquals("x+y", prefs.get("reg_expression_assistant_part", null));
        assertEquals(frame.getWidth(), prefs.getInt("frame_width", 0));
    }

    @Test
    public void publicCallsFillSearchAndClear() throws Exception {
        // setExpression fills the text pane and setPartText the input; in one two three, t\w+
        // first matches two at 4-7.
        onEdt(() -> {
            frame.setExpression("one two three");
            frame.setPartText("t\\w+");
            frame.search();
            return null;
        });
        waitForSelection(4, 7);
        // A directory is not opened, so openIfFile returns false; for a readable file it returns
        // true.
        assertFalse(frame.openIfFile("target"));
        File file = new File("target/embedded.txt");
        Files.write(file.toPath(), "from a file\n".getBytes());
        assertTrue(frame.openIfFile(file.getPath()));
        waitFor("file text", () -> "from a file\n".equals(textPane().getText()));
        onEdt(() -> {
            frame.clearAll();
            return null;
        });
        assertEquals("", textPane().getText() + input().getText());
    }

    @Test
    public void jemmyDemoFindsInDemoFrame() throws Exception {
        // The demo frame is separate from the main frame, so its operator is built from it
        // directly.
        JFrameRegExpAssistant demo = onEdt(() -> {
            JFrameRegExpAssistant f = JFrameRegExpAssistant.getRobotFrame(true);
            f.setVisible(true);
            return f;
        });
        JFrameRegExpAssistant.runDemo();
        JFrameOperator demoOp = new JFrameOperator(demo);
        JTextAreaOperator text = new JTextAreaOperator(demoOp, new EditorChooser(true));
        assertEquals("(?i)demo", new JTextAreaOperator(demoOp, new EditorChooser(false)).getText());
        // The first match of (?i)demo in the sample text is the lowercase demo.
        waitFor("demo selection", () -> "demo".equals(text.getSelectedText()));
        onEdt(() -> {
            // Disposing the demo frame keeps it from staying open in later tests.
            demo.dispose();
            return null;
        });
    }

    @Test
    public void robotDemoTypesIntoJunitFrameAndClosesIt() throws Exception {
        JFrameRegExpAssistant demo = onEdt(() -> {
            JFrameRegExpAssistant f = JFrameRegExpAssistant.getJunitFrame(true);
            f.setVisible(true);
            return f;
        });
        JTextAreaOperator text = new JTextAreaOperator(new JFrameOperator(demo), new EditorChooser(true));
        // showDemo must not run on the event thread; the test thread is not the event thread, so
        // the call may block here until the robot is done.
        RobotDemo.showDemo();
        assertFalse(demo.isDisplayable());
        assertTrue(text.getText(), text.getText().startsWith("starting demo"));
    }

    // ---------------------------------------------------------------- helpers

    static <T> T onEdt(Callable<T> call) throws Exception {
        // invokeAndWait runs the task on the event thread and waits; get then returns the result
        // or throws the call's failure wrapped in an ExecutionException. invokeAndWait throws an
        // Error when called on the event thread itself.
        FutureTask<T> task = new FutureTask<T>(call);
        SwingUtilities.invokeAndWait(task);
        return task.get();
    }

    static void waitFor(String what, Callable<Boolean> check) throws Exception {
        // The check runs on the event thread each time, every 50 ms, until it holds; fail ends the
        // loop with an AssertionError after 15 seconds.
        long end = System.currentTimeMillis() + 15000;
        while (!onEdt(check)) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(50);
        }
    }

    static void menu(String path) {
        new JMenuBarOperator(frameOp).pushMenu(path, "|");
    }

    static JTextArea textPane() {
        // The cast holds for PlainTextEditor and LoaderPane, both of which extend JTextArea.
        return (JTextArea) new JTextAreaOperator(frameOp, new EditorChooser(true)).getSource();
    }

    static JTextAreaOperator input() {
        // The input area is the text area that is not a TextEditor.
        return new JTextAreaOperator(frameOp, new EditorChooser(false));
    }

    static JComboBoxOperator history() {
        // The first combo box of the frame is the history.
        return new JComboBoxOperator(frameOp);
    }

    static JTreeOperator tree() {
        return new JTreeOperator(frameOp);
    }

    static void setText(String text) throws Exception {
        onEdt(() -> {
            frame.setExpression(text);
            return null;
        });
    }

    static void waitForSelection(int start, int end) throws Exception {
        waitFor("selection " + start + "-" + end, () -> textPane().getSelectionStart() == start
                && textPane().getSelectionEnd() == end);
    }

    static List<String> highlights(JTextArea area) {
        List<String> spans = new ArrayList<String>();
        for (Highlighter.Highlight h : area.getHighlighter().getHighlights()) {
            // Empty spans are left out, so only marked ranges are compared.
            if (h.getEndOffset() > h.getStartOffset()) {
                spans.add(h.getStartOffset() + "-" + h.getEndOffset());
            }
        }
        return spans;
    }

    static void openWithChooser(File file) {
        // The call returns without waiting for the menu action, so the test thread can then work
        // the file chooser that it opens.
        new JMenuBarOperator(frameOp).pushMenuNoBlock("File|Open", "|");
        JFileChooserOperator chooser = new JFileChooserOperator();
        // An absolute path keeps the chooser from resolving the name against its own directory.
        chooser.setSelectedFile(file.getAbsoluteFile());
        chooser.approveSelection();
    }

    static void closeError(String message) {
        JDialogOperator error = new JDialogOperator("Error");
        // Finding the label is the check; the wait for it fails if no label with the message
        // appears.
        new JLabelOperator(error, message);
        new JButtonOperator(error, "OK").push();
    }

    static String closeGenerator() {
        JDialogOperator dialog = new JDialogOperator("Generator");
        // The expression is read before OK disposes the dialog.
        String regex = new JTextFieldOperator(dialog).getText();
        new JButtonOperator(dialog, "OK").push();
        return regex;
    }

    static void insert(String path, int caret) {
        JTreeOperator tree = tree();
        tree.selectPath(tree.findPath(path, "|"));
        input().setCaretPosition(caret);
        // The Insert button's tooltip is HTML, so its start includes the html tag.
        button("<html>Insert").push();
    }

    static JButtonOperator button(String tipStart) {
        // Buttons are told apart by how their tooltip starts; a button without a tooltip never
        // matches.
        return new JButtonOperator(frameOp, new ComponentChooser() {
            public boolean checkComponent(Component c) {
                String tip = ((JComponent) c).getToolTipText();
                return tip != null && tip.startsWith(tipStart);
            }

            public String getDescription() {
                return "button " + tipStart;
            }
        });
    }
}
