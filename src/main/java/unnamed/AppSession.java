package unnamed;

import ab3.context.ApplicationContext.ApplicationRunTimeEnvironment;

/**
 * Model to hold all the current session information.
 */
public final class AppSession {

    /**
     * False until setReady(true) is called.
     */
    private boolean ready;

    /**
     * The path to the current file in scope.
     */
    private String filePath;

    /**
     * Null until setRunTimeEnvironment is called.
     */
    public final ApplicationRunTimeEnvironment getRunTimeEnvironment() {
        return runTimeEnvironment;
    }

    public final void setRunTimeEnvironment(ApplicationRunTimeEnvironment runTimeEnvironment) {
        this.runTimeEnvironment = runTimeEnvironment;
    }

    /**
     * The Runtime Environment of the application.
     */
    private ApplicationRunTimeEnvironment runTimeEnvironment;

    /**
     * @return the path to the current file
     */
    public final String getFilePath() {
        return filePath;
    }

    /**
     * @param filePath the path to the current file
     */
    public final void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Created eagerly at class load, so getInstance never returns null.
     */
    private static AppSession instance = new AppSession();

    /**
     * Private, so the shared instance is the only one.
     */
    private AppSession() {
    }

    public static AppSession getInstance() {
        return instance;
    }

    public final boolean isReady() {
        return ready;
    }

    public final void setReady(boolean ready) {
        this.ready = ready;
    }
}
