package main.java.cn.velrenex.hybcanlendar;

import cn.velrenex.hybcanlendar.AppTestSupport;

/**
 * The app as each test starts it: Robolectric picks this class up beside HybApplication, so every
 * test begins with the state a new process has.
 */
public class TestHybApplication extends HybApplication {

    @Override
    public void onCreate() {
        try {
            AppTestSupport.freshProcessState();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
