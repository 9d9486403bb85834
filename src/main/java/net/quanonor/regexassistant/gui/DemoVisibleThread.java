package net.quanonor.regexassistant.gui;

/**
 * This class opens an external Window and triggers the robot demo.
 */
final class DemoVisibleThread extends Thread {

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
    DemoVisibleThread(final JFrameRegExpAssistant parent, final JFrameRegExpAssistant outerFrame) {
        super();
        // parent receives error reports; frame only guards against a null outer frame.
        this.parent = parent;
        setPriority(4);
        this.frame = outerFrame;
    }

    //</editor-fold>

    //~ Methods ----------------------------------------------------------------

    // <editor-fold defaultstate="collapsed" desc=" Stuff ">

    /**
     * Opens an external Window and triggers the robot demo.
     */
    public final void run() {
        // Without an outer frame the demo window is not shown.
        if (frame == null) {
            return;
        }

        // The robot frame is made visible before runDemo() so the demo acts on a shown window.
        try {
        	
            // show Demo Window.
        	JFrameRegExpAssistant.getRobotFrame().setVisible(true);

            // Start RobotDemo:
           JFrameRegExpAssistant.runDemo();

        } catch (Exception e) {
        	// Any exception is reported to parent; getMessage() may be null and then prints as
        	// "null".
        	JFrameRegExpAssistant.showErrorFor(parent, "Robot failed to show demo.\n\n"
                    + "\nOriginal error message:"
                    + e.getMessage());
        }

    }
    //</editor-fold>

}
