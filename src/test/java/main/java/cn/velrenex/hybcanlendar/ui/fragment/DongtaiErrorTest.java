/*
 * Opens the user's group screen, finds its followed-posts fragment and lets the first load finish.
 * It then feeds that fragment's result callback a network error while the progress dialog is
 * showing. The test checks that the error path hides the dialog again.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import static cn.velrenex.hybcanlendar.AppTestSupport.idleUntil;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;

import cn.velrenex.hybcanlendar.AppTestSupport;

import com.android.volley.NoConnectionError;

import java.time.Duration;
import java.util.concurrent.Callable;

import main.java.cn.velrenex.hybcanlendar.ui.activity.MyGroupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * My activity's followed-posts tab when its first load ends in a network error.
 */
@RunWith(RobolectricTestRunner.class)
public class DongtaiErrorTest extends AppTestSupport.LoggedIn {

    @Test
    public void aNetworkErrorOnTheFirstLoadHidesTheProgressDialog() throws Exception {
        MyGroupActivity mine = Robolectric.buildActivity(MyGroupActivity.class).setup().get();
        DongtaiFragment found = null;
        // The loop keeps the last DongtaiFragment among the screen's fragments.
        for (Fragment fragment : mine.getSupportFragmentManager().getFragments()) {
            found = fragment instanceof DongtaiFragment ? (DongtaiFragment) fragment : found;
        }
        final DongtaiFragment posts = found;
        // The test waits until the first load has set the feed, then lets two seconds pass so the
        // dialogs it opened can close.
        idleUntil("first load answered", new Callable<Boolean>() {
            public Boolean call() {
                return posts.feed != null;
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // A dialog is shown first, so the dialog latest shown is the one the error callback must
        // dismiss.
        posts.showProgressDialog();
        new DongtaiResultCallback(posts, 0).onError(new NoConnectionError());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
