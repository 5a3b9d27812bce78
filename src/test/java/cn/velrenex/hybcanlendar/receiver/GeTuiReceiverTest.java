/*
 * Drives the push receiver end to end: each case broadcasts a JSON payload with the push action
 * and action code 10001, idles the main looper, then reads notification id 1 and the last intent
 * held by its content PendingIntent. Group, reply and found pushes are checked by target activity
 * and extras. The system push is checked by the stored notice counter and by launching the help
 * screen with the opened intent. A usermsg push must post nothing, so the notifications are
 * cancelled first and every case reads only what was last posted under id 1.
 */
package main.java.cn.velrenex.hybcanlendar.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.alvolix.ui.activity.ShowHelpActivity;

import main.java.cn.velrenex.hybcanlendar.ui.activity.ArticleDetailedActivity;
import main.java.cn.velrenex.hybcanlendar.ui.activity.GroupArticalActivity;
import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A Getui payload broadcast becomes a notification that opens the push's screen. */
@RunWith(RobolectricTestRunner.class)
public class GeTuiReceiverTest {

    @Test
    public void eachPushTypePostsItsNotification() {
        Application app = RuntimeEnvironment.getApplication();

        // A group push maps topic_id to the article_id extra and prefixes its message with the
        // hot-post label.
        Intent group = push("{\"type\":\"group\",\"msg\":\"新帖\",\"topic_id\":\"t7\"}");
        assertEquals(GroupArticalActivity.class.getName(), group.getComponent().getClassName());
        assertEquals("t7", group.getStringExtra("article_id"));
        Notification shown = shadowOf(manager()).getNotification(1);
        assertEquals("圈子热帖：新帖", shadowOf(shown).getContentText());
        // The custom sound is the raw resource whose id the receiver names.
        assertEquals("android.resource://" + app.getPackageName() + "/2131034118", shown.sound.toString());
        // The sound URI carries the numeric id, so this confirms that id resolves to the
        // notify_sound raw entry.
        assertEquals("notify_sound", app.getResources().getResourceEntryName(2131034118));

        // A reply push carries author_id as the "_id" extra and the JSON number floor_num as the
        // int extra reply_floor, so 4 comes back as 4.
        Intent reply = push("{\"type\":\"reply\",\"msg\":\"回复\",\"topic_id\":\"t7\",\"author_id\":\"r3\",\"floor_num\":4}");
        assertEquals(GroupArticalActivity.class.getName(), reply.getComponent().getClassName());
        assertEquals("r3", reply.getStringExtra("_id"));
        assertEquals(4, reply.getIntExtra("reply_floor", 0));

        // A found push routes to the article detail screen with article_from 1, and its author_id
        // field is read as the article URL.
        Intent found = push("{\"type\":\"found\",\"msg\":\"读\",\"topic_id\":\"a1\",\"author_id\":\"http://127.0.0.1/a1\"}");
        assertEquals(ArticleDetailedActivity.class.getName(), found.getComponent().getClassName());
        assertEquals(1, found.getIntExtra("article_from", 0));
        assertEquals("http://127.0.0.1/a1", found.getStringExtra("article_url"));
        assertEquals("每日一读：读", shadowOf(shadowOf(manager()).getNotification(1)).getContentText());

        Intent system = push("{\"type\":\"system\",\"msg\":\"公告\",\"topic_id\":\"通知\",\"url\":\"http://127.0.0.1/notice\"}");
        // After one system push the stored notific_number reads "1".
        assertEquals("1", UserPrefs.getString(app, "notific_number", ""));
        // The opened intent is handed to a real ShowHelpActivity, so the payload's url is checked
        // by what its WebView actually loaded.
        ShowHelpActivity help = Robolectric.buildActivity(ShowHelpActivity.class, system).setup().get();
        WebView page = (WebView) help.findViewById(com.alvolix.R.id.help_webview);
        assertEquals("http://127.0.0.1/notice", shadowOf(page).getLastLoadedUrl());

        // A user message posts nothing.
        manager().cancelAll();
        broadcast("{\"type\":\"usermsg\",\"msg\":\"x\"}");
        assertNull(shadowOf(manager()).getNotification(1));
    }

    /** Sends the payload as the push service does and returns the intent its notification opens. */
    private static Intent push(String json) {
        broadcast(json);
        // The last saved intent is the one a tap lands on when the PendingIntent holds several.
        Intent[] opened = shadowOf(shadowOf(manager()).getNotification(1).contentIntent).getSavedIntents();
        return opened[opened.length - 1];
    }

    private static void broadcast(String json) {
        Intent intent = new Intent("com.igexin.sdk.action.cn.velrenex.hybcanlendar");
        // Action 10001 and a byte-array payload are the fields the receiver reads from the
        // broadcast.
        intent.putExtra("action", 10001);
        intent.putExtra("payload", json.getBytes());
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Delivery to the receiver is queued on the main looper; idling runs it so the
        // notification exists when this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static NotificationManager manager() {
        return (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
