package net.quanonor.regexassistant.gui;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.prefs.Preferences;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

/**
 * Shows a help window.
 */
public final class TutorialFrame extends JFrame {

    //~ Static fields/initializers ---------------------------------------------

    /** Remember Prefs. */
    private static String X_KEY = "dialog_regexp_help_tutorial_x";
    /** Remember Prefs. */
    private static String Y_KEY = "dialog_regexp_help_tutorial_y";
    /** Remember Prefs. */
    private static String HEIGHT_KEY = "dialog_regexp_help_tutorial_h";
    /** Remember Prefs. */
    private static String WIDTH_KEY = "dialog_regexp_help_tutorial_w";
    /** This class is a singleton, so there can only be one instance. */
    private static TutorialFrame instance;

    //~ Instance fields --------------------------------------------------------

    /** Ok Button. */
    private JButton okButton;
    /** Scrollpane. */
    private JScrollPane scrollPane;
    /** Content Pane. */
    private JEditorPane editorPane;
    /** Classpath resource of html. */
    private String resourcePath;

    //~ Constructors -----------------------------------------------------------

    // <editor-fold defaultstate="collapsed" desc=" Constructor ">
    /**
     * Private Constructor for singleton pattern. Use getInstance.
     * @param resourcePath HTML Tutorial.
     *
     */
    private TutorialFrame(final String resourcePath) {
        // Must be set before buildUi(), because loadContent() reads it.
        this.resourcePath = resourcePath;
        buildUi();
        // Called after buildUi() so the stored size replaces the 500x300 set there.
        restoreBounds();
        // Scrolls to the top-left corner after loading.
        this.scrollPane.scrollRectToVisible(new Rectangle(1, 1, 10, 10));
    }

    /**
     * Builds the user interface.
     */
    private void buildUi() {

        setTitle("Parts of The Java Tutorial on Regular Expressions");
        setIconImage(JFrameRegExpAssistant.loadIcon());
        setSize(new Dimension(500, 300));
        addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    // Closing the window saves the bounds, just like the OK button.
                    closeFrame(TutorialFrame.this);
                }
            });

        // Dialog Buttons:
        this.okButton = new JButton("OK");
        this.okButton.setMnemonic('O');
        // Make OK the default button:
        getRootPane().setDefaultButton(okButton);

        // Main "get text" component:
        this.editorPane = new JEditorPane();
        // Set before loadContent() so the text is parsed as HTML.
        this.editorPane.setContentType("text/html");
        loadContent();
        // Keeps the view at the start of the document.
        this.editorPane.setCaretPosition(0);
        this.editorPane.setEditable(false);
        // scrollpane
        this.scrollPane = new JScrollPane(this.editorPane);

        // Place all Components on this Frame:
        GridBagLayout gridbag = new GridBagLayout();
        getContentPane().setLayout(gridbag);

        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.insets = new Insets(0, 0, 0, 0);
        gridbag.setConstraints(this.scrollPane, c);
        getContentPane().add(this.scrollPane);

        GridBagConstraints c2 = new GridBagConstraints();
        c2.anchor = GridBagConstraints.SOUTHEAST;
        c2.gridx = 0;
        c2.gridy = 1;
        c2.insets = new Insets(11, 12, 12, 12);
        gridbag.setConstraints(okButton, c2);
        getContentPane().add(okButton);

        //Setup button action listeners
        this.okButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    closeFrame(TutorialFrame.this);
                }
            });

    }

    /**
     * Loads the HTML resource into the editor pane.
     */
    private void loadContent() {
        // Fill Main Text Component.
        StringBuffer tutorialText = new StringBuffer();
        BufferedReader in = null;
        // A missing resource makes getResourceAsStream return null and the reader throws. All
        // exceptions are swallowed, leaving whatever was read, possibly nothing.
        try {
            in =
            new BufferedReader(
            new InputStreamReader(getClass().getResourceAsStream(this.resourcePath)));
            String line = null;
            while ((line = in.readLine()) != null) {

                // readLine() strips terminators, so "\n" is added back.
                tutorialText.append(line).append("\n");
            }
        } catch (Exception e) {
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                }
            }
        }
        this.editorPane.setText(tutorialText.toString());
    }
    //</editor-fold>

    //~ Methods ----------------------------------------------------------------

    // <editor-fold defaultstate="collapsed" desc=" Bounds ">

    /**
     * Store Position and Dimension.
     */
    private void saveBounds() {
        int x = getX();
        int y = getY();
        int h = (int) getSize().getHeight();
        int w = (int) getSize().getWidth();
        // This node is shared across the package, hence the prefixed key names.
        Preferences prefs = Preferences.userNodeForPackage(getClass());
        prefs.putInt(X_KEY, x);
        prefs.putInt(Y_KEY, y);
        prefs.putInt(HEIGHT_KEY, h);
        prefs.putInt(WIDTH_KEY, w);
    }

    /**
     * Restore Position and Dimension.
     */
    private void restoreBounds() {
        Preferences prefs = Preferences.userNodeForPackage(getClass());
        // First-run defaults: location 155,36, size 786 wide by 901 high.
        int x = prefs.getInt(X_KEY, 155);
        int y = prefs.getInt(Y_KEY, 36);
        int h = prefs.getInt(HEIGHT_KEY, 901);
        int w = prefs.getInt(WIDTH_KEY, 786);
        setSize(new Dimension(w, h));
        // Only a stored location of exactly 10,10 triggers centering; the defaults never do.
        if (x == 10 && y == 10) {
            setLocationRelativeTo(null);
        } else {
            setLocation(x, y);
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc=" Stuff ">

    /**
     * Stores the bounds, then hides and disposes the frame.
     */
    private void saveAndClose() {
        // Bounds are saved before dispose() so the size in effect is the one stored.
        saveBounds();
        setVisible(false);
        dispose();
    }
    // </editor-fold>

    /**
     * Generate instance of tutorial frame.
     *
     * @param owner owner frame, not used.
     * @param resource Classpath resource of the HTML content.
     *
     * @return instance.
     */
    public static TutorialFrame getInstance(JFrame owner, String resource) {
        // Later calls return the first instance and ignore resource, even after it was
        // disposed.
        if (instance != null) {
            return instance;
        }
        instance = new TutorialFrame(resource);
        return instance;
    }

    /**
     *
     * @param c frame to close.
     */
    static void closeFrame(TutorialFrame c) {
        // Shared by the window listener and the OK button so both paths save bounds.
        c.saveAndClose();
    }

}
