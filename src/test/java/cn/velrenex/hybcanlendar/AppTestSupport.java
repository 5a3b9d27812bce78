package cn.velrenex.hybcanlendar;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alvolix.util.request.RequestQueueHolder;
import com.android.volley.RequestQueue;

import butterknife.internal.DebouncingOnClickListener;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/**
 * What the app's tests share: idling the main looper while the app's requests run, and a fresh
 * start of the process-wide state Robolectric keeps from one test to the next.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Runs the main looper until the condition holds, failing after 20 s. */
    public static void idleUntil(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("not within 20 s: " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Drops what a new app process would not have: Volley's queue (a request whose answer an
     * earlier test never delivered keeps later requests for its URL waiting) and EventBus' default
     * bus (screens of earlier tests stay registered and answer the events too), and ButterKnife's
     * click gate (closed by a click whose re-opening post an earlier test never ran).
     */
    public static void freshProcessState() throws Exception {
        Field queue = RequestQueueHolder.class.getDeclaredField("queue");
        queue.setAccessible(true);
        RequestQueue old = (RequestQueue) queue.get(null);
        if (old != null) {
            old.stop();
        }
        queue.set(null, null);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
    }
}
