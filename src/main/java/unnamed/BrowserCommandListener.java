package unnamed;

import ab3.view.BrowserPanel;

import chrriis.dj.nativeswing.swtimpl.components.WebBrowserAdapter;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserEvent;

import org.apache.commons.lang.StringUtils;

/**
 * Catch commands sent from the Browser itself and update the menu.
 */
public final class BrowserCommandListener extends WebBrowserAdapter {

    private BrowserPanel browserPanel;

    public BrowserCommandListener(BrowserPanel browserPanel) {
        super();
        this.browserPanel = browserPanel;
    }

    /**
     * Look at the commands sent to us, reformat if needed and pass them into the central model.
     *
     * @param webBrowserEvent the event that happened
     * @param command         the name of the command received
     * @param args            arguments of the command
     */
    public final void commandReceived(WebBrowserEvent webBrowserEvent, String command, String[] args) {
        // Null and whitespace-only commands both become empty and are dropped below.
        String cmd = StringUtils.trimToEmpty(command);
        browserPanel.logger.info("command = " + cmd);

        if (StringUtils.isEmpty(cmd)) {
            browserPanel.logger.info("Command is empty. Nothing to do...");
            return;
        }

        // A new value object is made for each command received.
        BrowserCommand browserCommand = new BrowserCommand();
        browserCommand.command = cmd;

        // only the first argument is used
        if (args != null && args.length != 0) {
            // Any arguments after the first are ignored, and a null first argument becomes empty.
            browserCommand.argument = StringUtils.trimToEmpty(args[0]);
            // broadcast the cleared up command
            PreviewMenuModel.getInstance().actionDetected(browserCommand);
        } else {
            // With no arguments the command is still broadcast, with a null argument.
            PreviewMenuModel.getInstance().actionDetected(browserCommand);
        }
    }
}
