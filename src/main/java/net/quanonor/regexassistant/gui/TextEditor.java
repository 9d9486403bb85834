package net.quanonor.regexassistant.gui;

import java.awt.Color;
import java.awt.Point;

/**
 * Interface defining executable component methods.
 */
public interface TextEditor {

    //~ Methods ----------------------------------------------------------------

    /**
     * Adds text to the editor.
     *
     * @param s Text Lines to add.
     *
     * @return result of the operation.
     */
    boolean appendText(String s);

    /**
     * Text Pane Support.
     *
     * @return selected text.
     */
    String getSelectedText();

    /**
     * Text Pane Support.
     *
     * @return Editor Content.
     */
    String getText();

    /**
     * Text Pane Support.
     *
     * @param s new Text.
     */
    void setText(String s);

    /**
     * Text Pane Support.
     *
     * @param b Line Wrap Yes/No.
     */
    void setLineWrap(boolean b);

    /**
     * Text Pane Support.
     *
     * @param b Editor Editable Yes/No.
     */
    void setEditable(boolean b);

    /**
     * Text Pane Support.
     *
     * @param b Monospaced Font Yes/No.
     */
    void setMonospaced(boolean b);

    /**
     * Text Pane Support.
     */
    void selectAll();

    /**
     * Text Pane Support.
     *
     * @param i start pos.
     */
    void setSelectionStart(int i);

    /**
     * Text Pane Support.
     *
     * @param i end pos.
     */
    void setSelectionEnd(int i);

    /**
     * Text Pane Support.
     *
     * @return location of the component on screen.
     */
    Point getLocationOnScreen();

    /**
     * Text Pane Support.
     *
     * @param i new position of cursor.
     */
    void setCaretPosition(int i);

    /**
     * Text Pane Support.
     */
    void requestFocus();

    /**
     * Text Pane Support.
     *
     * @param color highlight color.
     */
    void setSelectionColor(Color color);

}
