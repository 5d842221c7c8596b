/*
 * Passes each mouse click unchanged to the panel's mainBorderColourButtonMouseClicked. Other mouse
 * events fall to MouseAdapter's empty defaults, and the panel comes from the constructor.
 */
package unnamed;

import ab3.view.GeneralPreferencesPanel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public final class MainBorderColourButtonMouseListener extends
        MouseAdapter {

    private GeneralPreferencesPanel panel;

    public MainBorderColourButtonMouseListener(GeneralPreferencesPanel panel) {
        this.panel = panel;
    }

    public void mouseClicked(MouseEvent mouseEvent) {
        panel.mainBorderColourButtonMouseClicked(mouseEvent);
    }

}
