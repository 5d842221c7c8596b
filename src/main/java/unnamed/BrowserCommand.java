package unnamed;

/**
 * Value Object for Browser Commands
 */
public final class BrowserCommand {

    public String command;
    public String argument;
}
