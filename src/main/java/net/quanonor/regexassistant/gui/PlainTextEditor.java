package net.quanonor.regexassistant.gui;

import java.awt.Font;

import javax.swing.JTextArea;

/**
 * Default text pane: plain text without highlighting.
 */
class PlainTextEditor extends JTextArea implements TextEditor {

    //~ Constructors -----------------------------------------------------------

    /**
     *
     * @param frame owner; EditorFactory applies its View settings.
     */
    PlainTextEditor(final JFrameRegExpAssistant frame) {
        super();
    }

    //~ Methods ----------------------------------------------------------------

    /**
     * {@inheritDoc}.
     */
    public boolean appendText(final String s) {
        append(s);
        return true;
    }

    /**
     * {@inheritDoc}.
     */
    public void setMonospaced(final boolean b) {
        String name = b ? "Monospaced" : "SansSerif";
        setFont(new Font(name, Font.PLAIN, getFont().getSize()));
    }
}
