package unnamed;

import ab3.view.MainFrame;

public final class MainFrameLauncher implements Runnable{
	/**
	 * Each run creates a new main frame and makes it visible.
	 */
	public final void run() {
		new MainFrame().setVisible(true);
	}
}
