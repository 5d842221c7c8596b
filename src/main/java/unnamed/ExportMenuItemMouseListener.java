package unnamed;

import ab3.view.MainFrame;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Only clicks are handled; each is passed unchanged to the frame's exportMenuItemMouseClicked.
 */
public final class ExportMenuItemMouseListener extends MouseAdapter{
	public ExportMenuItemMouseListener(MainFrame frame) {
		this.frame = frame;
	}
	private MainFrame frame;
	@Override
	public final void mouseClicked(MouseEvent event) {
		frame.exportMenuItemMouseClicked(event);
	}
}
