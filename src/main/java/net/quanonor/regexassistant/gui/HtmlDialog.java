package net.quanonor.regexassistant.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.InputStream;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Dialog showing a classpath HTML page read-only, closed by its OK button.
 */
class HtmlDialog extends JDialog {

    /**
     *
     * @param owner owner frame.
     * @param title window title.
     * @param resource Classpath resource of the HTML content.
     */
    HtmlDialog(final JFrame owner, final String title, final String resource) {
        super(owner, title);
        JEditorPane editorPane = new JEditorPane();
        editorPane.setContentType("text/html");
        editorPane.setEditable(false);
        URL page = getClass().getResource(resource);
        try (InputStream in = page.openStream()) {
            editorPane.read(in, page);
        } catch (Exception e) {
            editorPane.setText("File Not Found: " + resource);
        }
        editorPane.setCaretPosition(0);
        getContentPane().add(new JScrollPane(editorPane), BorderLayout.CENTER);

        addOkButton(this);
        setSize(600, 450);
        setLocationRelativeTo(owner);
    }

    /**
     * Adds an OK button at the bottom that closes the dialog.
     *
     * @param dialog dialog to close.
     */
    static void addOkButton(final JDialog dialog) {
        JButton okButton = new JButton("OK");
        okButton.setMnemonic('O');
        okButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    dialog.dispose();
                }
            });
        dialog.getRootPane().setDefaultButton(okButton);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(okButton);
        dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
    }
}
