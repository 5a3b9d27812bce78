/*
 * Drives the main screen's calendar through real touch events as a logged-in user. openLastMonth
 * builds AlvoLixActivity and moves the CalViewPager back one page. tap turns a day number into
 * that cell's centre and sends down and up events to the CalendarView being shown, and rate
 * touches the RatingBar. After each step the main looper is idled so the views update. The tests
 * then read widget text, the view's customDateList, the DAO tables and the requests the server
 * received. The month field decides which month tap and day aim at, so it must match the page
 * shown.
 */
package com.alvolix.widget.calendar;

import static cn.velrenex.hybcanlendar.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import calendar.CalMenstDB;
import calendar.DayRecord;

import cn.velrenex.hybcanlendar.AppTestSupport;
import cn.velrenex.hybcanlendar.R;
import cn.velrenex.hybcanlendar.stub.ServerStandIn;

import com.alvolix.DatabaseHolder;
import com.alvolix.mode.CustomDate;
import com.alvolix.ui.CalendarPanel;
import com.alvolix.util.CalendarUtils;
import com.alvolix.util.cycle.DayRecordManager;
import com.alvolix.util.cycle.MenstCycleUtil;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import main.java.cn.velrenex.hybcanlendar.ui.AlvoLixActivity;
import main.java.cn.velrenex.hybcanlendar.ui.activity.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The main screen's calendar: swipe to last month, tap a day, mark a period, rate
 * the day and make a quick entry, as seed user 1 against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest extends AppTestSupport.LoggedIn {

    /**
     * activity and pager are set by openLastMonth or by the future-day test; tap, shownView, click
     * and rate need them set first.
     */
    private AlvoLixActivity activity;
    private CalViewPager pager;
    /** Last month, where every day is past. */
    private CustomDate month;

    @Before
    public void setUp() {
        // CustomDate months are 1-based, hence the +1 on Calendar.MONTH; only the year and month
        // of this field are used.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -1);
        month = new CustomDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, 1);
    }

    @Test
    public void pickingADayOfLastMonthShowsItsRecords() throws Exception {
        // Day 10 gets a type 1 record, shown in the bbt row with ℃, and a type 16 record of 3.0,
        // shown as three stars on the rating bar.
        record(day(10), 1, "36.5");
        record(day(10), 16, "3.0");
        openLastMonth();
        // The header's month is not zero-padded.
        assertEquals(month.year + "年" + month.month + "月", text(R.id.calendar_month_year_textview));

        tap(10);

        assertEquals(day(10), CalendarPanel.selectedDate);
        assertEquals("36.5℃", rowText(R.id.bbt_rec_layout));
        // No type 9 record exists for day 10, so that row's content is empty.
        assertEquals("", rowText(R.id.yesuan_rec_layout));
        assertEquals(3.0f, ((RatingBar) activity.findViewById(R.id.ll_level)).getRating(), 0f);
    }

    @Test
    public void periodStartAndEndShowOnTheCalendarAndAreStored() throws Exception {
        // An earlier period keeps the period cache filled while this one is edited.
        MenstCycleUtil.saveMenstDate(app, new CustomDate(month.year, month.month - 2, 3), null);
        // menstRecords is a static field that outlives any test's objects; it is emptied before
        // the activity opens.
        MenstCycleUtil.menstRecords.clear();
        openLastMonth();

        tap(10);
        // Both halves of the switch read on the scroll view's white, the unchosen one too.
        assertNull(activity.findViewById(R.id.menses_begin).getBackground());
        assertNotEquals(Color.WHITE, ((TextView) activity.findViewById(R.id.menses_begin)).getCurrentTextColor());
        assertNotEquals(Color.WHITE, ((TextView) activity.findViewById(R.id.menses_die)).getCurrentTextColor());
        // Marking day 10 as the start and then tapping day 12 changes the prompt to the end
        // question, before menses_die marks day 12 as the end.
        click(R.id.menses_begin);
        tap(12);
        assertEquals("大姨妈走了？", text(R.id.menst_text));
        click(R.id.menses_die);

        CalendarView view = shownView();
        // customDateList index 9, 10 and 11 are days 10, 11 and 12 of the shown month.
        assertEquals(CustomDate.NormalState.MENST_COME_DAY, view.customDateList.get(9).normalState);
        assertEquals(CustomDate.NormalState.MENST_PERIOD_DAY, view.customDateList.get(10).normalState);
        assertEquals(CustomDate.NormalState.MENST_GO_DAY, view.customDateList.get(11).normalState);
        CalMenstDB stored = latestPeriod();
        assertEquals(day(10), stored.getMenstComeDay());
        assertEquals(day(12), stored.getMenstGoDay());
        // The count is inclusive: days 10 to 12 give 3.
        assertEquals(3, stored.getMenstDays());

        // The end day again, far from today: the dialog's first candidate, the day after the start.
        tap(12);
        click(R.id.menses_die);
        ShadowDialog.getLatestDialog().findViewById(R.id.edit_ok).performClick();
        assertEquals(day(11), latestPeriod().getMenstGoDay());
    }

    private CalMenstDB latestPeriod() {
        // clear() drops the session's cached entities, so the query returns the rows the UI wrote
        // to the database.
        DatabaseHolder.getDaoSession(app).clear();
        // Rows with a null CalId are left out. Of the rest, the one with the latest MenstComeTime
        // is returned; get(0) throws if none is left.
        return DatabaseHolder.getDaoSession(app).getCalMenstDBDao().queryBuilder()
                .where(calendar.CalMenstDBDao.Properties.CalId.isNotNull()).orderDesc(calendar.CalMenstDBDao.Properties.MenstComeTime)
                .list().get(0);
    }

    @Test
    public void startMarkOnADayThatHasOneTakesItAway() throws Exception {
        openLastMonth();
        tap(10);
        click(R.id.menses_begin);
        assertEquals(CustomDate.NormalState.MENST_COME_DAY, shownView().customDateList.get(9).normalState);

        // A second press on the start button of a day already marked as a start removes the mark,
        // and the prompt goes back to the start question.
        click(R.id.menses_begin);

        assertNotEquals(CustomDate.NormalState.MENST_COME_DAY, shownView().customDateList.get(9).normalState);
        assertEquals("大姨妈来了？", text(R.id.menst_text));
        // It stays away when the periods are read again; the row waits for the sync as a delete.
        MenstCycleUtil.menstRecords.clear();
        assertNull(MenstCycleUtil.findRecord(app, new CustomDate(month.year, month.month, 10)));
        List<CalMenstDB> rows = DatabaseHolder.getDaoSession(app).getCalMenstDBDao().loadAll();
        assertEquals(1, rows.size());
        assertEquals("delete", rows.get(0).getCalType());
    }

    @Test
    public void ratingTheDayStoresItAsType16() throws Exception {
        openLastMonth();
        tap(10);

        // rate(4) touches at 3.75 star widths, inside the fourth star.
        rate(4);

        List<DayRecord> rating = DayRecordManager.queryByDateAndType(app, day(10), 16);
        assertEquals(1, rating.size());
        assertEquals("4.0", rating.get(0).getVal());
        // year_mouth is a zero-padded yyyy-MM, unlike the month in the header.
        assertEquals(month.year + "-" + String.format("%02d", month.month), rating.get(0).getYear_mouth());
    }

    @Test
    public void quickEntryIsStoredShownAndUploaded() throws Exception {
        openLastMonth();
        tap(10);

        // The row's dialog opens with a value already selected, and edit_ok accepts it; that value
        // is stored under type 9.
        activity.findViewById(R.id.yesuan_rec_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.edit_ok).performClick();

        assertEquals("已服用", rowText(R.id.yesuan_rec_layout));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("400微克"));
        final List<DayRecord> stored = DayRecordManager.queryByDateAndType(app, day(10), 9);
        assertEquals("已服用", stored.get(0).getVal());
        // The upload happens after the local save. The wait ends once a daily_record_new request
        // arrives whose record_data holds the value; the date is then checked in the same request.
        idleUntil("upload", new Callable<Boolean>() {
            public Boolean call() {
                ServerStandIn.Received got = server.last("api/new/user_action/daily_record_new");
                return got != null && got.params.get("record_data").contains("已服用");
            }
        });
        assertTrue(server.last("api/new/user_action/daily_record_new").params.get("record_data").contains(day(10)));
    }

    private String day(int day) {
        return new CustomDate(month.year, month.month, day).dateString;
    }

    /**
     * Stores a record for user 1 through DayRecordManager, with no record_id or server id, before
     * any activity opens.
     */
    private void record(String date, int type, String val) {
        DayRecord record = new DayRecord();
        record.setRecord_date(date);
        record.setType(type);
        record.setVal(val);
        record.setYear_mouth(date.substring(0, 7));
        record.setUser_id("1");
        DayRecordManager.insertRecord(app, record);
    }

    /** Opens the main screen and swipes the calendar back one month. */
    private void openLastMonth() throws Exception {
        // Robolectric's setup() runs create, start, resume and visible, so the views exist before
        // the pager is looked up.
        activity = Robolectric.buildActivity(AlvoLixActivity.class).setup().get();
        pager = (CalViewPager) activity.findViewById(R.id.viewpager);
        // 300 ms lets the first layout and posted work finish before the page change; the 1000 ms
        // after it lets the page scroll settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        pager.setCurrentItem(pager.getCurrentItem() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    private CalendarView shownView() {
        // The adapter maps pages onto a fixed array of views, so the current item modulo the array
        // length picks the view showing this page.
        CalendarView[] views = ((CustomViewPagerAdapter<?>) pager.getAdapter()).getViews();
        return views[pager.getCurrentItem() % views.length];
    }

    /** A finger tap on the day's cell of the shown month. */
    private void tap(int day) {
        CalendarView view = shownView();
        // Cells are squares whose side is the smaller of height per row and width per column.
        // position adds the first weekday offset, so position % 7 is the column and position / 7
        // the row. Example: a month whose offset is 3 puts day 10 at position 12, column 5 and row
        // 1, tapped at (5.5·cell, 1.5·cell).
        int cell = Math.min(view.getHeight() / CalendarView.TOTAL_ROW, view.getWidth() / CalendarView.TOTAL_COL);
        int position = CalendarUtils.getFirstWeekdayOfMonth(month.year, month.month) + day - 1;
        float x = (position % 7 + 0.5f) * cell;
        float y = (position / 7 + 0.5f) * cell;
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart, make a tap rather than a drag or a long
        // press.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String rowText(int id) {
        // Each record row is an included layout whose text sits in its child day_add_item_content.
        return ((TextView) activity.findViewById(id).findViewById(R.id.day_add_item_content)).getText().toString();
    }

    @Test
    public void aFutureDayShowsThatItHasNoRecordYet() throws Exception {
        // Next month holds only future days. The activity opens on the current month, so swipe(1)
        // shows next month.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, 1);
        month = new CustomDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, 1);
        activity = Robolectric.buildActivity(AlvoLixActivity.class).setup().get();
        pager = (CalViewPager) activity.findViewById(R.id.viewpager);
        swipe(1);

        tap(10);

        assertTrue(activity.findViewById(R.id.record_none_layout).isShown());
        assertEquals("当天暂无记录", text(R.id.record_none_layout));
        assertFalse(activity.findViewById(R.id.ll_content).isShown());
    }

    @Test
    public void aCalendarMadeWithoutAListenerIsBuiltLaidOutAndDrawn() {
        // The view is built from a Context alone, with no listener; the test passes as long as
        // layout and draw throw nothing.
        CalendarView view = new CalendarView(app);
        view.layout(0, 0, 700, 600);
        view.draw(new Canvas(Bitmap.createBitmap(700, 600, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void swipingBackAndForwardShowsThisMonthAgain() throws Exception {
        openLastMonth();

        swipe(1);

        Calendar c = Calendar.getInstance();
        // After going back one month and forward one, the header shows the current month, not
        // zero-padded.
        assertEquals(c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月", text(R.id.calendar_month_year_textview));
        assertTrue(shownView().isShown());
    }

    @Test
    public void clearingASyncedRatingDeletesItOnTheServer() throws Exception {
        openLastMonth();
        tap(10);
        rate(4);
        // Clicking synchronization_data in SettingActivity runs a sync; once the success toast
        // appears, the rating is on the server.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings.findViewById(R.id.synchronization_data));
        idleUntil("同步成功", new Callable<Boolean>() {
            public Boolean call() {
                return "同步成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals("4.0", server.table("day_records").get(0).get("val"));

        // Going to day 11 and back selects day 10 anew before rate(0) clears its rating.
        tap(11);
        tap(10);
        // rate(0) touches at −0.25 star widths, left of the first star, which gives zero stars.
        rate(0);

        idleUntil("rating deleted on the server", new Callable<Boolean>() {
            public Boolean call() {
                return server.table("day_records").isEmpty();
            }
        });
        // queryByDateAndType returns null, not an empty list, once no record is left.
        assertNull(DayRecordManager.queryByDateAndType(app, day(10), 16));
    }

    private void click(int id) {
        click(activity.findViewById(id));
    }

    private void click(View view) {
        // performClick fires on hidden views too, so the isShown check keeps a click on a hidden
        // control from passing unnoticed.
        assertTrue(view.isShown());
        view.performClick();
    }

    /** Swipes the calendar by the given number of months (back when negative). */
    private void swipe(int months) {
        // A negative count moves back; 1000 ms lets the page scroll finish.
        pager.setCurrentItem(pager.getCurrentItem() + months);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    /** A finger tap on the rating bar within the given star, or left of the first one for none. */
    private void rate(int stars) {
        RatingBar bar = (RatingBar) activity.findViewById(R.id.ll_level);
        assertTrue(bar.isShown());
        // x falls at (stars − 0.25)/5 of the width inside the padding. Example: 4 stars on a 500
        // px bar with no padding gives 500 × 3.75 / 5 = 375. y = 1 stays inside the bar's top
        // edge.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * (stars - 0.25f) / 5;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 1, 0));
    }
}
