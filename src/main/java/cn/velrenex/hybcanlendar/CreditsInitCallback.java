/*
 * Handles home-key presses reported by HomeKeyWatcher. It marks the duration clock as open in
 * TodayPrefs and passes the stored entry time to AppHelper.recordUsageDuration. Recent-apps
 * presses do nothing.
 */
package main.java.cn.velrenex.hybcanlendar;

import com.alvolix.util.TodayPrefs;

import main.java.cn.velrenex.hybcanlendar.util.AppHelper;
import main.java.cn.velrenex.hybcanlendar.util.HomeKeyWatcher;

class CreditsInitCallback implements HomeKeyWatcher.OnHomeKeyListener {

    final HybApplication application;

    CreditsInitCallback(HybApplication application) {
        this.application = application;
    }

    @Override
    public void onHomeKeyPressed() {
        TodayPrefs.setBoolean(application.getApplicationContext(), "USER_CREDITS_DURATION_IS_OPEN_CLOCK", true);
        // When no entry time was stored, -1 is read and passed to AppHelper unchanged.
        long intime = TodayPrefs.getLong(application.getApplicationContext(), "user_credits_intime", -1l);
        AppHelper.recordUsageDuration(application.getApplicationContext(), intime);
    }

    @Override
    public void onRecentAppsPressed() {

    }

}
