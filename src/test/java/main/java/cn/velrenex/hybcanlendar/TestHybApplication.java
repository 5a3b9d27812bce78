package main.java.cn.velrenex.hybcanlendar;

import cn.velrenex.hybcanlendar.AppTestSupport;
import cn.velrenex.hybcanlendar.stub.ServerStandIn;

/**
 * The app as each test starts it: Robolectric picks this class up beside HybApplication, so every
 * test begins with the state a new process has. The server stand-in is up before the app's hosts
 * are first read, whichever test class runs first.
 */
public class TestHybApplication extends HybApplication {

    @Override
    public void onCreate() {
        ServerStandIn.start();
        try {
            AppTestSupport.freshProcessState();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
