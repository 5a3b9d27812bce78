/*
 * Checks temperature entry and the cycle charts and tables against local data seeded relative to
 * today. periods() saves three period starts, and record() inserts day records: type 1 holds
 * temperatures and type 7 holds intercourse with its method. Each screen is opened, and its texts
 * are compared with values worked out from those starts. Because every date is counted back from
 * today, some expectations, such as the monthly count, are derived from today's date.
 */
package com.alvolix.ui.activity.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import calendar.DayRecord;

import cn.velrenex.hybcanlendar.AppTestSupport;

import com.alvolix.R;
import com.alvolix.mode.ChartLineBean;
import com.alvolix.mode.CustomDate;
import com.alvolix.util.CommonUtils;
import com.alvolix.util.cycle.DayRecordManager;
import com.alvolix.util.cycle.MenstCycleUtil;
import com.alvolix.widget.WheelViewNew;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import main.java.cn.velrenex.hybcanlendar.ui.AlvoLixActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * A temperature entered on the calendar home, and the charts and tables computed
 * from the periods (starts 70, 40 and 14 days ago, 5 days each: cycles of 30 and 26 days) and
 * the day records the test stores.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartsTest extends AppTestSupport.LoggedIn {

    private String today;

    @Before
    public void setUp() throws Exception {
        // Dates are compared as this yyyy-MM-dd string; the day of month is read from
        // substring(8).
        today = CommonUtils.getCurrentDate();
    }

    @Test
    public void temperatureFromTheCalendarIsStoredUploadedAndLeadsToTheChart() throws Exception {
        AlvoLixActivity home = Robolectric.buildActivity(AlvoLixActivity.class).setup().get();
        home.findViewById(R.id.bbt_rec_layout).performClick();
        ((WheelViewNew) ShadowDialog.getLatestDialog().findViewById(R.id.wheelView_two)).setDefault(52);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        // Taken now: the main screen's update prompt may open over it while the upload runs.
        Dialog chartPrompt = ShadowDialog.getLatestDialog();

        final DayRecord saved = DayRecordManager.queryByDateAndType(app, today, 1).get(0);
        assertEquals("36.52", saved.getVal());
        // The saved record is polled until a non-empty server id appears after the upload.
        AppTestSupport.idleUntil("server id written back", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return saved.getServer_id() != null && !saved.getServer_id().isEmpty();
            }
        });
        assertTrue(server.table("day_records").toString().contains("val=36.52"));
        // The prompt's ok starts the temperature chart.
        chartPrompt.findViewById(R.id.ok_btn).performClick();
        assertEquals(LineActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void overviewFromTheCalendarShowsTheComputedState() {
        periods();
        temperature(0, "36.85");
        // The month's count runs from its first day up to, not including, today.
        int sameRoom = today.endsWith("-01") ? 0 : 1;
        // daysAgo is the day of month minus one, which puts the record on this month's 1st. For
        // example, on the 15th it is 14 days back. On the 1st it falls on today, which the count
        // excludes, giving 0.
        record(-1 + Integer.parseInt(today.substring(8)), 7, "无措施");
        AlvoLixActivity home = Robolectric.buildActivity(AlvoLixActivity.class).setup().get();
        home.findViewById(R.id.still_more).performClick();
        AnalysisListActivity overview = open(AnalysisListActivity.class, shadowOf(home).getNextStartedActivity());

        assertEquals("36.85℃", text(overview, R.id.today_detail));
        // Cycles of 30 and 26 days average 28, and each period lasts 5 days.
        assertEquals("月经平均周期：28天(正常)", text(overview, R.id.menses_pingjun));
        assertEquals("月经平均经期：5天(正常)", text(overview, R.id.jingqi_pingjun));
        assertEquals("规律", text(overview, R.id.menses_status));
        assertEquals("本月同房天数：" + sameRoom, text(overview, R.id.tongfa_day_count));
        assertEquals("无措施同房天数：" + sameRoom, text(overview, R.id.wucuoshi_day_count));
        overview.findViewById(R.id.tiwen).performClick();
        assertEquals(LineActivity.class.getName(), shadowOf(overview).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void temperatureChartPlotsTheDaysAndStoresAnEditedValue() {
        periods();
        temperature(0, "36.85");
        temperature(1, "36.42");
        LineActivity chart = open(LineActivity.class, new Intent());

        // The chart has 61 days on its axis, and index 60 is the last.
        assertEquals(61, chart.bottomTextList.size());
        assertEquals(18, chart.bottomTextList.get(60).ruler);
        assertEquals(14, chart.bottomTextList.get(59).ruler);
        assertEquals(16, chart.bottomTextList.get(58).ruler);
        assertEquals("今日体温: 36.85", text(chart, R.id.today_tiwen));
        // A temperature of 36.85 is reported as 偏高.
        assertEquals("偏高", text(chart, R.id.zhuangtai_text));
        assertTrue(text(chart, R.id.jieduan_text).startsWith("目前处于: "));
        // The selection settles on today after one second of main-looper time.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(today, chart.selectedItem.date);

        chart.findViewById(R.id.pop_text).performClick();
        ((WheelViewNew) ShadowDialog.getLatestDialog().findViewById(R.id.wheelView_two)).setDefault(90);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        DayRecord edited = DayRecordManager.queryByDateAndType(app, today, 1).get(0);
        assertEquals("36.90", edited.getVal());
        // Editing resets the server id that record() set to "9" to an empty string.
        assertEquals("", edited.getServer_id());
        assertEquals("36.90", text(chart, R.id.pop_text));
    }

    @Test
    public void cycleAndPeriodPagesShowTheirLengths() {
        periods();
        MensesAnalysis analysis = open(MensesAnalysis.class, new Intent());
        assertEquals("28天", text(analysis, R.id.average_number));
        assertEquals("30天", text(analysis, R.id.long_number));
        assertEquals("26天", text(analysis, R.id.short_number));

        ((ViewPager) analysis.findViewById(R.id.view_pager)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        TextView periodAverage = (TextView) analysis.jingQiFragment.getView().findViewById(R.id.average_number);
        assertEquals("5天", periodAverage.getText().toString());
    }

    @Test
    public void oddsChartCountsThisMonthsIntercourse() {
        periods();
        record(0, 7, "避孕套");
        HaoyunOddsActivity odds = open(HaoyunOddsActivity.class, new Intent());
        // The expected odds come from the same util for today, not a fixed number.
        String expected = MenstCycleUtil.buildLineChartBeans(app, today, today).get(0).y;
        assertEquals("今日同房: 怀孕几率" + expected + "%", text(odds, R.id.today_haoyunlv));
        // The 避孕套 record counts as an intercourse day but not as a no-measure day.
        assertEquals("1天", text(odds, R.id.tongf_number));
        assertEquals("0天", text(odds, R.id.wucuoshi_number));
    }

    @Test
    public void tableListsEveryCycle() {
        periods();
        AllMensesData table = open(AllMensesData.class, new Intent().putExtra(AllMensesData.chartTypeKey, 2));
        ListView rows = table.findViewById(R.id.all_tiwen);
        // One row per saved period start, so three rows. The first row shows the start 70 days
        // ago.
        assertEquals(3, rows.getAdapter().getCount());
        TextView first = (TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.zhouqi);
        assertEquals(day(-70), first.getText().toString());
        TextView cycle = (TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.riqi);
        assertEquals("22", cycle.getText().toString());
    }

    @Test
    public void aFertileDayHasHigherOddsThanAPeriodDay() {
        periods();
        List<ChartLineBean> odds = MenstCycleUtil.buildLineChartBeans(app, day(-14), day(0));
        // Day -14 is a period start with odds 0. Today, 14 days later, has odds above 0.
        assertEquals("0", odds.get(0).y);
        assertTrue(Integer.parseInt(odds.get(odds.size() - 1).y) > 0);
    }

    @Test
    public void theDaysJustBeforeAPeriodAreNotPlottedAsPeriodDays() {
        periods();
        List<ChartLineBean> odds = MenstCycleUtil.buildLineChartBeans(app, day(-16), day(-14));
        // Day -16, two days before that start, still has odds above 0, while the start itself is
        // 0.
        assertTrue(Integer.parseInt(odds.get(0).y) > 0);
        assertEquals("0", odds.get(2).y);
    }

    @Test
    public void withNoRecordsTheOverviewShowsNothingRecordedAndNoAverages() {
        // Nothing is seeded here, so the overview shows its empty state.
        AnalysisListActivity overview = open(AnalysisListActivity.class, new Intent());
        assertEquals("未记录", text(overview, R.id.today_detail));
        assertEquals("月经平均周期：0天(周期过短)", text(overview, R.id.menses_pingjun));
        assertEquals("不规律", text(overview, R.id.menses_status));
        assertEquals("本月同房天数：0", text(overview, R.id.tongfa_day_count));
    }

    private void periods() {
        for (int daysAgo : new int[]{70, 40, 14}) {
            Calendar c = Calendar.getInstance();
            // Starts 70, 40 and 14 days back give cycles of 30 and 26 days.
            c.add(Calendar.DAY_OF_MONTH, -daysAgo);
            // Calendar months count from 0, hence the + 1.
            MenstCycleUtil.saveMenstDate(app, new CustomDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
                    c.get(Calendar.DAY_OF_MONTH)), null);
        }
    }

    private void temperature(int daysAgo, String value) {
        record(daysAgo, 1, value);
    }

    private void record(int daysAgo, int type, String value) {
        DayRecord record = new DayRecord();
        record.setRecord_date(day(-daysAgo));
        record.setType(type);
        record.setVal(value);
        // Every seeded record carries server id "9".
        record.setServer_id("9");
        DayRecordManager.insertRecord(app, record);
    }

    private static String day(int offset) {
        // Seconds since the epoch, shifted by whole days of 86400 s; for example, offset -1 gives
        // yesterday.
        return CommonUtils.formatDate(System.currentTimeMillis() / 1000 + offset * 86400L);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
