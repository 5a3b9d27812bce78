/*
 * Robolectric tests for the rows of the settings screen and the screens they lead to: rating,
 * feedback with an optional picture, the version check with its download service, about, logout,
 * sharing the app and the Weibo callback activity. Each test builds an activity with setup() and
 * performs a click. It then reads the result from the next started intent or service, the latest
 * toast or dialog, the preferences, the DAO counts, or the rows and requests recorded by the
 * inherited `server`. Network work is awaited with idleUntil on a visible effect, such as the
 * activity finishing or a dialog appearing. The pickPicture helper feeds a chosen file back
 * through the photo picker's activity result.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import static cn.velrenex.hybcanlendar.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import calendar.CalMenstDB;
import calendar.DayRecord;

import cn.velrenex.hybcanlendar.AppTestSupport;
import cn.velrenex.hybcanlendar.R;

import com.alvolix.DatabaseHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import main.java.cn.velrenex.hybcanlendar.WBShareActivity;
import main.java.cn.velrenex.hybcanlendar.WelcomeActivity;
import main.java.cn.velrenex.hybcanlendar.util.Constants;
import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;
import main.java.cn.velrenex.hybcanlendar.util.service.DownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings rows, feedback, the version check with the
 * download, about, logout, sharing the app and the Weibo callback, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTestSupport.LoggedIn {

    @Test
    public void settingsRowsOpenTheirScreens() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The logout row is visible for the logged-in user; the end of this test shows it hidden
        // under a different USER_THIRD value.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_out_layout).getVisibility());
        activity.findViewById(R.id.user_reply_layout).performClick();
        Intent feedback = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        // The feedback screen has to be opened in MODE_FEEDBACK. The 0 passed here is only the
        // fallback returned when the extra is absent.
        assertEquals(FeedbackActivity.MODE_FEEDBACK, feedback.getIntExtra(FeedbackActivity.editFlagKey, 0));
        activity.findViewById(R.id.about_us_layout).performClick();
        assertEquals(AboutUsActivty.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Storing 9 under USER_THIRD before building a second screen makes that screen's logout
        // row GONE.
        UserPrefs.putInt(app, UserPrefs.USER_THIRD, 9);
        SettingActivity loggedOut = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, loggedOut.findViewById(R.id.login_out_layout).getVisibility());
    }

    @Test
    public void rateOpensTheMarketOrSaysThereIsNone() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.give_good_comment_layout).performClick();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // Rating opens the market details page for the app's package id with ACTION_VIEW.
        assertEquals("market://details?id=cn.velrenex.hybcanlendar", market.getDataString());

        // checkActivities(true) makes Robolectric refuse intents that no activity resolves. The
        // second click therefore takes the failure path and shows the toast instead of starting an
        // activity.
        shadowOf(app).checkActivities(true);
        activity.findViewById(R.id.give_good_comment_layout).performClick();
        assertEquals("Couldn't launch the market !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackWithAPictureReachesTheServer() throws Exception {
        Intent intent = new Intent(app, FeedbackActivity.class).putExtra(FeedbackActivity.editFlagKey, 1);
        final FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        // Submitting with empty text shows the prompt toast and sends nothing, which is why no
        // request to the feedback endpoint is recorded.
        activity.findViewById(R.id.tv_tijiao).performClick();
        assertEquals("请输入您的反馈信息~", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("api/v1/user/feedback"));

        File picture = new File(app.getCacheDir(), "shot.jpg");
        // Three arbitrary bytes pass as a picture here because Robolectric's bitmap factory
        // accepts invalid image data unless told otherwise, as the next test does.
        java.nio.file.Files.write(picture.toPath(), new byte[] {1, 2, 3});
        // The picture is attached before the text is filled in. The submit below then uploads it
        // along with the text and the contact field.
        pickPicture(activity, picture);
        ((EditText) activity.findViewById(R.id.feedback_edittext)).setText("记录页面打不开");
        ((EditText) activity.findViewById(R.id.user_info_edit)).setText("13800000001");
        activity.findViewById(R.id.tv_tijiao).performClick();
        // The activity finishing marks the end of the whole submit, so the server tables can be
        // read safely afterwards.
        idleUntil("feedback sent", new Callable<Boolean>() {
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertEquals("记录页面打不开", server.table("feedback").get(0).get("info"));
        assertEquals("13800000001", server.table("feedback").get(0).get("contect"));
        String imgs = (String) server.table("feedback").get(0).get("imgs");
        // The imgs field must start with the host from the hyb.img.host system property, which
        // shows the picture was uploaded and its address stored with the feedback.
        assertTrue(imgs, imgs.startsWith(System.getProperty("hyb.img.host")));
        // The first request the server received must use PUT, so it comes before the request that
        // stores the feedback.
        assertEquals("PUT", server.received().get(0).method);
    }

    @Test
    public void feedbackWithAnUnreadablePictureIsSentWithoutIt() throws Exception {
        Intent intent = new Intent(app, FeedbackActivity.class).putExtra(FeedbackActivity.editFlagKey, 1);
        final FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        // gone.jpg is never written, so the picked path points to a file that does not exist.
        pickPicture(activity, new File(app.getCacheDir(), "gone.jpg"));
        ((EditText) activity.findViewById(R.id.feedback_edittext)).setText("图片发不出去");
        // Turning off invalid image data makes decoding fail, so the submit has to carry on
        // without the picture instead of failing.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        activity.findViewById(R.id.tv_tijiao).performClick();
        idleUntil("feedback sent", new Callable<Boolean>() {
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        // An empty imgs field shows the feedback was still stored, just without a picture.
        assertEquals("", server.table("feedback").get(0).get("imgs"));
    }

    @Test
    public void feedbackTextKeepsItsSpaces() throws Exception {
        Intent intent = new Intent(app, FeedbackActivity.class).putExtra(FeedbackActivity.editFlagKey, 1);
        final FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.feedback_edittext)).setText("Android 15 记录页面打不开");
        activity.findViewById(R.id.tv_tijiao).performClick();
        idleUntil("feedback sent", new Callable<Boolean>() {
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertEquals("Android 15 记录页面打不开", server.table("feedback").get(0).get("info"));
    }

    @Test
    public void newerVersionPromptsAndTheDownloadFetchesIt() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The version check runs after the click. The test waits until the latest dialog is an
        // UpdateDownloadKeepDialog, the prompt shown for a newer version.
        activity.findViewById(R.id.check_for_updates_layout).performClick();
        idleUntil("update prompt", new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof UpdateDownloadKeepDialog;
            }
        });
        // The check request must ask for type "artifact".
        assertEquals("artifact", server.last("api/v1/last_version/android").params.get("type"));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("修复已知问题", ((TextView) prompt.findViewById(R.id.content_text)).getText().toString());
        // Confirming the prompt closes it and starts DownloadService. The package URL is built
        // from server.baseUrl() and passed under the key DownloadService.a.
        prompt.findViewById(R.id.ok_btn).performClick();
        assertFalse(prompt.isShowing());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
        assertEquals(server.baseUrl() + "files/beiyun-9.9.apk", started.getStringExtra(DownloadService.a));

        // Robolectric only records startService calls, so the recorded intent is fed into a real
        // service instance by hand. startCommand(0, 1) runs it with flags 0 and start id 1.
        Robolectric.buildService(DownloadService.class, started).create().startCommand(0, 1);
        idleUntil("package downloaded", new Callable<Boolean>() {
            public Boolean call() {
                // The download counts as done once the service starts an activity, which is the
                // install intent checked next.
                return shadowOf(app).peekNextStartedActivity() != null;
            }
        });
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        File file = new File(install.getData().getPath());
        // The test expects the saved bytes to contain the file name, which ties the local file to
        // the body served for that path. The GET check then confirms the path was fetched.
        assertTrue(new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8").contains("beiyun-9.9.apk"));
        assertEquals("GET", server.last("files/beiyun-9.9.apk").method);

        // Setting the server's version to "1.0", the same version name the about screen shows,
        // makes a fresh check report that the app is current.
        server.table("versions").get(0).put("version", "1.0");
        SettingActivity current = Robolectric.buildActivity(SettingActivity.class).setup().get();
        current.findViewById(R.id.check_for_updates_layout).performClick();
        idleUntil("told it is current", new Callable<Boolean>() {
            public Boolean call() {
                return "您已是最新版".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void forcedLevelForTheInstalledVersionOnlySaysItIsCurrent() throws Exception {
        // Even with level "force", a server version equal to the installed "1.0" must only show
        // the current-version toast and never open an UpdateDownloadDialog.
        server.table("versions").get(0).put("version", "1.0");
        server.table("versions").get(0).put("level", "force");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.check_for_updates_layout).performClick();
        idleUntil("told it is current", new Callable<Boolean>() {
            public Boolean call() {
                return "您已是最新版".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateDownloadDialog);
    }

    @Test
    public void aboutShowsTheVersionName() {
        AboutUsActivty activity = Robolectric.buildActivity(AboutUsActivty.class).setup().get();
        // The shown version name must match the "1.0" that the version-check tests treat as
        // installed.
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.version_text)).getText().toString());
    }

    @Test
    public void logoutClearsTheUserAndRecordsAndReturnsToTheSplash() {
        // One period row and one day record are inserted so that logout has local data to delete.
        CalMenstDB period = new CalMenstDB();
        period.setCalId("c1");
        DatabaseHolder.getDaoSession(app).getCalMenstDBDao().insert(period);
        DayRecord record = new DayRecord();
        record.setRecord_id("r1");
        DatabaseHolder.getDaoSession(app).getDayRecordDao().insert(record);

        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.login_out_layout).performClick();
        // Logout empties the stored access token, deletes every row of both tables, starts
        // WelcomeActivity and finishes the settings screen, all within the click.
        assertEquals("", UserPrefs.getString(app, "user_accesstoken", ""));
        assertEquals(0, DatabaseHolder.getDaoSession(app).getCalMenstDBDao().count());
        assertEquals(0, DatabaseHolder.getDaoSession(app).getDayRecordDao().count());
        assertEquals(WelcomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareTheAppShowsTheInviteAndSendsTheLink() throws Exception {
        // Building the share screen requests the invite data. shareBean turns non-null once the
        // answer has been applied to the views.
        final FenXiangActivity activity = Robolectric.buildActivity(FenXiangActivity.class).setup().get();
        idleUntil("invite shown", new Callable<Boolean>() {
            public Boolean call() {
                return activity.shareBean != null;
            }
        });
        // The invite request must carry the fixture's access token, and the answer must fill the
        // user name and the invite code, which is also stored under my_fenxiang.
        assertEquals("token-1", server.last("api/v1/user/share").params.get("accesstoken"));
        assertEquals("小雨", ((TextView) activity.findViewById(R.id.tv_UserName)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.tv_HaoYunHao)).getText().toString().contains("HY0001"));
        assertTrue(UserPrefs.getString(app, "my_fenxiang", "").contains("HY0001"));

        activity.findViewById(R.id.ll_YouJian).performClick();
        // The mail row starts a wrapper intent whose EXTRA_INTENT holds the actual send intent,
        // the way a chooser does, so the test unwraps it.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The message text must carry both the invite code and Constants.DOWNLOAD_PAGE_URL.
        assertTrue(text, text.contains("HY0001") && text.contains(Constants.DOWNLOAD_PAGE_URL));
    }

    @Test
    public void weiboCallbackScreenStartsAndFinishes() {
        // The callback activity finishes itself as soon as setup() has run.
        assertTrue(Robolectric.buildActivity(WBShareActivity.class).setup().get().isFinishing());
    }

    /** Adds the picture to the feedback as the photo picker returns it. */
    private static void pickPicture(FeedbackActivity activity, File picture) {
        ArrayList<String> picked = new ArrayList<String>();
        picked.add(picture.getPath());
        // Clicking the add-picture button starts the picker. Its intent is answered with RESULT_OK
        // and the path list under SELECTED_PHOTOS, as the activity expects from the picker.
        activity.findViewById(R.id.addpci_btn).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), android.app.Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
    }
}
