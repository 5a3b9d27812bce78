/*
 * Checks the two prompts AlvoLixActivity raises on creation against the test server: an optional
 * update dialog whose OK button starts DownloadService, and an update dialog whose button opens
 * the APK address and stores today's date under download_tag. The screen is then created a second
 * time on the same day. That second start must ask for the latest version again but never request
 * the download page, which shows the stored date suppresses the daily prompt. Dialogs are found by
 * their simple class name among those Robolectric has shown.
 */
package main.java.cn.velrenex.hybcanlendar.ui;

import static cn.velrenex.hybcanlendar.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import cn.velrenex.hybcanlendar.AppTestSupport;
import cn.velrenex.hybcanlendar.R;

import java.util.concurrent.Callable;

import main.java.cn.velrenex.hybcanlendar.util.ListUtil;
import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;
import main.java.cn.velrenex.hybcanlendar.util.service.DownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The two update prompts the main screen raises when it is created, the optional update
 * and the once-a-day download page.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdatePromptsTest extends AppTestSupport.WithServer {

    @Test
    public void mainScreenOffersTheUpdateAndOnceADayTheDownloadPage() throws Exception {
        AlvoLixActivity main = Robolectric.buildActivity(AlvoLixActivity.class).setup().get();
        // Both dialogs come from asynchronous requests that may finish in either order, so the
        // test polls until both are showing.
        idleUntil("both prompts", new Callable<Boolean>() {
            public Boolean call() {
                return prompt("OptionalUpdateDownloader") != null && prompt("UpdateDialog") != null;
            }
        });
        Dialog update = prompt("OptionalUpdateDownloader");
        // The title shows version 9.9, the same version as the APK file name checked below.
        assertEquals("9.9", ((TextView) update.findViewById(R.id.title_text)).getText().toString());
        update.findViewById(R.id.ok_btn).performClick();
        Intent download = shadowOf(main.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());

        TextView go = (TextView) prompt("UpdateDialog").findViewById(R.id.ok_btn);
        assertEquals("去下载", go.getText().toString());
        go.performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(server.baseUrl() + "files/beiyun-9.9.apk", page.getDataString());
        // Today's date under download_tag is what the next creation compares against.
        assertEquals(ListUtil.getTodayDate(), UserPrefs.getString(main, "download_tag", ""));

        // After the reset, the checks below see only requests made by the second screen.
        server.reset();
        Robolectric.buildActivity(AlvoLixActivity.class).setup();
        idleUntil("version asked again", new Callable<Boolean>() {
            public Boolean call() {
                return server.last("api/v1/last_version/android") != null;
            }
        });
        // No download request means the daily page was skipped because the tag already holds
        // today's date.
        assertNull(server.last("api/v1/download/android"));
    }

    /** The prompt of that dialog class on screen, or null. */
    private static Dialog prompt(String kind) {
        // The shown-dialogs list can also hold dialogs already dismissed, hence the isShowing
        // check.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.getClass().getSimpleName().equals(kind) && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }
}
