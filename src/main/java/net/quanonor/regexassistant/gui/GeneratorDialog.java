package net.quanonor.regexassistant.gui;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Shows a text and a regular expression generated from it.
 */
public final class GeneratorDialog extends JDialog {

    //~ Static fields/initializers ---------------------------------------------

    /** Letters, digits and whitespace, each standing for a run of its kind. */
    private static final String[] CLASSES = {"\\p{Alpha}+", "\\d+", "\\s+"};
    /** Characters that get a backslash. */
    private static final String METACHARACTERS = "()[]{}\\^$|?*+.";

    //~ Constructors -----------------------------------------------------------

    /**
     *
     * @param selectedText text to generate from.
     */
    private GeneratorDialog(final String selectedText) {
        setTitle("Generator");
        JTextArea textArea = new JTextArea(selectedText, 4, 40);
        textArea.setEditable(false);
        JTextField regexField = new JTextField(generate(selectedText));
        regexField.setEditable(false);

        JPanel fields = new JPanel(new BorderLayout());
        JPanel labels = new JPanel(new GridLayout(0, 1));
        labels.add(new JLabel("Selected text:"));
        labels.add(new JScrollPane(textArea));
        labels.add(new JLabel("Regular expression:"));
        fields.add(labels, BorderLayout.CENTER);
        fields.add(regexField, BorderLayout.SOUTH);
        getContentPane().add(fields, BorderLayout.CENTER);

        HtmlDialog.addOkButton(this);
        pack();
        setLocationRelativeTo(null);
    }

    //~ Methods ----------------------------------------------------------------

    /**
     * @param selectedText text to generate from.
     *
     * @return a new dialog for the text.
     */
    public static GeneratorDialog getInstance(final String selectedText) {
        return new GeneratorDialog(selectedText);
    }

    /**
     * Each run of ASCII letters, digits or whitespace becomes its class; any other character
     * stands for itself.
     *
     * @param text sample text.
     *
     * @return regular expression matching the text.
     */
    static String generate(final String text) {
        StringBuilder regex = new StringBuilder();
        int previous = -1;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            int kind = kindOf(c);
            if (kind == -1) {
                if (METACHARACTERS.indexOf(c) != -1) {
                    regex.append('\\');
                }
                regex.append(c);
            } else if (kind != previous) {
                regex.append(CLASSES[kind]);
            }
            previous = kind;
        }
        return regex.toString();
    }

    /**
     * @param c character.
     *
     * @return index into CLASSES, or -1.
     */
    private static int kindOf(final char c) {
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return 0;
        }
        if (c >= '0' && c <= '9') {
            return 1;
        }
        if (" \t\n\u000B\f\r".indexOf(c) != -1) {
            return 2;
        }
        return -1;
    }
}
