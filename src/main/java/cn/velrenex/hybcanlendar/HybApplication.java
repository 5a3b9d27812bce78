/*
 * Application entry point. It initialises Fresco, starts emoji loading on a background thread,
 * registers a home-key watcher whose listener records usage duration, and configures the share
 * platforms.
 */
package main.java.cn.velrenex.hybcanlendar;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.umeng.socialize.PlatformConfig;

import main.java.cn.velrenex.hybcanlendar.util.HomeKeyWatcher;

public class HybApplication extends Application {

    @Override
    public void onCreate() {

        super.onCreate();
        // Fresco must be initialised before any drawee view is used, so this call comes first.
        Fresco.initialize(this);

        // Runs on its own thread, so onCreate returns without waiting for the emojis to load.
        new Thread(new AppInitRunnable(HybApplication.this)).start();
        HomeKeyWatcher homeKeyWatcher = new HomeKeyWatcher(this);
        homeKeyWatcher.setListener(new CreditsInitCallback(this));
        homeKeyWatcher.register();
        initSocialPlatforms(); // social
    }

    /**
     * social platform configuration.
     */
    public void initSocialPlatforms() {
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID",
                "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_SINA_WEIBO_APP_KEY",
                "YOUR_SINA_WEIBO_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

}
