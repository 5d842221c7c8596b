package ab3.context;

public class ApplicationContext {


    public enum ApplicationRunTimeEnvironment {
        DEFAULT,
        WEB_START,       // run through web start.

    }

}
