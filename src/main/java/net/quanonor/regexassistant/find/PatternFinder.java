package net.quanonor.regexassistant.find;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.SwingUtilities;

import net.quanonor.regexassistant.gui.JFrameRegExpAssistant;

/**
 * Finds all matches for text.
 * Internal Model Class of JFrameRegExpAssistant.
 * 
 *  
 */
public final class PatternFinder extends Thread {

    //~ Instance fields --------------------------------------------------------

    /** Text to search in. */
    private String text;
    /** text to search for. */
    private String regex;
    /** Report Matches to this frame. */
    private JFrameRegExpAssistant frame;
    /** Stop Flag. */
    private volatile boolean stopped;
    /** all matches found */
    private MatchList matches;

    //~ Constructors -----------------------------------------------------------

    // <editor-fold  defaultstate="collapsed" desc=" Constructors ">
    /**
     * Constructor.
     * @param newText To search in.
     * @param newRegexp To search for.
     * @param frame to report matches to.
     */
    public PatternFinder(
        final String newText,
        final String newRegexp,
        final JFrameRegExpAssistant frame) {
        this.text = newText;
        this.regex = newRegexp;
        this.frame = frame;
    }
    //</editor-fold>

    //~ Methods ----------------------------------------------------------------

    // <editor-fold defaultstate="collapsed" desc=" Process Text ">

    /**
     * Report finished Matches to frame.
     */
    public final void run() {
        // Runs on this worker thread, not on the caller's.
        findMatches();
        // A stopped search reports nothing. A search with no match reports null, not an empty
        // list. The frame changes its components then, so it is told on the event thread.
        if (!stopped) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    frame.setMatches(matches);
                }
            });
        }
    }

    /**
     * Requests the search to stop.
     *
     */
    public final void requestStop() {
        // Only checked after each successful find, so it takes effect at the next match.
        this.stopped = true;
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc=" Primary Model Tasks ">

    /**
     * Find all matches for text.
     */
    private void findMatches() {
        // Reset so a stopped or match-less run leaves null.
        this.matches = null;

        // An invalid regex throws PatternSyntaxException here, which ends run() before setMatches.
        Pattern p = Pattern.compile(this.regex);
        Matcher m = p.matcher(this.text);
        while (m.find()) {
            if (stopped) {
                System.out.println("Finder was stopped.");
                this.matches = null;
                return;
            }

            // Created lazily, so zero matches keeps matches null.
            if (this.matches == null) {
                this.matches = new MatchList();
            }

            Span s = new Span();
            s.setStart(m.start());
            s.setEnd(m.end());
            this.matches.add(s);
        }
    }

}
