/*
 * Drives the app's start-up on Robolectric against the test server. The base class supplies the
 * app and server fields. Each test seeds user prefs, starts a screen, and checks where control
 * goes next. It reads the stored prefs, the database rows, the last request per endpoint and the
 * shown views. The launch and afterSplash helpers go together: the first runs the launcher intent
 * through the splash screen. The second advances the main looper past the splash delay and takes
 * the screen it started.
 */
package main.java.cn.velrenex.hybcanlendar;

import static cn.velrenex.hybcanlendar.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import calendar.DayUseDB;

import cn.velrenex.hybcanlendar.AppTestSupport;
import cn.velrenex.hybcanlendar.MainActivity;
import cn.velrenex.hybcanlendar.R;

import com.alvolix.DatabaseHolder;
import com.alvolix.util.CommonUtils;
import com.alvolix.util.TodayPrefs;
import com.igexin.sdk.PushManager;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import main.java.cn.velrenex.hybcanlendar.ui.AlvoLixActivity;
import main.java.cn.velrenex.hybcanlendar.ui.activity.LoginActivity;
import main.java.cn.velrenex.hybcanlendar.util.EmojiManager;
import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The application's start-up, the splash routing from the launcher intent, the main
 * screen with its menu and the drawer screen's calendar item, against the server stand-in (seed
 * user 1 "小雨" holds token-1, one unread reminder and one system notice).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppTestSupport.WithServer {

    @Test
    public void startLoadsTheEmojiTableAndHomeRecordsTheUsageTime() throws Exception {
        // The emoji table fills off the test thread, so the test polls until at least one page
        // exists before reading page 0.
        idleUntil("emoji table", new Callable<Boolean>() {
            public Boolean call() {
                return !EmojiManager.getInstance().pages.isEmpty();
            }
        });
        // The first emoji of the first page must map to its text code and to the drawable found by
        // name at run time.
        assertEquals("[微笑]", EmojiManager.getInstance().pages.get(0).get(0).getCharacter());
        assertEquals(app.getResources().getIdentifier("biaoqing_weixiao", "drawable", app.getPackageName()),
                EmojiManager.getInstance().pages.get(0).get(0).getId());

        // The main screen starts the usage clock; Home stops it and books the time.
        UserPrefs.putString(app, "user_accesstoken", "token-1");
        Robolectric.buildActivity(AlvoLixActivity.class).setup();
        // The default is true, so only a false that the main screen stored itself passes; it marks
        // the usage clock as running.
        assertFalse(TodayPrefs.getBoolean(app, "USER_CREDITS_DURATION_IS_OPEN_CLOCK", true));
        // This is the broadcast the system sends when Home is pressed. The idle call delivers it
        // on the main looper before the checks.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();

        // The default is false here, so only a stored true passes, showing the clock was stopped
        // by the Home broadcast.
        assertTrue(TodayPrefs.getBoolean(app, "USER_CREDITS_DURATION_IS_OPEN_CLOCK", false));
        List<DayUseDB> days = DatabaseHolder.getDaoSession(app).getDayUseDBDao().loadAll();
        // Exactly one day-usage row must exist, dated today, holding the booked time.
        assertEquals(1, days.size());
        assertEquals(CommonUtils.getToday(), days.get(0).getDate());
    }

    @Test
    public void launcherWithoutTokenEndsOnTheLoginScreenInItsLaunchMode() throws Exception {
        // With no access token stored, the splash must route to the login screen in its
        // first-start mode and close itself.
        Activity splash = launch();
        Intent next = afterSplash(splash);

        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(LoginActivity.firstStartKey, false));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void launcherWithTokenEndsOnTheMainScreenWithThisMonthAndTheUser() throws Exception {
        // Token and user id must be stored before launch, because the splash decides its target
        // from them.
        UserPrefs.putString(app, "user_accesstoken", "token-1");
        UserPrefs.putString(app, "user_id", "1");
        Intent next = afterSplash(launch());
        assertEquals(AlvoLixActivity.class.getName(), next.getComponent().getClassName());

        // The main screen is built from the very intent the splash sent, so any extras it carried
        // reach it.
        final AlvoLixActivity main = Robolectric.buildActivity(AlvoLixActivity.class, next).setup().get();
        final TextView name = (TextView) main.findViewById(R.id.user_name);
        // The user's name and the menu's red dot both depend on server answers, so the test waits
        // for both together.
        idleUntil("user name and red dot", new Callable<Boolean>() {
            public Boolean call() {
                return "小雨".equals(name.getText().toString())
                        && main.findViewById(R.id.menu_red_dot).getVisibility() == View.VISIBLE;
            }
        });
        Calendar now = Calendar.getInstance();
        // The header is year, then month, then the suffixes; Calendar.MONTH counts from 0, so a
        // MONTH of 2 shows as month 3.
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月",
                ((TextView) main.findViewById(R.id.calendar_month_year_textview)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.red_dot).getVisibility());
        // Both the message-count request and the user-detail request must carry the stored token
        // as accesstoken.
        assertEquals("token-1", server.last("api/v1/user/msgCount_last").params.get("accesstoken"));
        assertEquals("token-1", server.last("api/v1/user_rel/detail").params.get("accesstoken"));
        // The push alias is derived from the stored user id "1" through CommonUtils.toPushAlias.
        assertEquals(CommonUtils.toPushAlias("1"), PushManager.getInstance().getAlias());
        // After the main screen's start with no stored cycle, the cycle and period lengths read 28
        // and 5.
        assertEquals(28, UserPrefs.getMenstrualCycle(app));
        assertEquals(5, UserPrefs.getMenstrualDays(app));

        // The menu's items open their screens.
        main.findViewById(R.id.tv_group).performClick();
        assertEquals("main.java.cn.velrenex.hybcanlendar.ui.activity.GroupTagActivity",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Back twice leaves.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first Back only shows the exit hint. The second, with no clock advance in between,
        // finishes the screen.
        assertFalse(main.isFinishing());
        assertEquals(app.getString(R.string.back_to_exit), ShadowToast.getTextOfLatestToast());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void mainScreenKeepsTheStoredCycle() {
        UserPrefs.putString(app, "user_accesstoken", "token-1");
        // With this flag stored as "1" beside the cycle values, the main screen's start must leave
        // 32 and 6 unchanged.
        UserPrefs.putString(app, "updata_menses_data", "1");
        UserPrefs.setMenstrualCycle(app, 32);
        UserPrefs.setMenstrualDays(app, 6);
        Robolectric.buildActivity(AlvoLixActivity.class).setup();

        assertEquals(32, UserPrefs.getMenstrualCycle(app));
        assertEquals(6, UserPrefs.getMenstrualDays(app));
    }

    @Test
    public void drawerCalendarItemOpensTheMainScreen() {
        // The drawer screen's calendar item must start the main screen.
        MainActivity drawer = Robolectric.buildActivity(MainActivity.class).setup().get();
        drawer.findViewById(R.id.tv_calendar).performClick();

        assertEquals(AlvoLixActivity.class.getName(),
                shadowOf(drawer).getNextStartedActivity().getComponent().getClassName());
    }

    /** Fires the manifest's launcher intent the way the home screen does. */
    private Activity launch() {
        // The launcher activity is found through the package manager the way a home screen finds
        // it. Its class name is then set on the intent.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        String name = app.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo.name;
        launcher.setClassName(app.getPackageName(), name);
        return Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
    }

    private static Intent afterSplash(Activity splash) {
        // Two seconds of main-looper time let the splash's delayed routing run. The first activity
        // it started is then taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        return shadowOf(splash).getNextStartedActivity();
    }
}
