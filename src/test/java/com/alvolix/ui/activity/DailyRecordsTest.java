package com.alvolix.ui.activity;

import static cn.velrenex.hybcanlendar.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import calendar.DayRecord;

import cn.velrenex.hybcanlendar.AppTestSupport;
import cn.velrenex.hybcanlendar.stub.ServerStandIn;

import com.alvolix.R;
import com.alvolix.mode.CustomDate;
import com.alvolix.mode.PaperRecordBean;
import com.alvolix.ui.adapter.PaperRecordAdpter;
import com.alvolix.util.TodayPrefs;
import com.alvolix.util.UserPrefs;
import com.alvolix.util.cycle.DayRecordManager;
import com.alvolix.util.cycle.MenstCycleUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import main.java.cn.velrenex.hybcanlendar.ui.activity.MyDiaryActivity;
import main.java.cn.velrenex.hybcanlendar.util.BitmapMemoryCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The daily record screens, driven as the user drives them, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DailyRecordsTest extends AppTestSupport.LoggedIn {

    /**
     * Record day for the mucus, symptom and diary tests. These use record types 3, 4 and 20 with
     * it, as the stored() calls show, while strips are type 8.
     */
    private static final String DAY = "2024-05-10";

    @Before
    public void setUp() throws Exception {
        // Storage reports as mounted, so any screen that checks external storage before writing
        // pictures sees it as available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void mucusIsStoredAndASecondTapClearsIt() {
        // cervical_type 3 is the same record type that stored(DAY, 3) reads back.
        ListView list = open(CervicalMucusActivity.class, new Intent()
                .putExtra("add_baidai_day", DAY).putExtra("cervical_type", 3)).findViewById(R.id.choice_listView);
        // The first tap on row 5 saves it as the day's type-3 record. The second tap on the same
        // row removes that record rather than saving it again.
        tap(list, 5);
        DayRecord saved = stored(DAY, 3).get(0);
        assertEquals("预测为排卵日", saved.getVal());
        assertEquals("cfb4cfb45efb5efb", saved.getVal_id());
        tap(list, 5);
        assertTrue(stored(DAY, 3).isEmpty());
    }

    @Test
    public void symptomsFromTheServerListAreStoredAndUploaded() throws Exception {
        // openSymptoms returns only once the server's four symptom names have arrived, so grid
        // positions 0 to 2 are rows that exist.
        AbsListView grid = openSymptoms().findViewById(R.id.point_grid);
        tap(grid, 0);
        tap(grid, 1);

        // Both taps end up in one record: names joined with commas in tap order, and ids joined
        // the same way.
        DayRecord saved = stored(DAY, 4).get(0);
        assertEquals("头痛,腹胀", saved.getVal());
        assertEquals("11,12", saved.getVal_id());
        // The whole server list is kept in prefs, including 乳房胀痛, which was not tapped.
        assertTrue(UserPrefs.getStringPref(app, "zhengzhuang_info", "").contains("乳房胀痛"));
        idleUntil("upload", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.received().toString().contains("头痛,腹胀");
            }
        });
    }

    @Test
    public void anEmptySymptomSelectionDeletesTheDaysRecord() throws Exception {
        AbsListView grid = openSymptoms().findViewById(R.id.point_grid);
        // Tapping the only selected symptom again leaves an empty selection. That deletes the
        // day's record instead of storing an empty value.
        tap(grid, 2);
        assertEquals("乳房胀痛", stored(DAY, 4).get(0).getVal());
        tap(grid, 2);
        assertTrue(stored(DAY, 4).isEmpty());
    }

    @Test
    public void stripResultsOfTheCycleAreListed() throws Exception {
        // A saved period start makes getCycleRange(app, 0) return the current cycle: [0] is its
        // start and [1] its end, as the period text below shows.
        MenstCycleUtil.saveMenstDate(app, new CustomDate(2024, 5, 1), null);
        String[] cycle = MenstCycleUtil.getCycleRange(app, 0);
        // Two rows are seeded on the cycle start, type 8 and type 10. Only the type-8 row is
        // expected in the list, hence the wait for size 1.
        Map<String, Object> strip = serverRow("81", "8", cycle[0]);
        strip.put("val", "强阳");
        strip.put("imgs", "http://img.photos.example/app/1/a.jpg");
        strip.put("sj_date", "1715300000");
        serverRow("82", "10", cycle[0]);

        final PaperRecordActivity screen = open(PaperRecordActivity.class, new Intent().putExtra("add_shizhi_from_flag", 0));
        idleUntil("strip list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.recordList.size() == 1;
            }
        });
        assertEquals("强阳", screen.recordList.get(0).val);
        assertEquals(1715300000L, screen.recordList.get(0).sj_date);
        // The list request names the cycle start and type 8.
        ServerStandIn.Received asked = server.last("api/new/user_action/daily_record_list");
        assertEquals(cycle[0], asked.params.get("start"));
        assertEquals("8", asked.params.get("t"));
        assertEquals("周期 " + cycle[0] + " 到 " + cycle[1], ((TextView) screen.findViewById(R.id.period_text)).getText());
    }

    @Test
    public void aPickedStripIsCroppedUploadedSavedAndDeleted() throws Exception {
        PaperRecordActivity list = open(PaperRecordActivity.class, new Intent().putExtra("add_shizhi_from_flag", 0));
        // The take-picture layout opens a dialog. Its cancle_btn is the choice that starts the
        // picture picker, as next(list) shows.
        list.findViewById(R.id.tack_pic_image_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancle_btn).performClick();
        PaperPicSelectActivity picker = open(PaperPicSelectActivity.class, next(list));
        Intent gallery = next(picker);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // The gallery result hands back the file Uri of a test picture written by photo().
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        picker.findViewById(R.id.iv_share).performClick();

        // iv_share crops the picture and starts the result screen. Its paper_pic_info holds a
        // local file path in imgs.
        Intent toSelect = next(picker);
        PaperRecordBean cropped = toSelect.getParcelableExtra("paper_pic_info");
        assertTrue(new File(cropped.imgs).length() > 0);
        final PaperSelectActivity select = open(PaperSelectActivity.class, toSelect);
        // Row 1 is the result sent as 阳性. Row 2 is sent as 阴性 in a later test.
        tap((ListView) select.findViewById(R.id.choice_listView), 1);
        select.findViewById(R.id.right_btn2).performClick();
        idleUntil("saved", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return select.isFinishing();
            }
        });

        Map<String, String> sent = server.last("api/new/user_action/daily_record").params;
        assertEquals("阳性", sent.get("val"));
        assertEquals("8", sent.get("t"));
        assertTrue(sent.get("sj_url").startsWith(imageHost() + "app/"));
        assertTrue(server.received().toString().contains("PUT hyb-imgs/app/"));
        PaperRecordBean result = shadowOf(select).getResultIntent().getParcelableExtra("paper_pic_info");
        assertEquals("阳性", result.val);
        // Locally the type-8 record keeps the uploaded URL, not the cropped file's path.
        assertEquals(sent.get("sj_url"), DayRecordManager.queryByType(app, "8").get(0).getImgs());
        assertEquals("阳性", TodayPrefs.getString(app, "user_today_shizhi", ""));

        final Map<String, Object> onServer = server.table("day_records").get(0);
        // The server row's _id goes onto the bean before it is reopened in edit mode
        // (paper_from_edit 1), so the delete can name that row.
        result._id = String.valueOf(onServer.get("_id"));
        final PaperSelectActivity edit = open(PaperSelectActivity.class, new Intent()
                .putExtra("paper_pic_info", result).putExtra("paper_from_edit", 1));
        edit.findViewById(R.id.delete_paper).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        idleUntil("deleted", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // With no type-8 rows left, queryByType returns null rather than an empty list.
                return edit.isFinishing() && DayRecordManager.queryByType(app, "8") == null;
            }
        });
        assertTrue(!server.table("day_records").contains(onServer));
    }

    @Test
    public void aStripPictureThatArrivesLateStaysOutOfTheRowReusedForAnother() throws Exception {
        final String url = imageHost() + "app/1/late.jpg";
        // A raw PUT first puts bytes at the picture URL and must answer 200, so the adapter's load
        // of that URL has something to fetch.
        HttpURLConnection put = (HttpURLConnection) new URL(url).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.getOutputStream().write(new byte[] {1, 2, 3});
        assertEquals(200, put.getResponseCode());
        PaperRecordBean remote = new PaperRecordBean();
        remote.imgs = url;
        PaperRecordActivity screen = open(PaperRecordActivity.class, new Intent().putExtra("add_shizhi_from_flag", 0));
        PaperRecordAdpter adapter = new PaperRecordAdpter(screen, Arrays.asList(remote, new PaperRecordBean()), false);
        ListView list = new ListView(screen);
        // The row built for the remote picture is reused at once for a bean with no picture,
        // before the load finishes.
        View row = adapter.getView(0, null, list);
        adapter.getView(1, row, list);
        idleUntil("picture loaded", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait is on the memory cache, so the check below runs only after the late
                // bitmap has arrived.
                return BitmapMemoryCache.getInstance(app).get(url) != null;
            }
        });
        ImageView image = (ImageView) row.findViewById(R.id.paper_imageview);
        // The reused row must still show a BitmapDrawable with no bitmap. This means the late
        // picture did not land in it.
        assertNull(((BitmapDrawable) image.getDrawable()).getBitmap());
    }

    @Test
    public void afterAStrongPositiveTodayTheWeakerResultIsAskedAbout() throws Exception {
        // Today's strip pref is set to 强阳 so that saving a weaker result triggers the
        // strong-to-weak question.
        TodayPrefs.setString(app, "user_today_shizhi", "强阳");
        PaperRecordBean remote = new PaperRecordBean();
        remote.imgs = "http://img.photos.example/app/1/b.jpg";
        PaperSelectActivity select = open(PaperSelectActivity.class, new Intent().putExtra("paper_pic_info", remote));
        tap((ListView) select.findViewById(R.id.choice_listView), 2);
        select.findViewById(R.id.right_btn2).performClick();

        AlertDialog asked = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您的测试结果是否首次由强转弱？", ((TextView) asked.findViewById(R.id.title_text)).getText());
        // Confirming the question shows a notice. Its bottom_text goes on to the save, and the
        // request carries 阴性.
        asked.findViewById(R.id.ok_btn).performClick();
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("恭喜你，卵子要破壳而出啦，请抓紧时间~", ((TextView) notice.findViewById(R.id.title_text)).getText());
        notice.findViewById(R.id.bottom_text).performClick();
        idleUntil("saved", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.last("api/new/user_action/daily_record") != null;
            }
        });
        assertEquals("阴性", server.last("api/new/user_action/daily_record").params.get("val"));
    }

    @Test
    public void aDiaryWithAPictureIsSavedListedAndReopened() throws Exception {
        final YunDiaryAtivity diary = open(YunDiaryAtivity.class, new Intent().putExtra("diary_date", DAY));
        ((EditText) diary.findViewById(R.id.diary_content)).setText("今天心情不错");
        diary.findViewById(R.id.addpci_btn).performClick();
        // The photo picker's result is a list holding one photo path under SELECTED_PHOTOS.
        shadowOf(diary).receiveResult(next(diary), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS",
                        new ArrayList<String>(Collections.singletonList(photo().getPath()))));
        diary.findViewById(R.id.diary_right_btn2).performClick();
        idleUntil("diary saved", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return diary.isFinishing();
            }
        });

        Map<String, Object> saved = server.table("diaries").get(0);
        assertEquals("今天心情不错", saved.get("opt_info"));
        assertEquals(DAY, saved.get("opt_date"));
        assertTrue(String.valueOf(saved.get("result_imgs")).contains(imageHost() + "app/"));
        // The day's local type-20 record keeps the server diary's _id as its value.
        assertEquals(saved.get("_id"), stored(DAY, 20).get(0).getVal());

        MyDiaryActivity mine = open(MyDiaryActivity.class, new Intent());
        idleUntil("diary list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.last("api/v1/user/notes") != null;
            }
        });
        ListView rows = mine.findViewById(R.id.friend_list);
        // Data rows are the adapter count minus the header and footer views; exactly one diary is
        // expected.
        assertEquals(1, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
        // The first data row comes right after the headers, so its position equals the header
        // count.
        tap(rows, rows.getHeaderViewsCount());
        final YunDiaryAtivity reopened = open(YunDiaryAtivity.class, next(mine));
        idleUntil("diary loaded", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((EditText) reopened.findViewById(R.id.diary_content)).getText().length() > 0;
            }
        });
        assertEquals("今天心情不错", ((EditText) reopened.findViewById(R.id.diary_content)).getText().toString());
        // The reopened diary shows DAY's solar date and its lunar date.
        assertEquals("05月10日", ((TextView) reopened.findViewById(R.id.days_sun)).getText().toString());
        assertEquals("农历四月三日", ((TextView) reopened.findViewById(R.id.days_farmer)).getText().toString());
    }

    /** The day's symptom screen, once the server's symptom list has arrived. */
    private ZhengZhuangActivity openSymptoms() throws Exception {
        final ZhengZhuangActivity screen = open(ZhengZhuangActivity.class, new Intent()
                .putExtra("add_symptom_day", DAY).putExtra("zhengzhuang_type", 4));
        idleUntil("symptom list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The symptom list is complete once all four server names are in.
                return screen.symptomNames.size() == 4;
            }
        });
        return screen;
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void tap(AbsListView list, int position) {
        // A fresh row view comes from the adapter for the click, and the position doubles as the
        // item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Where the uploader says an uploaded picture is found. */
    private static String imageHost() {
        // The system property hyb.img.host, when set, replaces the default host.
        return System.getProperty("hyb.img.host", "http://img.photos.example/");
    }

    private List<DayRecord> stored(String date, int type) {
        List<DayRecord> rows = DayRecordManager.queryByDateAndType(app, date, type);
        // queryByDateAndType may give null when nothing matches. An empty list is returned
        // instead, so isEmpty and get(0) work.
        return rows == null ? Collections.<DayRecord>emptyList() : rows;
    }

    private DayRecord record(String date, int type, String val) {
        // Builds a local record for user "1" without inserting it.
        DayRecord record = new DayRecord();
        record.setRecord_date(date);
        record.setType(type);
        record.setVal(val);
        record.setUser_id("1");
        return record;
    }

    private Map<String, Object> serverRow(String id, String type, String date) {
        Map<String, Object> row = new LinkedHashMap<String, Object>();
        row.put("_id", id);
        row.put("user_id", "1");
        row.put("type", type);
        row.put("record_date_new", date);
        server.table("day_records").add(row);
        return row;
    }

    private File photo() throws Exception {
        // A solid 1200 by 2400 picture, written as PNG to a temp file in the app cache directory.
        // It serves both as the gallery pick and as the diary photo.
        Bitmap bitmap = Bitmap.createBitmap(1200, 2400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.MAGENTA);
        File file = File.createTempFile("strip", ".png", app.getCacheDir());
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /** Saves two strips of one day and time in the current cycle; returns that day. */
    private String twoStripsOfOneMinute() throws Exception {
        MenstCycleUtil.saveMenstDate(app, new CustomDate(2024, 5, 1), null);
        String day = MenstCycleUtil.getCycleRange(app, 0)[0];
        // Strip i uses picture i.jpg and result row 1 + i, so picture 0 is 阳性 and picture 1 is 阴性.
        // Both are saved on the cycle start through add_shizhi_day.
        for (int i = 0; i < 2; i++) {
            PaperRecordBean strip = new PaperRecordBean();
            strip.imgs = imageHost() + "app/1/" + i + ".jpg";
            saveStrip(open(PaperSelectActivity.class, new Intent()
                    .putExtra("paper_pic_info", strip).putExtra("add_shizhi_day", day)), 1 + i);
        }
        return day;
    }

    @Test
    public void stripResultsSavedInOneMinuteStayListedAfterTheSync() throws Exception {
        // Two strips of the same day and time, 阳性 on picture 0 and 阴性 on picture 1; then
        // picture 0's row of the cycle's list is saved again. The sync upload follows each save.
        String day = twoStripsOfOneMinute();
        PaperRecordActivity list = stripList(day);
        // The list shows picture 0 first, so tapping row 0 edits that strip.
        assertTrue(list.recordList.get(0).imgs.endsWith("0.jpg"));
        assertTrue(list.findViewById(R.id.lv_Main).isShown());
        tap((ListView) list.findViewById(R.id.lv_Main), 0);
        // Picture 0 is saved again with the same result row 1.
        saveStrip(open(PaperSelectActivity.class, next(list)), 1);
        for (PaperRecordBean listed : stripList(day).recordList) {
            assertEquals(listed.imgs.endsWith("0.jpg") ? "阳性" : "阴性", listed.val);
        }
        // Three saves in all, two first and one resave, and each sends one daily_record_new
        // request.
        assertEquals(3, count("api/new/user_action/daily_record_new"));
    }

    @Test
    public void deletingOneOfTwoStripsSavedInOneMinuteKeepsTheOther() throws Exception {
        String day = twoStripsOfOneMinute();
        PaperRecordActivity list = stripList(day);
        tap((ListView) list.findViewById(R.id.lv_Main), 0);
        final PaperSelectActivity edit = open(PaperSelectActivity.class, next(list));
        assertTrue(edit.findViewById(R.id.delete_paper).isShown());
        edit.findViewById(R.id.delete_paper).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        idleUntil("deleted", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return edit.isFinishing();
            }
        });
        List<DayRecord> left = DayRecordManager.queryByType(app, "8");
        // A null result counts as zero, so the size check fails plainly instead of throwing.
        assertEquals(1, left == null ? 0 : left.size());
        // The strip left is picture 1, the one not tapped.
        assertTrue(left.get(0).getImgs().endsWith("1.jpg"));
    }

    private void saveStrip(final PaperSelectActivity select, int result) throws Exception {
        tap((ListView) select.findViewById(R.id.choice_listView), result);
        // The save button must be shown before it is clicked.
        assertTrue(select.findViewById(R.id.right_btn2).isShown());
        select.findViewById(R.id.right_btn2).performClick();
        idleUntil("saved and synced", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return select.isFinishing();
            }
        });
    }

    /** The ovulation strips of the day's cycle, as the day's record row opens them. */
    private PaperRecordActivity stripList(String day) throws Exception {
        final PaperRecordActivity screen = open(PaperRecordActivity.class, new Intent()
                .putExtra("add_shizhi_from_flag", 0).putExtra("click_date", day));
        idleUntil("strip list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both strips of twoStripsOfOneMinute must be listed before the screen is used.
                return screen.recordList.size() == 2;
            }
        });
        return screen;
    }
}
