package ab3.view.combobox;

import ab3.constants.AllButtonsEnums;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import unnamed.SwingUtils;

public class IntegerComboBox extends JComboBox implements KeyListener {

    private JTextField textField;

    public void initialise() {
        // The combo must be editable with a JTextField editor, or this cast fails. Calling this
        // twice registers the key listener twice.
        textField = (JTextField) this.getEditor().getEditorComponent();
        textField.addKeyListener(this);
    }

    @Override
    public void keyTyped(KeyEvent ke) {
    }

    @Override
    public void keyPressed(KeyEvent ke) {
    }

    @Override
    public void keyReleased(KeyEvent ke) {
        // Read on key release, so the text already includes the typed character. It is then stored
        // as the selected item as a String, not a parsed integer. Selecting it selects the editor's
        // text, so the caret and the selection (e.g. from Ctrl+A) are put back.
        String value = textField.getText();
        SwingUtils.validateFormat(AllButtonsEnums.TextFormat.INTEGER, value);
        int start = textField.getSelectionStart(), end = textField.getSelectionEnd();
        this.getModel().setSelectedItem(value);
        textField.select(start, end);
    }
}
