package net.quanonor.regexassistant.gui;

import javax.swing.JFrame;

/**
 * Shows the "Comparison to Perl 5" page.
 */
public final class ComparisonDialog extends HtmlDialog {

    private ComparisonDialog(final JFrame owner, final String resource) {
        super(owner, "Comparison to Perl 5", resource);
    }

    /**
     * @param owner owner frame.
     * @param resource Classpath resource of the HTML content.
     *
     * @return a new dialog showing the resource.
     */
    public static ComparisonDialog getInstance(final JFrame owner, final String resource) {
        return new ComparisonDialog(owner, resource);
    }
}
