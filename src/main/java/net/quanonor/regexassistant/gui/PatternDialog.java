package net.quanonor.regexassistant.gui;

import javax.swing.JFrame;

/**
 * Shows the "Regular-Expression Patterns" page.
 */
public final class PatternDialog extends HtmlDialog {

    private PatternDialog(final JFrame owner, final String resource) {
        super(owner, "Regular-Expression Patterns", resource);
    }

    /**
     * @param owner owner frame.
     * @param resource Classpath resource of the HTML content.
     *
     * @return a new dialog showing the resource.
     */
    public static PatternDialog getInstance(final JFrame owner, final String resource) {
        return new PatternDialog(owner, resource);
    }
}
