package net.quanonor.regexassistant.gui;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;

/**
 * Highlighting pane of instant search: every match of the expressions is marked in each text that
 * is added, so a match never spans two added lines.
 */
final class LoaderPane extends PlainTextEditor {

    //~ Instance fields --------------------------------------------------------

    /** Marks the matches in the colour of a found selection. */
    private final Highlighter.HighlightPainter painter =
        new DefaultHighlighter.DefaultHighlightPainter(Color.YELLOW);
    /** Compiled expressions. */
    private final List<Pattern> patterns = new ArrayList<Pattern>();

    //~ Constructors -----------------------------------------------------------

    /**
     *
     * @param frame owner.
     */
    LoaderPane(final JFrameRegExpAssistant frame) {
        super(frame);
    }

    //~ Methods ----------------------------------------------------------------

    /**
     *
     * @param expressions regular expressions to highlight, already checked.
     */
    void setExpressions(final List<String> expressions) {
        patterns.clear();
        for (String expression : expressions) {
            patterns.add(Pattern.compile(expression));
        }
    }

    /**
     * Appends the text and highlights the matches inside it.
     *
     * @param s Text Lines to add.
     *
     * @return false when a match could not be highlighted.
     */
    public boolean appendText(final String s) {
        int offset = getDocument().getLength();
        super.appendText(s);
        try {
            for (Pattern pattern : patterns) {
                Matcher m = pattern.matcher(s);
                while (m.find()) {
                    if (m.end() == m.start()) {
                        // an empty match has nothing to mark
                        continue;
                    }
                    getHighlighter().addHighlight(offset + m.start(), offset + m.end(), painter);
                }
            }
        } catch (BadLocationException e) {
            return false;
        }
        return true;
    }
}
