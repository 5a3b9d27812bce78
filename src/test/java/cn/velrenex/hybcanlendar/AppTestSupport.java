package cn.velrenex.hybcanlendar;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import calendar.DaoSession;

import cn.velrenex.hybcanlendar.stub.ServerStandIn;

import com.alvolix.AppConstants;
import com.alvolix.DatabaseHolder;
import com.alvolix.ui.CalendarPanel;
import com.alvolix.util.cycle.MenstCycleUtil;
import com.alvolix.util.cycle.RecordSyncManager;
import com.alvolix.util.request.RequestQueueHolder;
import com.alvolix.widget.calendar.CalendarView;
import com.android.volley.RequestQueue;
import com.igexin.sdk.PushManager;
import com.umeng.socialize.UMShareAPI;

import butterknife.internal.DebouncingOnClickListener;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import main.java.cn.velrenex.hybcanlendar.receiver.GeTuiReceiver;
import main.java.cn.velrenex.hybcanlendar.ui.AlvoLixActivity;
import main.java.cn.velrenex.hybcanlendar.ui.activity.QuanZiActivity;
import main.java.cn.velrenex.hybcanlendar.ui.fragment.NewGroupChildFragment;
import main.java.cn.velrenex.hybcanlendar.util.Constants;
import main.java.cn.velrenex.hybcanlendar.util.DeviceIdHelper;
import main.java.cn.velrenex.hybcanlendar.util.EmojiManager;
import main.java.cn.velrenex.hybcanlendar.util.ImageUploader;
import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the app's tests share: idling the main looper while the app's requests run, a fresh start
 * of the process-wide state Robolectric keeps from one test to the next, and the base classes of
 * the tests run against the server stand-in.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /**
     * Runs the main looper until the condition holds with every queued request answered and
     * delivered (a late answer would change the state after the check), failing after 20 s.
     */
    public static void idleUntil(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!(requestsDone() && condition.call())) {
            assertTrue("not within 20 s: " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean requestsDone() throws Exception {
        RequestQueue queue = (RequestQueue) field(RequestQueueHolder.class, "queue").get(null);
        if (queue == null) {
            return true;
        }
        Set<?> current = (Set<?>) field(RequestQueue.class, "mCurrentRequests").get(queue);
        synchronized (current) {
            return current.isEmpty();
        }
    }

    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * Base of the test classes run against the server stand-in: started once, its store reloaded
     * before each test.
     */
    public abstract static class WithServer {

        protected static ServerStandIn server;
        protected Application app;

        @BeforeClass
        public static void startServer() {
            server = ServerStandIn.start();
        }

        @Before
        public void resetServer() {
            server.reset();
            app = RuntimeEnvironment.getApplication();
        }

        /** Creates, starts and resumes the screen the intent asks for. */
        protected <T extends Activity> T open(Class<T> type, Intent intent) {
            return Robolectric.buildActivity(type, intent.setClass(app, type)).setup().get();
        }

        /** How many requests for the path the stand-in received since its reset. */
        protected static int count(String path) {
            int n = 0;
            for (ServerStandIn.Received r : server.received()) {
                n += r.path.equals(path) ? 1 : 0;
            }
            return n;
        }
    }

    /**
     * Base of the test classes run with seed user 1 logged in (token-1) with the app's default
     * 5-day periods every 28 days, on a device where the main screen's first-start download is
     * done (it would replace the day records a test stores); gives the app's database.
     */
    public abstract static class LoggedIn extends WithServer {

        protected DaoSession db;

        @Before
        public void logInUser1() {
            UserPrefs.putString(app, "user_accesstoken", "token-1");
            UserPrefs.putString(app, "user_id", "1");
            UserPrefs.setMenstrualCycle(app, 28);
            UserPrefs.setMenstrualDays(app, 5);
            UserPrefs.putString(app, "updata_menses_data", "1");
            db = DatabaseHolder.getDaoSession(app);
        }
    }

    /**
     * Drops what a new app process would not have: Volley's queue (a request whose answer an
     * earlier test never delivered keeps later requests for its URL waiting; one still on the wire
     * is let end first, so it can't reach the next test's server store), EventBus' default
     * bus (screens of earlier tests stay registered and answer the events too), ButterKnife's
     * click gate (closed by a click whose re-opening post an earlier test never ran), and the
     * app's own statics.
     */
    public static void freshProcessState() throws Exception {
        Field queue = field(RequestQueueHolder.class, "queue");
        RequestQueue old = (RequestQueue) queue.get(null);
        if (old != null) {
            old.stop();
            for (Thread dispatcher : (Thread[]) field(RequestQueue.class, "mDispatchers").get(old)) {
                dispatcher.join(15000);
            }
        }
        queue.set(null, null);
        field(EventBus.class, "defaultInstance").set(null, null);
        field(DebouncingOnClickListener.class, "enabled").set(null, true);
        // The app's own statics, as a new process has them: the calendar's selection and caches,
        // the sync and refresh flags, and the singletons that hold an earlier test's app.
        CalendarPanel.selectedDate = null;
        CalendarPanel.selectedDay = null;
        CalendarPanel.pagerOpen = false;
        field(CalendarView.class, "mShowDate").set(null, null);
        MenstCycleUtil.menstRecords.clear();
        field(RecordSyncManager.class, "forceSync").set(null, false);
        field(RecordSyncManager.class, "totalRecordCount").set(null, 0);
        ((List<?>) field(RecordSyncManager.class, "cachedDays").get(null)).clear();
        AlvoLixActivity.pendingRefresh = false;
        field(AlvoLixActivity.class, "updateDialog").set(null, null);
        QuanZiActivity.isRefreshNeeded = false;
        NewGroupChildFragment.needRefresh = false;
        Constants.newArticlePosted = 0;
        Constants.newArticlePostedForAll = 0;
        Constants.isProfileChanged = false;
        Constants.isGroupFollowChanged = false;
        Constants.isFriendListUnloaded = true;
        AppConstants.currentIndex = 0;
        GeTuiReceiver.sharedBuilder.setLength(0);
        for (Class<?> holder : new Class<?>[] {PushManager.class, UMShareAPI.class, DeviceIdHelper.class,
                ImageUploader.class, EmojiManager.class}) {
            field(holder, "instance").set(null, null);
        }
    }
}
