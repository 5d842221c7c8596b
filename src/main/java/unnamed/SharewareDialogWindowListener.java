/*
 * Exits the whole JVM as soon as the watched window starts closing.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class SharewareDialogWindowListener extends WindowAdapter {
	public final void windowClosing(WindowEvent e) {
		System.exit(0);
	}

}
