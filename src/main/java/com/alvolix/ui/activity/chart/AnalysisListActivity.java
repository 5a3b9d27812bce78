/*
 * Fills one summary screen from three independent passes that initView runs in order. The first
 * reads a temperature trend over the last 60 days and yields a predicted status. The second
 * averages cycle and period length over the menstrual records in MenstCycleUtil.menstRecords and
 * gives a regular or irregular verdict. The third counts this month's same-room days and shows
 * today's rate. The passes share only the counter fields they write, and each sets its own
 * TextViews; three tiles open the temperature, menses and odds screens.
 */
package com.alvolix.ui.activity.chart;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import calendar.CalMenstDB;
import calendar.DayRecord;

import com.alvolix.R;
import com.alvolix.mode.BarZhouQButtomTextBean;
import com.alvolix.mode.ChartLineBean;
import com.alvolix.mode.HaoEvent;
import com.alvolix.ui.BaseTitleActivity;
import com.alvolix.util.CalendarUtils2;
import com.alvolix.util.CommonUtils;
import com.alvolix.util.cycle.DayRecordManager;
import com.alvolix.util.cycle.MenstCycleUtil;

import java.util.ArrayList;
import java.util.List;

public class AnalysisListActivity extends BaseTitleActivity {

    TextView todayDetail;
    TextView mensesForecast;
    TextView mensesStatus;
    TextView mensesAverage;
    TextView periodAverage;
    TextView sameRoomDaysText;
    TextView noMeasureDaysText;
    TextView analysisText;
    /**
     * Running totals for loadCycleStats; they start at zero with each instance and are only ever
     * added to, and initView calls that method once.
     */
    private int cycleDaysSum = 0;
    private int periodDaysSum = 0;
    /**
     * Index in the 60-day bean list of the most recent reading above 36.8, used to tell whether a
     * low reading directly follows a high one.
     */
    private int lastHighIndex = 0;
    /**
     * Two-step state for loadTemperatureStatus: a status 9 day sets inTempRise, and a later status
     * 10 day while it is set switches to inPregnancyPhase. From then on readings are classified
     * and statuses are no longer checked.
     */
    private boolean inTempRise = false;
    private boolean inPregnancyPhase = false;
    private String lastTemperature = "";
    /**
     * Counts of readings above 36.8 and below 36.5 taken once inPregnancyPhase is set; values from
     * 36.5 to 36.8 count toward neither.
     */
    public int highTempCount = 0;
    public int lowTempCount;
    /**
     * Set to 1 when a low reading comes right after a run of six to nine highs; it is never reset
     * within the instance.
     */
    public int yellowBodyFlag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_analysis_layout;
    }

    @Override
    protected void initView() {
        setTitle("好孕分析");
        initTitleViews();
        loadTemperatureStatus();
        loadCycleStats();
        loadHarmonyRate();
    }

    private void initTitleViews() {
        todayDetail = (TextView) findViewById(R.id.today_detail);
        mensesForecast = (TextView) findViewById(R.id.menses_yuece);
        mensesStatus = (TextView) findViewById(R.id.menses_status);
        mensesAverage = (TextView) findViewById(R.id.menses_pingjun);
        periodAverage = (TextView) findViewById(R.id.jingqi_pingjun);

        sameRoomDaysText = (TextView) findViewById(R.id.tongfa_day_count);
        noMeasureDaysText = (TextView) findViewById(R.id.wucuoshi_day_count);
        analysisText = (TextView) findViewById(R.id.mensens_fenxi);

        // The activity itself is the click listener; onClick tells the tiles apart by view id.
        findViewById(R.id.tiwen).setOnClickListener(this);
        findViewById(R.id.menses).setOnClickListener(this);
        findViewById(R.id.haoyun).setOnClickListener(this);
    }

    /**
     * Shows today's rate from the line-chart bean for today. Then it walks every day from the
     * first of this month up to now and counts the days that have a non-empty type-7 record.
     */
    private void loadHarmonyRate() {
        int sameRoomDaysCount = 0;
        int noMeasureDaysCount = 0;

        //今日好孕率
        long currentDateSecond = System.currentTimeMillis() / 1000;
        String today = CommonUtils.formatDate(currentDateSecond);
        // Start and end are both today, so only the first bean is used; its y is shown as a
        // percent only when it is non-empty.
        List<ChartLineBean> todayList = MenstCycleUtil.buildLineChartBeans(context, today, today);
        if (!CommonUtils.isEmpty(todayList)) {
            if (!TextUtils.isEmpty(todayList.get(0).y)) {
                analysisText.setText("今日好孕率：" + todayList.get(0).y + "%");
            }
        }
        String date = today;
        String[] split = date.split("-");
        ArrayList<String> daySeconds = new ArrayList<String>();

        // Expects CommonUtils.formatDate to produce year-month-day; any other shape skips the
        // count and leaves both totals at 0.
        if (split.length == 3) {
            int year = 0;
            int month = 0;
            try {
                year = Integer.parseInt(split[0]);
                month = Integer.parseInt(split[1]);
            } catch (Exception e) {
            }
            // getTime gives milliseconds, so dividing by 1000 puts the month start in the same
            // seconds unit as currentDateSecond.
            long monthStart = CalendarUtils2.getMonthStart(year, month).getTime();
            long monthStartSecond = monthStart / 1000;
            long daySecond = 24 * 60 * 60L;
            long dateTime = monthStartSecond;
            // Steps one day at a time while before the current second, so today is included once
            // now is past midnight. For example, at noon on the 3rd the list holds the 1st, 2nd
            // and 3rd.
            while (dateTime < currentDateSecond) {
                String day = CommonUtils.formatDate(dateTime);
                daySeconds.add(day);
                dateTime = dateTime + daySecond;
            }
            if (!CommonUtils.isEmpty(daySeconds)) {
                for (int i = 0; i < daySeconds.size(); i++) {
                    List<DayRecord> dateList = DayRecordManager.queryByDateAndType(context, daySeconds.get(i), 7);
                    if (!CommonUtils.isEmpty(dateList)) {
                        DayRecord dayRecord = dateList.get(0);
                        if (!TextUtils.isEmpty(dayRecord.getVal())) {
                            // A "无措施" day counts toward both totals, while any other non-empty
                            // value counts only as a same-room day. Only the first record of each
                            // date is examined.
                            if (dayRecord.getVal().equals("无措施")) {
                                noMeasureDaysCount++;
                            }
                            sameRoomDaysCount++;
                        }
                    }
                }
            }
        }
        sameRoomDaysText.setText("本月同房天数：" + sameRoomDaysCount);
        noMeasureDaysText.setText("无措施同房天数：" + noMeasureDaysCount);
    }

    /**
     * 周期系数
     */
    private void loadCycleStats() {
        // Averages period length and cycle length over every record and grades them. A cycle of 21
        // to 50 days and a period of 3 to 7 days are normal, and only both normal makes the menses
        // status "规律".
        int periodDaysCount = 0;
        int cycleDaysCount = 0;
        List<CalMenstDB> menstDBs = MenstCycleUtil.menstRecords;
        if (!CommonUtils.isEmpty(menstDBs)) {
            long menstDateTime = 0;
            for (int i = 0; i < menstDBs.size(); i++) {
                BarZhouQButtomTextBean barZhouQButtomTextBean = new BarZhouQButtomTextBean();
                BarZhouQButtomTextBean barZhouQExtraButtomTextBean = new BarZhouQButtomTextBean();
                CalMenstDB calMenstDB = menstDBs.get(i);
                //月经天数
                int menstDays = calMenstDB.getMenstDays();
                String[] splitComeDay = new String[3];
                if (!TextUtils.isEmpty(calMenstDB.getMenstComeDay())) {
                    splitComeDay = calMenstDB.getMenstComeDay().split("-");
                }
                if (splitComeDay.length == 3) {
                    barZhouQExtraButtomTextBean.year = splitComeDay[0];
                    barZhouQExtraButtomTextBean.month = splitComeDay[1] + "/" + splitComeDay[2];
                }
                // Period days are summed for every record, including the last.
                periodDaysSum = periodDaysSum + menstDays;
                if (i <= menstDBs.size() - 1) {
                    if (splitComeDay.length == 3) {
                        barZhouQButtomTextBean.year = splitComeDay[0];
                        barZhouQButtomTextBean.month = splitComeDay[1] + "/" + splitComeDay[2];
                    }
                    //每个月经周期值
                    int menstEvryDays = 0;

                    // The last record has no next start, so its cycle counts as 28 days, the same
                    // fixed value AllMensesData shows.
                    if (i == menstDBs.size() - 1) {
                        barZhouQButtomTextBean.number = 28 + "";
                        cycleDaysSum = cycleDaysSum + 28;
                    } else {
                        CalMenstDB calMenstDB1 = menstDBs.get(i + 1);
                        if (calMenstDB != null && calMenstDB1 != null) {
                            menstDateTime = calMenstDB.getMenstComeTime();
                            // Cycle length here runs from this record's come time to the next
                            // record's come time, divided by 86400 seconds per day; a
                            // 2,592,000-second gap gives 30. If either record is null, nothing is
                            // added to the sum.
                            menstEvryDays = (int) ((calMenstDB1.getMenstComeTime() - menstDateTime) / 86400);
                            cycleDaysSum = cycleDaysSum + menstEvryDays;
                        }
                    }
                }
            }
        }
        if (!CommonUtils.isEmpty(menstDBs)) {
            // Integer division drops any remainder. For example, cycles of 30, 26 and the fixed 28
            // sum to 84 over three records and give 28, and periods of 5, 6 and 4 give 15 / 3 = 5,
            // so both are normal. With no records both averages stay 0 and read as too short.
            cycleDaysCount = cycleDaysSum / menstDBs.size();
            periodDaysCount = periodDaysSum / menstDBs.size();
        }
        boolean cycleStatus = false;
        boolean peripdStatus = false;

        String cycleStr = "(正常)";
        if (cycleDaysCount < 21) {
            cycleStatus = false;
            cycleStr = "(周期过短)";
        } else if (cycleDaysCount > 50) {
            cycleStr = "(周期过长)";
            cycleStatus = false;
        } else {
            cycleStr = "(正常)";
            cycleStatus = true;
        }

        String periodStr = "(正常)";
        if (periodDaysCount < 3) {
            periodStr = "(经期过短)";
        } else if (periodDaysCount >= 8) {
            periodStr = "(经期过长)";
        } else {
            periodStr = "(正常)";
            peripdStatus = true;
        }

        periodAverage.setText("月经平均经期：" + periodDaysCount + "天" + periodStr);
        mensesAverage.setText("月经平均周期：" + cycleDaysCount + "天" + cycleStr);

        if (cycleStatus && peripdStatus) {
            mensesStatus.setText("规律");
        } else {
            mensesStatus.setText("不规律");
        }
    }

    /**
     * Scans the week-bar beans for the last 60 days and reads the first type-one record for each
     * bean's date. It keeps the latest day's value for display and drives the phase state that
     * counts high and low readings.
     */
    private void loadTemperatureStatus() {
        int flag = 0;
        String status = "正常";
        String nowString = CommonUtils.getCurrentDate();
        long nowDataTime = System.currentTimeMillis() / 1000;
        // Sixty days, in seconds, back from now.
        long lastDaySecond = nowDataTime - 60 * 24 * 60 * 60L;
        String lastDateString = CommonUtils.formatDate(lastDaySecond);
        List<BarZhouQButtomTextBean> dataList = MenstCycleUtil.buildWeekBarBeans(context, lastDateString,
                nowString);
        if (!CommonUtils.isEmpty(dataList)) {
            for (int i = 0; i < dataList.size(); i++) {
                List<DayRecord> dateList = DayRecordManager.queryTypeOneByDate(this, dataList.get(i).date);
                // Days without a record are skipped entirely, including their status check, but
                // they still advance i, which matters for the adjacency test below.
                if (!CommonUtils.isEmpty(dateList)) {
                    DayRecord dayRecord = dateList.get(0);
                    // Only the last bean's record sets lastTemperature; if that day has no record,
                    // the text stays empty and the screen shows "未记录".
                    if (i == dataList.size() - 1) {
                        if (!TextUtils.isEmpty(dayRecord.getVal())) {
                            lastTemperature = dayRecord.getVal();
                        }
                    }

                    // 尚未进入黄体期时根据经期状态切换
                    if (!inPregnancyPhase) {
                        // A 9 sets the rise flag again even when it is already set; a 10 takes
                        // effect only after a 9 has been seen.
                        if (dataList.get(i).menstDayStatus == 9) {
                            inTempRise = true;
                            inPregnancyPhase = false;
                        }
                        else if (inTempRise && dataList.get(i).menstDayStatus == 10) {
                            inPregnancyPhase = true;
                            inTempRise=false;
                        }
                    }
                    // 黄体期
                    if (inPregnancyPhase) {
                        if (!TextUtils.isEmpty(dayRecord.getVal())) {
                            try {
                                // Values that do not parse as a float are ignored.
                                float temp = Float.parseFloat(dayRecord.getVal());
                                if (temp > 36.8) {
                                    highTempCount++;
                                    lastHighIndex = i;
                                } else if (temp < 36.5) {
                                    // Requires six to nine highs so far and that the immediately
                                    // preceding bean index held the last high. For example, seven
                                    // highs at i = 10 to 16 followed by a low at i = 17 set the
                                    // flag, but a low at i = 18 would not.
                                    if (highTempCount > 5 && highTempCount < 10 && i - lastHighIndex == 1) {
                                        yellowBodyFlag = 1;
                                    }
                                    lowTempCount++;
                                }
                            } catch (Exception e) {
                            }
                        }
                    }

                }
            }
        }

        // Each condition met raises flag and overwrites status, so the last matching one wins, but
        // unless exactly one matched, status falls back to "正常". For example, 16 highs, 3 lows and
        // no flag give "怀孕", while 16 highs plus the flag give flag 2 and "正常".
        if (highTempCount >= 16) {
            status = "怀孕";
            flag++;
        }
        if (lowTempCount >= 16) {
            status = "未排卵";
            flag++;
        }
        if (yellowBodyFlag == 1) {
            status = "黄体不足";
            flag++;
        }
        if (flag != 1) {
            status = "正常";
        }

        todayDetail.setText(lastTemperature + "℃");
        if(lastTemperature.equals("")){
            todayDetail.setText("未记录");
        }
        mensesForecast.setText("根据你的体温走向,预测您目前的状态：" + status);
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        int id = view.getId();
        // The three tile ids open their screens, and left_btn closes this one.
        if (id == R.id.tiwen) {
            intent = new Intent(context, LineActivity.class);
            startActivity(intent);
        } else if (id == R.id.left_btn) {
            finish();
        } else if (id == R.id.menses) {
            startActivity(new Intent(context, MensesAnalysis.class));
        } else if (id == R.id.haoyun) {
            intent = new Intent(context, HaoyunOddsActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void handleIntentExtras(Bundle bundle) {
    }

    @Override
    protected void handleEvent(HaoEvent event) {
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    protected boolean isLandscape() {
        return false;
    }

    @Override
    protected boolean isKeepScreenOn() {
        return false;
    }

    @Override
    protected boolean isStatusBarTinted() {
        return false;
    }
}
