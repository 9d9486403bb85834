package net.quanonor.regexassistant.gui;

import javax.swing.JFrame;

/**
 * Shows the "About" page.
 */
public final class AboutDialog extends HtmlDialog {

    /**
     * @param owner owner frame.
     * @param resource Classpath resource of the HTML content.
     */
    public AboutDialog(final JFrame owner, final String resource) {
        super(owner, "About", resource);
    }
}
