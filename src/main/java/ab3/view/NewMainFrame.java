/*
 * Builds a frame whose content pane holds one empty scroll pane in the centre, and exits the
 * application when the frame closes; main queues NewMainFrameLauncher as a Runnable on the Swing
 * event thread.
 */
package ab3.view;

import java.awt.BorderLayout;
import java.awt.EventQueue;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

import unnamed.NewMainFrameLauncher;

public class NewMainFrame extends JFrame {

    /** Creates new form NewMainFrame */
    public NewMainFrame() {
        initComponents();
    }

    private void initComponents() {

        jScrollPane1 = new JScrollPane();

        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

        getContentPane().add(jScrollPane1, BorderLayout.CENTER);

        pack();
    }

    public static void main(String args[]) {
        EventQueue.invokeLater(new NewMainFrameLauncher());
    }

    private JScrollPane jScrollPane1;
}
