/*
 * Launches the app as a user would and saves a screenshot of each screen reached. start resolves
 * the launcher activity from the manifest and opens it. It then idles past the splash delay and
 * follows the next started intent, until none comes or five hops have passed. When the hyb.token
 * system property is set, signIn first writes that seed user's token, id and name into UserPrefs.
 * open builds each activity and gives its first requests time to be answered, and shoot draws its
 * decor view into target/screens with a running number.
 */
package main.java.cn.velrenex.hybcanlendar;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import cn.velrenex.hybcanlendar.AppTestSupport;
import cn.velrenex.hybcanlendar.stub.ServerStandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): runs the app in its host. The server stand-in comes up, the manifest's
 * launcher intent starts the splash, the splash routes on (no token: the login screen; with
 * -Dhyb.token=TOKEN the seed user holding that token is signed in first: the main screen), and a
 * screenshot of each screen reached is written to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends AppTestSupport.WithServer {

    /**
     * shots numbers the PNG files in the order the screens were reached.
     */
    private final File screens = new File("target/screens");
    private int shots;

    @Test
    public void start() throws Exception {
        // The default, an empty property, skips sign-in.
        String token = System.getProperty("hyb.token", "");
        if (!token.isEmpty()) {
            signIn(app, server, token);
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // Resolves the launcher intent against the manifest instead of naming an activity; only
        // the first match is used.
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        assertTrue("no launcher activity in the manifest", !found.isEmpty());
        ActivityInfo info = found.get(0).activityInfo;
        // The component must be set, since open loads the class from getComponent().
        launcher.setClassName(info.packageName, info.name);

        Activity screen = open(launcher);
        // The splash routes on after its 2 s delay; the screen it starts is opened in its place.
        for (int i = 0; i < 5; i++) {
            // 2100 ms passes the splash's 2 s delay; the loop follows at most five screens.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
            // getNextStartedActivity returns null when nothing was started, which ends the loop on
            // the current screen.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                break;
            }
            screen = open(next);
        }
        System.out.println("start: ended on " + screen.getClass().getName() + ", screenshots in "
                + screens.getAbsolutePath());
        for (ServerStandIn.Received request : server.received()) {
            System.out.println("start: the stand-in answered " + request.path);
        }
    }

    private static void signIn(Application app, ServerStandIn server, String token) {
        Map<String, Object> user = null;
        // If several rows match, the last one wins; no match fails the assertion below.
        for (Map<String, Object> row : server.table("users")) {
            if (token.equals(row.get("accesstoken"))) {
                user = row;
            }
        }
        assertNotNull("no seed user holds the token " + token, user);
        UserPrefs.putString(app, UserPrefs.USER_ACCESS_TOKEN, token);
        // String.valueOf turns a missing value into the text "null" instead of throwing.
        UserPrefs.putString(app, UserPrefs.USER_ID, String.valueOf(user.get("user_id")));
        UserPrefs.putString(app, UserPrefs.USER_NAME, String.valueOf(user.get("nick_name")));
    }

    private Activity open(Intent intent) throws Exception {
        // The component's class is loaded by name and must extend Activity, or asSubclass throws
        // ClassCastException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Lets the screen's first requests to the stand-in answer before it is drawn.
        for (int i = 0; i < 50; i++) {
            // Fifty rounds of 20 ms looper time plus a 10 ms real sleep, so answers coming back on
            // other threads can be posted and handled.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        shoot(activity);
        return activity;
    }

    private void shoot(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // Math.max(1, …) keeps createBitmap from throwing on a decor view that has no size yet.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // mkdirs creates target/screens on first use and does nothing when the folder exists.
        screens.mkdirs();
        // Names start with the running shot count, followed by the activity's simple class name.
        File file = new File(screens, (++shots) + "-" + activity.getClass().getSimpleName() + ".png");
        FileOutputStream out = new FileOutputStream(file);
        try {
            // PNG is lossless, so the quality 100 has no effect; the finally closes the stream
            // even when compress throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        System.out.println("start: " + file.getPath());
    }
}
