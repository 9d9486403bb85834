package net.quanonor.regexassistant.find;

import java.util.ArrayList;

/**
 * take care of counting matches and stay in range.
 *
 */
public final class MatchList extends ArrayList {

    //~ Instance fields --------------------------------------------------------

    /** number of matches. */
    private int matches;
    /** Cursor Position to last Match. */
    private int matchCursor;

    //~ Methods ----------------------------------------------------------------

    /**
     * super method + count.
     *
     * @param o Span to add.
     *
     * @return Super Return Value.
     */
    public final boolean add(final Object o) {
        // Only this add(Object) updates the count that nextMatch() relies on.
        this.matches += 1;
        return super.add(o);
    }

    /**
     * get Span of next match.
     *
     * @return next Span or null of not possible.
     */
    public final Span nextMatch() {
        if (matches == 0) {
            return null;
        }
        // The cursor is 1-based and wraps. With 3 matches, calls return indexes 0, 1, 2, 0, ...
        matchCursor += 1;
        if (matchCursor > matches) {
            matchCursor = 1;
        }
        return (Span) get(matchCursor - 1);
    }

}
