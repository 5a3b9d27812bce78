/*
 * Robolectric tests for three things: re-syncing data from the settings screen, reporting finished
 * usage days when a screen resumes, and binding and unbinding the push alias. Each test seeds
 * local rows or rows in the inherited `server` tables, builds an activity with setup(), and
 * triggers the work with a click or with the resume alone. It then polls with
 * AppTestSupport.idleUntil until a toast, a row count or a dialog state shows the background work
 * has ended. The tests share the inherited `app`, `db` and `server` fields. Toasts and dialogs are
 * read as the latest one shown, so each check has to follow the action it is meant to observe.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Build;
import android.os.Looper;

import calendar.CalMenstDB;
import calendar.DayRecord;

import cn.velrenex.hybcanlendar.AppTestSupport;
import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.CustomDate;
import com.alvolix.util.CommonUtils;
import com.alvolix.util.UserPrefs;
import com.alvolix.util.cycle.DayRecordManager;
import com.alvolix.util.cycle.MenstCycleUtil;
import com.igexin.sdk.PushManager;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import main.java.cn.velrenex.hybcanlendar.ui.AlvoLixActivity;
import main.java.cn.velrenex.hybcanlendar.util.AppHelper;
import main.java.cn.velrenex.hybcanlendar.util.ListUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Re-sync from Settings, the usage report on a screen's resume and the push alias. */
@RunWith(RobolectricTestRunner.class)
public class SettingSyncTest extends AppTestSupport.LoggedIn {

    @Test
    public void resyncFromSettingsEndsWithTheSameData() throws Exception {
        // Seeds one local period start and one local record before the sync, so the checks below
        // can show that the re-sync keeps them once each and does not duplicate them.
        MenstCycleUtil.saveMenstDate(app, new CustomDate(2024, 5, 1), null);
        DayRecord temperature = new DayRecord();
        temperature.setRecord_date("2024-05-02");
        temperature.setType(1);
        temperature.setVal("36.6");
        DayRecordManager.insertRecord(app, temperature);
        // A second record exists only on the server, keyed by the server's column names such as
        // record_date_new and val, so the sync has to download it into the local table.
        Map<String, Object> other = new LinkedHashMap<String, Object>();
        other.put("_id", "31");
        other.put("user_id", "1");
        other.put("record_date_new", "2024-05-03");
        other.put("type", "3");
        other.put("val", "拉丝");
        server.table("day_records").add(other);

        // The click only starts the re-sync. The success toast appears when the background work
        // ends, so the test waits for that toast before reading any table.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.synchronization_data).performClick();
        AppTestSupport.idleUntil("同步成功", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "同步成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });

        // Two rows means one uploaded local record plus one downloaded server record. Any third
        // row would mean the download brought the uploaded record back as a duplicate.
        assertEquals(2, db.getDayRecordDao().count());
        DayRecord restored = DayRecordManager.queryByDateAndType(app, "2024-05-02", 1).get(0);
        assertEquals("36.6", restored.getVal());
        // The test expects the upload's row at index 1 of the server table, after the row added
        // above. That row's id must have been written back as the local record's server id.
        assertEquals(server.table("day_records").get(1).get("_id"), restored.getServer_id());
        assertEquals("拉丝", DayRecordManager.queryByDateAndType(app, "2024-05-03", 3).get(0).getVal());
        CalMenstDB period = db.getCalMenstDBDao().loadAll().get(0);
        assertEquals(1, db.getCalMenstDBDao().count());
        assertEquals("2024-05-01", period.getMenstComeDay());
        // Synced: the server id or, when the update's answer comes after the download, the cal id.
        assertFalse(period.getService_id().isEmpty() || "1".equals(period.getService_id()));
    }

    @Test
    public void finishedUsageDaysReachLevelRecordAndOnlyTodayStays() throws Exception {
        // Two days are stored. The past day should be reported and then deleted, while today's day
        // is still open and has to stay.
        AppHelper.saveDayUsage(app, "2024-05-01", 600000L);
        AppHelper.saveDayUsage(app, ListUtil.getTodayDate(), 1000L);

        // No click is needed, because building and resuming the settings screen is enough to send
        // the usage report.
        Robolectric.buildActivity(SettingActivity.class).setup();
        AppTestSupport.idleUntil("sent day cleared", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A count below two means the reported day has been deleted locally, which happens
                // only after the report was sent.
                return db.getDayUseDBDao().count() < 2;
            }
        });
        // The single remaining row must be today's date, so only the finished day was removed.
        assertEquals(ListUtil.getTodayDate(), db.getDayUseDBDao().loadAll().get(0).getDate());

        Map<String, Object> usage = server.table("usage").get(0);
        // The report carries the stored duration unchanged, the device's Build.MODEL and the
        // logged-in user id "1".
        assertEquals(600000L, usage.get("run_second"));
        assertEquals(Build.MODEL, usage.get("devive_type"));
        assertEquals("1", usage.get("user_id"));
    }

    @Test
    public void aliasBoundForStoredUserAndUnboundAtLogout() {
        // Starting the main activity binds the alias that CommonUtils.toPushAlias derives from the
        // stored user id "1".
        Robolectric.buildActivity(AlvoLixActivity.class).setup();
        assertEquals(CommonUtils.toPushAlias("1"), PushManager.getInstance().getAlias());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Logging out from settings must both unbind the alias and empty the stored user_id
        // preference.
        settings.findViewById(R.id.login_out_layout).performClick();

        assertNull(PushManager.getInstance().getAlias());
        assertTrue(UserPrefs.getStringPref(app, "user_id", "").isEmpty());
    }

    @Test
    public void resyncWithNoRecordsOnTheServerEnds() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The sync row has to be visible for the logged-in user before it is clicked.
        assertTrue(settings.findViewById(R.id.synchronization_data).isShown());
        settings.findViewById(R.id.synchronization_data).performClick();
        // The loading dialog is captured right after the click and before any idling, so the test
        // can later confirm that the same dialog is dismissed.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        AppTestSupport.idleUntil("同步成功", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "同步成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // One more second of main-looper time lets a delayed dismissal run after the toast.
        // Without it the dialog could still be showing when checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(loading.isShowing());
    }
}
