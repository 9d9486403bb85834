package net.quanonor.regexassistant.test;

import java.awt.Component;

import org.netbeans.jemmy.ComponentChooser;
import org.netbeans.jemmy.Scenario;
import org.netbeans.jemmy.operators.JFrameOperator;
import org.netbeans.jemmy.operators.JMenuBarOperator;
import org.netbeans.jemmy.operators.JTextAreaOperator;

import net.quanonor.regexassistant.gui.JFrameRegExpAssistant;
import net.quanonor.regexassistant.gui.TextEditor;

/**
 * Jemmy demo: fills the shown demo frame with a text and a pattern and finds it.
 */
public class DemoRunner implements Scenario {

    /** Text put into the text pane. */
    static final String SAMPLE = "The Jemmy demo finds words\nlike demo, Demo and DEMO.\n";
    /** Pattern typed into the input area. */
    static final String PATTERN = "(?i)demo";

    /**
     * @param param not used.
     *
     * @return 0 when every step passed, 1 when one failed.
     */
    public int runIt(final Object param) {
        try {
            JFrameOperator frame = new JFrameOperator(JFrameRegExpAssistant.getRobotFrame(true));
            JTextAreaOperator text = new JTextAreaOperator(frame, new EditorChooser(true));
            text.setText(SAMPLE);
            JTextAreaOperator input = new JTextAreaOperator(frame, new EditorChooser(false));
            input.clearText();
            input.typeText(PATTERN);
            new JMenuBarOperator(frame.getJMenuBar()).pushMenu("Edit|Find", "|");
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
    }

    /**
     * Tells the text pane from the input area.
     */
    public static final class EditorChooser implements ComponentChooser {

        /** Look for the text pane or for the input area. */
        private final boolean textPane;

        /**
         * @param textPane true for the text pane, false for the input area.
         */
        public EditorChooser(final boolean textPane) {
            this.textPane = textPane;
        }

        public boolean checkComponent(final Component c) {
            return (c instanceof TextEditor) == textPane;
        }

        public String getDescription() {
            return textPane ? "text pane" : "input area";
        }
    }
}
