package cn.velrenex.hybcanlendar;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import cn.velrenex.hybcanlendar.stub.ServerStandIn;

import com.alvolix.util.request.RequestQueueHolder;
import com.android.volley.RequestQueue;

import butterknife.internal.DebouncingOnClickListener;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.Set;
import java.util.concurrent.Callable;

import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;

import org.robolectric.RuntimeEnvironment;

/**
 * What the app's tests share: idling the main looper while the app's requests run, and a fresh
 * start of the process-wide state Robolectric keeps from one test to the next.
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

    /** Reloads the server stand-in's store and logs seed user 1 in (token-1); gives the app. */
    public static Application logIn(ServerStandIn server) {
        server.reset();
        Application app = RuntimeEnvironment.getApplication();
        UserPrefs.putString(app, "user_accesstoken", "token-1");
        UserPrefs.putString(app, "user_id", "1");
        return app;
    }

    /**
     * Drops what a new app process would not have: Volley's queue (a request whose answer an
     * earlier test never delivered keeps later requests for its URL waiting; one still on the wire
     * is let end first, so it can't reach the next test's server store) and EventBus' default
     * bus (screens of earlier tests stay registered and answer the events too), and ButterKnife's
     * click gate (closed by a click whose re-opening post an earlier test never ran).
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
    }
}
