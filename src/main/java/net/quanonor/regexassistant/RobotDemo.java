package net.quanonor.regexassistant;

import net.quanonor.regexassistant.gui.JFrameRegExpAssistant;

/**
 * Robot demo on the JUnit demo frame.
 */
public final class RobotDemo {

    private RobotDemo() {
    }

    /**
     * Types into the shown JUnit demo frame and closes it. Must not run on the event thread.
     *
     * @throws Exception when the robot can not run.
     */
    public static void showDemo() throws Exception {
        JFrameRegExpAssistant.getJunitFrame(true).runRobotKeys();
    }
}
