package net.quanonor.regexassistant.gui;

import net.quanonor.regexassistant.RobotDemo;

/**
 * This class triggers the robot demo.
 */
final class RobotDemoThread extends Thread {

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
    RobotDemoThread(final JFrameRegExpAssistant parent, final JFrameRegExpAssistant outerFrame) {
        super();
        // parent receives error reports; frame is used only as a null guard in run().
        this.parent = parent;
        setPriority(4);
        this.frame = outerFrame;
    }

    //</editor-fold>

    //~ Methods ----------------------------------------------------------------

    // <editor-fold defaultstate="collapsed" desc=" Stuff ">
    /**
     * triggers the robot demo.
     */
    public final void run() {
        // A null outer frame skips the demo entirely.
        if (frame == null) {
            return;
        }
        try {
            // Start RobotDemo:
           RobotDemo.showDemo();

        } catch (Exception e) {
        	// Any exception from the demo is shown in a dialog for parent instead of ending the
        	// thread silently.
        	JFrameRegExpAssistant.showErrorFor(parent, "Robot failed to show demo.\n\n"
                    + "\nOriginal error message:"
                    + e.getMessage());
        }

    }
    //</editor-fold>

}
