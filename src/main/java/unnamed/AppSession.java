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
     * The program's build time, from the messages bundle.
     */
    private String buildTime;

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
     * @return the program's build time
     */
    public final String getBuildTime() {
        return buildTime;
    }

    /**
     * @param buildTime the program's build time
     */
    public final void setBuildTime(String buildTime) {
        this.buildTime = buildTime;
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
