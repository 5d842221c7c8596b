package unnamed;

import ab3.common.MenuDisplayPreferences;

import java.util.Observable;

import org.apache.log4j.Logger;

/**
 * A notifying singleton class that notifies its observers of updates 
 * to MenuDisplayPreferences objects.
 */
public class MenuDisplayPreferencesNotifier extends Observable {
	private Logger logger = Logger.getLogger(this.getClass());
	private static MenuDisplayPreferencesNotifier instance = new MenuDisplayPreferencesNotifier();
	private boolean disabled;
	/**
	 * The constructor is private; callers use getInstance for the single eagerly created instance.
	 */
	private MenuDisplayPreferencesNotifier() {
	}
	public final void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}
	public static MenuDisplayPreferencesNotifier getInstance() {
		return instance;
	}
	/**
	 * Notify the observers that an update has occurred.
	 */
	public final void publishPreferences(MenuDisplayPreferences prefs) {
		logger.debug("MenuDisplayPreferences updated");
		// While disabled, updates are only logged and then dropped, not queued.
		if (disabled) {
			logger.debug("MenuDisplayPreferences marked as disabled");
			return;
		}
		assert prefs != null;
		// Observable notifies only after setChanged, so this call must come before
		// notifyObservers.
		this.setChanged();
		this.notifyObservers(prefs);
	}
}
