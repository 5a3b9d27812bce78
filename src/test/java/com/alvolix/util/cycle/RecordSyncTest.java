/*
 * Tests sync between the local day-record and period tables and the server. Each test seeds local
 * rows or server tables, then starts AlvoLixActivity or calls DayRecordManager so that sync runs.
 * It waits with AppTestSupport.idleUntil until the stored rows show the round trip, then compares
 * the server tables with the DAO rows. The app, db and server fields are inherited from
 * AppTestSupport.LoggedIn. The record and row helpers build the inputs.
 */
package com.alvolix.util.cycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import calendar.CalMenstDB;
import calendar.DayRecord;
import calendar.DayRecordDao;

import cn.velrenex.hybcanlendar.AppTestSupport;

import com.alvolix.mode.CustomDate;
import com.alvolix.util.UserPrefs;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import main.java.cn.velrenex.hybcanlendar.ui.AlvoLixActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The calendar's periods and day records kept in step with the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RecordSyncTest extends AppTestSupport.LoggedIn {

    @Test
    public void recordsMadeOnTheCalendarReachServerAndKeepTheirIds() throws Exception {
        // A period starting 2024-05-01 and a type 16 record with value 3.0 are stored locally
        // before the activity opens, so its start has something to upload.
        MenstCycleUtil.saveMenstDate(app, new CustomDate(2024, 5, 1), null);
        DayRecordManager.insertRecord(app, record("2024-05-02", 16, "3.0"));

        // Setting up the main activity is what starts the upload here; the test calls no sync
        // method itself.
        Robolectric.buildActivity(AlvoLixActivity.class).setup();
        AppTestSupport.idleUntil("server ids stored", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                db.clear(); // read what is stored, not the session's cached rows
                // Both ids must be written back before the assertions below read them, so the wait
                // needs both: a non-empty server id on the day record and a period service id
                // other than "1".
                return !isBlank(db.getDayRecordDao().loadAll().get(0).getServer_id())
                        && !"1".equals(db.getCalMenstDBDao().loadAll().get(0).getService_id());
            }
        });

        Map<String, Object> day = server.table("day_records").get(0);
        assertEquals("3.0", day.get("val"));
        // The server's _id for the uploaded row must equal the server id stored on the local row.
        assertEquals(day.get("_id"), db.getDayRecordDao().loadAll().get(0).getServer_id());
        Map<String, Object> period = server.table("menst").get(0);
        assertEquals("2024-05-01", period.get("menst_comeday"));
        CalMenstDB stored = db.getCalMenstDBDao().loadAll().get(0);
        assertEquals(period.get("cal_id"), stored.getService_id());
        // A count of 1 shows the local period row was updated in place rather than joined by a
        // second row for the server copy.
        assertEquals(1, db.getCalMenstDBDao().count());
    }

    @Test
    public void freshInstallWithTokenRestoresServerRecordsPaged() throws Exception {
        // Clearing this preference is the fresh-install condition the test name refers to, with a
        // token already present from LoggedIn.
        UserPrefs.setStringPref(app, "updata_menses_data", "");
        server.table("menst").add(row("_id", "11", "user_id", "1", "cal_id", "c1", "year_month", "2024-04",
                "menst_comeday", "2024-04-03", "menst_goday", "2024-04-07", "menst_days", "5",
                "premenst_comeday", "2024-03-06", "premenst_goday", "2024-03-10"));
        // Creates 150 rows with _id 100 to 249 and dates cycling from 2024-04-10 to 2024-04-29.
        // Only i = 0 has type 7 and val 1; the rest are type 1 with values 36.0 to 36.9.
        for (int i = 0; i < 150; i++) {
            server.table("day_records").add(row("_id", String.valueOf(100 + i), "user_id", "1",
                    "record_date_new", "2024-04-" + (10 + i % 20), "type", i == 0 ? "7" : "1",
                    "val", i == 0 ? "1" : "36." + i % 10, "sj_date", "0"));
        }

        Robolectric.buildActivity(AlvoLixActivity.class).setup();
        AppTestSupport.idleUntil("150 records restored", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return db.getDayRecordDao().count() == 150 && db.getCalMenstDBDao().count() == 1;
            }
        });

        // The last list request has start 100, so the restore fetched the 150 rows over more than
        // one page.
        assertEquals("100", server.last("api/new/user_action/daily_record_list_new").params.get("start"));
        CalMenstDB period = db.getCalMenstDBDao().loadAll().get(0);
        assertEquals("11", period.getService_id());
        assertEquals("2024-04-07", period.getMenstGoDay());
        assertEquals("2024-03-10", period.getPremenstGoDay());
        DayRecord first = db.getDayRecordDao().queryBuilder().where(DayRecordDao.Properties.Server_id.eq("100")).unique();
        // The type 7 row's server val "1" is stored as display text, so restore maps coded values
        // for that type.
        assertEquals("无措施", first.getVal());
        // year_mouth is derived from record_date_new: 2024-04-10 gives 2024-04.
        assertEquals("2024-04", first.getYear_mouth());
    }

    @Test
    public void deletingASyncedRecordRemovesItOnServerAndUnsyncedOnlyLocally() throws Exception {
        server.table("day_records").add(row("_id", "21", "user_id", "1", "record_date_new", "2024-05-02",
                "type", "16", "val", "3.0", "sj_date", "0"));
        // Only synced has a server id, matching server row 21; local exists on the device alone.
        final DayRecord synced = record("2024-05-02", 16, "3.0");
        synced.setServer_id("21");
        DayRecord local = record("2024-05-03", 16, "2.0");
        DayRecordManager.insertRecord(app, synced);
        DayRecordManager.insertRecord(app, local);

        // A record without a server id is deleted without any delete request.
        DayRecordManager.deleteRecord(app, local);
        assertNull(server.last("api/new/user_action/daily_record_delete"));
        DayRecordManager.deleteRecord(app, synced);
        // The synced delete finishes asynchronously; the wait ends once the local table is empty.
        AppTestSupport.idleUntil("synced record deleted", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return db.getDayRecordDao().count() == 0;
            }
        });

        // The delete request sends the record's type 16 as t and removes the server row.
        assertEquals("16", server.last("api/new/user_action/daily_record_delete").params.get("t"));
        assertTrue(server.table("day_records").isEmpty());
    }

    /**
     * Builds an unsynced record for user 1. year_mouth is the first seven characters of the date
     * (2024-05-02 gives 2024-05), and record_id comes from DayRecordManager.buildUniqueKey.
     */
    private DayRecord record(String date, int type, String val) {
        DayRecord r = new DayRecord();
        r.setRecord_date(date);
        r.setType(type);
        r.setVal(val);
        r.setYear_mouth(date.substring(0, 7));
        r.setRecord_id(DayRecordManager.buildUniqueKey(app, "test"));
        r.setUser_id("1");
        return r;
    }

    /**
     * Arguments alternate key and value; an odd count throws ArrayIndexOutOfBoundsException on the
     * last key. LinkedHashMap keeps the insertion order.
     */
    private static Map<String, Object> row(String... keysAndValues) {
        Map<String, Object> row = new LinkedHashMap<String, Object>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }

    private static boolean isBlank(String s) {
        return s == null || s.isEmpty();
    }
}
