package net.quanonor.regexassistant.gui;

import javax.swing.JFrame;

/**
 * Shows the "Help" page.
 */
public final class HelpDialog extends HtmlDialog {

    private HelpDialog(final JFrame owner, final String resource) {
        super(owner, "Help", resource);
    }

    /**
     * @param owner owner frame.
     * @param resource Classpath resource of the HTML content.
     *
     * @return a new dialog showing the resource.
     */
    public static HelpDialog getInstance(final JFrame owner, final String resource) {
        return new HelpDialog(owner, resource);
    }
}
