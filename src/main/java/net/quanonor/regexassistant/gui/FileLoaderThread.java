/*
 * Reads a file from disk into a TextEditor on its own thread while a progress bar in the frame's
 * result panel tracks the characters read. Files under 100000 bytes go through appendText line by
 * line; larger ones are read in blocks and appended to the component cast to JTextArea. Failures
 * are logged and shown to the user, and the reader is closed in every case.
 */
package net.quanonor.regexassistant.gui;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.logging.Level;

import javax.swing.JProgressBar;
import javax.swing.JTextArea;

/**
 * Reads data from Disk into a text editor, showing progress in the frame.
 *
 */
final class FileLoaderThread extends Thread {

    //~ Instance fields --------------------------------------------------------

    /** Source file. */
    File file;
    /** TextEditor. */
    TextEditor target;
    /** Owner/Invoker. */
    private final JFrameRegExpAssistant frame;

    //~ Constructors -----------------------------------------------------------


    /**
     *
     * @param frame Link to Outer Class.
     * @param newFile Source File.
     * @param newTarget Text Component.
     */
    FileLoaderThread(
    		final JFrameRegExpAssistant frame,
        final File newFile, 
        final TextEditor newTarget) {
        super();
        this.frame = frame;
        // Priority 4 is one below the default of 5.
        setPriority(4);
        this.file = newFile;
        this.target = newTarget;
    }

    //~ Methods ----------------------------------------------------------------

    // <editor-fold defaultstate="collapsed" desc=" Stuff ">

    /**
     * {@inheritDoc}.
     */
    public void run() {
        if (target == null) {
            return;
        }
        // Both read modes only append, so the old content is cleared first.
        target.setText("");
        // Catch exceptions
        BufferedReader in = null;
        try {
        	
        	frame.getResultPanel().removeAll();
            JProgressBar bar = new JProgressBar();
            bar.setMinimum(0);
            // The maximum is the file size in bytes, while progress counts characters without line
            // ends; for three lines of "ab\n" the maximum is 9 and the bar reaches 6.
            bar.setMaximum((int) file.length());
            frame.getResultPanel().add(bar);
            frame.getResultPanel().revalidate();
            int readMode = 1;

            long totalBytes = file.length();

            // Below 100000 bytes the file is read line by line through appendText(). At or above, it
            // is read in 40960-char blocks appended directly.
            if (totalBytes < 100000) {
                readMode = 1;
            } else {
                readMode = 2;
            }

            in = new BufferedReader(new FileReader(file));
            // small files are read line by line
            if (readMode == 1) {
                String line = null;
                while ((line = in.readLine()) != null) {
                    int length = line.length();
                    // readLine strips the line terminator, so "\n" is added back and "\r\n" files
                    // come back with "\n" endings.
                    target.appendText(line + "\n");
                    bar.setValue(bar.getValue() + length);
                }
            } else {
                char[] block = new char[40960];
                int charsRead = 0;
                // read returns up to 40960 chars, or -1 at the end; only the first charsRead chars
                // of block are valid, so the last, shorter block is cut to that count.
                while ((charsRead = in.read(block, 0, block.length)) != -1) {
                    ((JTextArea) target).append(new String(block, 0, charsRead));
                    bar.setValue(bar.getValue() + charsRead);
                }
            }

            // On success the bar is removed, leaving the result panel empty.
            frame.getResultPanel().removeAll();
            frame.getResultPanel().revalidate();

        } catch (SecurityException e) {
            // SecurityException is caught before Exception because it is a subclass; the other
            // order would not compile.
            JFrameRegExpAssistant.getLogger(this.frame).log(Level.FINE, e.getMessage(), e);
            JFrameRegExpAssistant.showErrorFor(this.frame,
                "Failed to load File.\n'"
                        + file.toString()
                        + "\nNot sufficient Rigths.\n"
                        + e.getMessage());
        } catch (Exception e) {
            JFrameRegExpAssistant.getLogger(this.frame).log(Level.FINE, e.getMessage(), e);
            JFrameRegExpAssistant.showErrorFor(this.frame,
                "Failed to load File\n'"
                        + file.toString()
                        + "\n"
                        + e.getMessage());
        } finally {
            // in stays null when opening the file failed.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    JFrameRegExpAssistant.getLogger(this.frame).log(Level.FINE, e.getMessage(), e);
                }
            }
        }

    }
    // </editor-fold>

}
