package net.quanonor.regexassistant.gui;

/**
 * This class lets the frame run its robot key sequence.
 */
final class RobotHelpThread extends Thread {

    //~ Instance fields --------------------------------------------------------

    /** Reference to Outer Class Frame. */
	JFrameRegExpAssistant frame;
    /** Frame to report errors to. */
    private final JFrameRegExpAssistant parent;

    //~ Constructors -----------------------------------------------------------

    // <editor-fold defaultstate="collapsed" desc=" Constructor ">
    /**
     *
     * @param parent Frame to report errors to.
     * @param outerFrame Reference to Outer Class Frame.
     */
    RobotHelpThread(final JFrameRegExpAssistant parent, final JFrameRegExpAssistant outerFrame) {
        super();
        // parent receives error reports; frame is the one whose robot keys are run.
        this.parent = parent;
        setPriority(4);
        this.frame = outerFrame;
    }

    //</editor-fold>

    //~ Methods ----------------------------------------------------------------

    // <editor-fold defaultstate="collapsed" desc=" Stuff ">
    /**
     * runs the robot key sequence of the frame.
     */
    public final void run() {
        // A null outer frame means there is nothing to run.
        if (frame == null) {
            return;
        }
        try {
            // Runs on this thread, not the event thread.
            frame.runRobotKeys();
        } catch (Exception e) {
        	// Any exception from the key sequence is reported to parent.
        	JFrameRegExpAssistant.showErrorFor(parent, "Robot failed to show demo.\n\n"
                    + "\nOriginal error message:"
                    + e.getMessage());
        }

    }
    //</editor-fold>

}
