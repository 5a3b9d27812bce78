/*
 * Shows every stored record of one kind as three-column rows in a list. The chart type from the
 * launching intent picks which loader fills the shared records list and which header labels show.
 * Each loader builds AllMensesBase rows with left, center and right strings, appends them to the
 * list already given to AllTiWenAdapter, and then tells the adapter to redraw. Type 1 reads day
 * records of type "1", type 2 reads the menstrual records held in MenstCycleUtil.menstRecords, and
 * type 3 reads day records of type "7" and labels each date by its cycle state.
 */
package com.alvolix.ui.activity.chart;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import calendar.CalMenstDB;
import calendar.DayRecord;

import com.alvolix.R;
import com.alvolix.mode.AllMensesBase;
import com.alvolix.mode.CustomDate;
import com.alvolix.mode.HaoEvent;
import com.alvolix.ui.BaseTitleActivity;
import com.alvolix.ui.adapter.AllTiWenAdapter;
import com.alvolix.util.CommonUtils;
import com.alvolix.util.cycle.DayRecordManager;
import com.alvolix.util.cycle.MenstCycleUtil;

import java.util.ArrayList;
import java.util.List;

public class AllMensesData extends BaseTitleActivity {
    ListView listView;
    TextView rightLabel;
    TextView centerLabel;
    TextView leftLabel;
    private AllTiWenAdapter adapter;
    /**
     * Handed to the adapter in setupTable; the loaders append to this same list, so
     * notifyDataSetChanged is enough to show the new rows.
     */
    private ArrayList<AllMensesBase> records = new ArrayList<AllMensesBase>();
    /**
     * Starts at 1 but is replaced by handleIntentExtras whenever a bundle arrives; 1, 2 and 3 are
     * the only values setupTable handles.
     */
    private int chartType = 1;
    /**
     * Extra key callers use to pass the chart type; HaoyunOddsActivity passes 3 under it.
     */
    public static String chartTypeKey = "chart_type";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_tiwen_layout;
    }

    @Override
    protected void initView() {
        setTitle("所有记录");
        initTitleViews();
        setupTable();
    }

    private void initTitleViews() {
        listView = (ListView) findViewById(R.id.all_tiwen);
        rightLabel = (TextView) findViewById(R.id.right);
        centerLabel = (TextView) findViewById(R.id.center);
        leftLabel = (TextView) findViewById(R.id.left);
    }

    @Override
    protected void handleIntentExtras(Bundle bundle) {
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is missing, and setupTable matches no case for
            // 0, so the list stays empty with no labels set. setupTable reads chartType, so this
            // must run before initView for the value to take effect.
            chartType = bundle.getInt(chartTypeKey);
        }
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

    private void setupTable() {
        // The adapter is built before any loader runs so the loaders' notifyDataSetChanged calls
        // reach it; it also receives chartType, which is fixed from this point.
        adapter = new AllTiWenAdapter(this, records, chartType);
        listView.setAdapter(adapter);
        switch (chartType) {
            case 1:
                loadTemperatureRecords();
                // Only the temperature layout hides the middle column; the other two types fill
                // all three labels.
                centerLabel.setVisibility(View.GONE);
                leftLabel.setText("记录日期");
                rightLabel.setText("体温℃");
                break;
            case 2:
                loadCycleRecords();
                leftLabel.setText("开始时间");
                centerLabel.setText("经期天数");
                rightLabel.setText("周期天数");
                break;
            case 3:
                loadSafetyRecords();
                leftLabel.setText("安全措施");
                centerLabel.setText("生理期");
                rightLabel.setText("记录日期");
                break;
        }
    }

    /**
     * Builds one row per type-"7" day record: the record date on the right, the stored value on
     * the left (or "未知" when it is empty), and in the center the cycle phase of that date as
     * computed by MenstCycleUtil.buildDayState.
     */
    private void loadSafetyRecords() {
        List<DayRecord> dayRecords = DayRecordManager.queryByType(context, "7");
        if (!CommonUtils.isEmpty(dayRecords)) {
            for (int i = 0; i < dayRecords.size(); i++) {
                AllMensesBase allMensesBase = new AllMensesBase();
                allMensesBase.right = dayRecords.get(i).getRecord_date();
                if (!TextUtils.isEmpty(dayRecords.get(i).getVal())) {
                    allMensesBase.left = dayRecords.get(i).getVal();
                } else {
                    allMensesBase.left = "未知";
                }
                CustomDate customDate = MenstCycleUtil.buildDayState(context, allMensesBase.right);
                // Stays "安全期" when buildDayState returns null or a state not listed below. The
                // switch folds the states into three labels: OVULATION_DAY and OVUL_DAY give
                // "排卵日", the four menstrual states give "月经期", and the four remaining ovulation
                // states give "排卵期".
                String status = "安全期";
                if (customDate != null) {
                    switch (customDate.normalState) {
                        case OVULATION_DAY://排卵日
                            status = "排卵日";
                            break;
                        case MENSTRUAL_PERIOD_DAY://月经期
                            status = "月经期";
                            break;
                        case OVULATION_PERIOD_DAY://排卵期
                            status = "排卵期";
                            break;
                        case MENST_COME_DAY://月经期
                            status = "月经期";
                            break;
                        case MENST_GO_DAY://月经期
                            status = "月经期";
                            break;
                        case MENST_PERIOD_DAY://月经期
                            status = "月经期";
                            break;
                        case OVUL_COME_DAY://排卵期
                            status = "排卵期";
                            break;
                        case OVUL_GO_DAY://排卵期
                            status = "排卵期";
                            break;
                        case OVUL_PERIOD_DAY://排卵期
                            status = "排卵期";
                            break;
                        case OVUL_DAY://排卵日
                            status = "排卵日";
                            break;
                    }
                }
                allMensesBase.center = status;
                records.add(allMensesBase);
            }
            // Reached only when rows were added; with no records the adapter keeps its empty list.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载周期记录
     */
    private void loadCycleRecords() {
        // Reads a static list that AnalysisListActivity also reads, so the rows reflect whatever
        // that list holds when this screen opens.
        List<CalMenstDB> menstDBs = MenstCycleUtil.menstRecords;
        if (!CommonUtils.isEmpty(menstDBs)) {
            long menstDateTime = 0;
            for (int i = 0; i < menstDBs.size(); i++) {
                AllMensesBase allMensesBase = new AllMensesBase();
                CalMenstDB calMenstDB = menstDBs.get(i);
                // The last record has no following start to measure against, so its cycle column
                // is fixed at 28.
                if(i==menstDBs.size()-1){
                    allMensesBase.left = calMenstDB.getMenstComeDay();
                    allMensesBase.center = calMenstDB.getMenstDays()+"";
                    allMensesBase.right = 28+"";
                }else{
                    CalMenstDB calMenstDB1= menstDBs.get(i+1);
                    // If either record is null the row is still added, with all three fields left
                    // unset.
                    if(calMenstDB!=null&&calMenstDB1!=null){
                        int menstEvryDays = 0;
                        menstDateTime = calMenstDB.getMenstGoTime();//月经最后一天
                        // Cycle length is the gap from this record's go time to the next record's
                        // come time divided by 86400, the seconds in a day. For example, a gap of
                        // 1,209,600 gives 14, and the cast drops any partial day.
                        menstEvryDays = (int) ((calMenstDB1.getMenstComeTime() - menstDateTime) / 86400);

                        allMensesBase.left = calMenstDB.getMenstComeDay();
                        allMensesBase.center = calMenstDB.getMenstDays()+"";
                        allMensesBase.right =menstEvryDays+"";
                    }
                }

                records.add(allMensesBase);
            }
        }
        // Unlike the other two loaders, this notifies the adapter even when the list is empty.
        adapter.notifyDataSetChanged();

    }

    /**
     * Each type-"1" day record becomes a row holding its value in center, its date in right, and
     * in left the number MenstCycleUtil.getDaysLeftInCycle returns for that date.
     */
    private void loadTemperatureRecords() {
        try {
            List<DayRecord> dayRecords = DayRecordManager.queryByType(this, "1");
            if (!CommonUtils.isEmpty(dayRecords)) {
                for (int i = 0; i < dayRecords.size(); i++) {
                    AllMensesBase allMensesBase = new AllMensesBase();
                    allMensesBase.center = dayRecords.get(i).getVal();
                    allMensesBase.right = dayRecords.get(i).getRecord_date();
                    allMensesBase.left = MenstCycleUtil.getDaysLeftInCycle(this, dayRecords.get(i).getRecord_date()) + "";
                    records.add(allMensesBase);
                }
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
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
