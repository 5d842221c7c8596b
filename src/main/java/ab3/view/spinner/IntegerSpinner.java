package ab3.view.spinner;

import ab3.constants.AllButtonsEnums.TextFormat;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JSpinner;
import javax.swing.JTextField;

import unnamed.SwingUtils;

/**
 * The Class IntegerSpinner.
 */
public class IntegerSpinner extends JSpinner implements KeyListener {

    /** The text field. */
    private JTextField textField;

    /**
     * Registers this spinner as key listener on its editor's text field.
     */
    public void initialise() {
        // Assumes the editor is a DefaultEditor; after setEditor this must be called again, or the
        // listener stays on the old field.
        textField = ((DefaultEditor) getEditor()).getTextField();
        textField.addKeyListener(this);
    }

    /*
     * (non-Javadoc)
     * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
     */
    @Override
    public void keyTyped(KeyEvent e) {
        // Do nothing
    }

    /*
     * (non-Javadoc)
     * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
     */
    @Override
    public void keyPressed(KeyEvent e) {
        // Do nothing
    }

    /*
     * (non-Javadoc)
     * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
     */
    @Override
    public void keyReleased(KeyEvent e) {
        String text = textField.getText();
        SwingUtils.validateFormat(TextFormat.INTEGER, text);
        // Runs on every key release, so the value follows the text as typed; text that is not an
        // integer, such as an empty field, makes new Integer throw NumberFormatException. Setting
        // the value reformats the editor and loses the caret and selection, so they are put back.
        int start = textField.getSelectionStart(), end = textField.getSelectionEnd();
        setValue(new Integer(text));
        textField.select(start, end);
    }

}
