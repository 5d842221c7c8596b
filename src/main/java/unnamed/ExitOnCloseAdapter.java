/*
 * Ends the whole JVM with status 0 as a window starts closing.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ExitOnCloseAdapter extends WindowAdapter {
	@Override
	public final void windowClosing(WindowEvent event) {
		System.exit(0);
	}
}
