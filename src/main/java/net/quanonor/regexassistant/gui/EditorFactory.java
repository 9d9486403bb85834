package net.quanonor.regexassistant.gui;

/**
 * Factory for text editor components.
 */
public final class EditorFactory {

    //~ Methods ----------------------------------------------------------------

    //<editor-fold defaultstate="collapsed" desc=" Static Utils ">

    // <editor-fold defaultstate="collapsed" desc=" Stuff ">
    /**
     * Generate a control component.
     *
     * @param frame owner.
     *
     * @return Editor Pane.
     */
    public static TextEditor createEditor(JFrameRegExpAssistant frame) {

        TextEditor editorPane = null;

        // choose the editor implementation
        if (frame.isInstantSearch()) {
            editorPane = new LoaderPane(frame);
        } else {
            editorPane = new PlainTextEditor(frame);
        }
        boolean lineWrap = frame.isLineWrap();
        boolean mono = frame.isMonospaced();
        editorPane.setLineWrap(lineWrap);
        editorPane.setMonospaced(mono);

        return editorPane;
    }
    //</editor-fold>
    //</editor-fold>
}
