package main.java.cn.velrenex.hybcanlendar.ui;

import static cn.velrenex.hybcanlendar.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import cn.velrenex.hybcanlendar.R;
import cn.velrenex.hybcanlendar.stub.ServerStandIn;

import java.util.concurrent.Callable;

import main.java.cn.velrenex.hybcanlendar.util.AppHelper;
import main.java.cn.velrenex.hybcanlendar.util.ListUtil;
import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;
import main.java.cn.velrenex.hybcanlendar.util.service.DownloadService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job J5: the two update prompts the main screen raises when it is created, the optional update
 * and the once-a-day download page.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdatePromptsTest {

    private static ServerStandIn server;

    @BeforeClass
    public static void startServer() {
        server = ServerStandIn.start();
    }

    @Test
    public void j5_mainScreenOffersTheUpdateAndOnceADayTheDownloadPage() throws Exception {
        server.reset();
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        AlvoLixActivity.checkVersion(main);
        idleUntil("update prompt", new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof OptionalUpdateDownloader;
            }
        });
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("9.9", ((TextView) prompt.findViewById(R.id.title_text)).getText().toString());
        prompt.findViewById(R.id.ok_btn).performClick();
        Intent download = shadowOf(main.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());

        AppHelper.checkAppUpdate(main);
        idleUntil("download page prompt", new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        Dialog daily = ShadowDialog.getLatestDialog();
        TextView go = (TextView) daily.findViewById(R.id.ok_btn);
        assertEquals("去下载", go.getText().toString());
        go.performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(server.baseUrl() + "files/beiyun-9.9.apk", page.getDataString());
        assertEquals(ListUtil.getTodayDate(), UserPrefs.getString(main, "download_tag", ""));

        server.reset();
        AppHelper.checkAppUpdate(main);
        assertNull(server.last("api/v1/download/android"));
    }
}
