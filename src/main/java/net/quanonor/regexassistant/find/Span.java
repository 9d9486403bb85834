package net.quanonor.regexassistant.find;

/**
 * Value Object representing one match.
 *  
 */
public final class Span {

    //~ Instance fields --------------------------------------------------------

    /** Cursor Start Position. */
    private int start;
    /** Cursor End Position. */
    private int end;

    //~ Methods ----------------------------------------------------------------

    /**
     * get Int of start field.
     *
     * @return Int start Value.
     */
    public final int getStart() {
        // Set by PatternFinder from Matcher.start(); no check against end is made here.
        return this.start;
    }

    /**
     * set int of start field.
     *
     * @param start Int Value of start field.
     */
    public final void setStart(final int start) {
        this.start = start;
    }

    /**
     * get int of end field.
     *
     * @return Int of end field.
     */
    public final int getEnd() {
        // Set from Matcher.end(), so this is exclusive: a match of "ab" in "xaby" gives start 1,
        // end 3.
        return this.end;
    }

    /**
     * set int of end field.
     *
     * @param end Int of end field.
     */
    public final void setEnd(final int end) {
        this.end = end;
    }
}
