package unnamed;

public final class MainFrameLauncher implements Runnable{
	/**
	 * Each run starts the program as ab3.Main does: a new main window that shows a new project.
	 */
	public final void run() {
		new ApplicationStarter().run();
	}
}
