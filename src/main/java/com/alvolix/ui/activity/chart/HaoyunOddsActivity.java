/*
 * Draws a bar chart of daily conception odds from 45 days back to 15 days ahead and totals this
 * month's same-room days. loadChartData takes each day's percentage from
 * MenstCycleUtil.buildLineChartBeans, lowers it according to that day's type-7 record, tags the
 * bar bean with a love_type, and hands the bars to BarView and CoordinateView before scrolling. A
 * rotate button toggles a static full-screen flag together with landscape orientation, and back or
 * the left button undoes it before leaving. The static bitmaps are decoded during setup and
 * cleared in onDestroy.
 */
package com.alvolix.ui.activity.chart;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import calendar.DayRecord;

import com.alvolix.R;
import com.alvolix.mode.BarZhouQButtomTextBean;
import com.alvolix.mode.ChartLineBean;
import com.alvolix.mode.HaoEvent;
import com.alvolix.mode.chat.TongFangData;
import com.alvolix.ui.BaseTitleActivity;
import com.alvolix.util.CalendarUtils2;
import com.alvolix.util.CommonUtils;
import com.alvolix.util.cycle.DayRecordManager;
import com.alvolix.util.cycle.MenstCycleUtil;
import com.alvolix.widget.chart.BarView;
import com.alvolix.widget.chart.CoordinateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 好孕几率
 */
public class HaoyunOddsActivity extends BaseTitleActivity {
    /**
     * Static, decoded in initTitleViews and set back to null in onDestroy, so they hold images
     * only after setup and until this screen is destroyed.
     */
    public static Bitmap giveUpBitmap = null;
    public static Bitmap nobodyBitmap = null;
    public static Bitmap taotaoBitmap = null;
    public static Bitmap yaoyaoBitmap = null;
    BarView barView;
    HorizontalScrollView scrollView;
    CoordinateView coordinateView;
    TextView sameRoomCountText;//同房天数
    TextView mistakeCountText;//无措施同房天数
    TextView pailuanCountText;//排卵期天数
    TextView todayRateText;//今日同房
    /**
     * Static, so its value outlives any one instance. initTitleViews hides the top layout when it
     * is set, and onClick and onKeyDown clear it while switching back to portrait.
     */
    private static boolean isFullScreen = false;
    LinearLayout topLayout;
    /**
     * Month counters filled by loadChartData and shown by showSummary; sameRoomMenstruating counts
     * same-room days whose menstDayType is "3" or "5".
     */
    private int sameRoomTotal = 0;
    private int sameRoomNoMeasure = 0;
    private int sameRoomMenstruating = 0;



    ArrayList<TongFangData> tongFangList = new ArrayList<TongFangData>();

    @Override
    protected int getLayoutId() {
        return R.layout.acitivity_hy_odds;
    }

    @Override
    protected void initView() {
        initTitleViews();
    }

    private void initTitleViews() {
        bindViews();
        setTitle("好孕分析");
        setRightText("全部记录");
        giveUpBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.give_up);
        nobodyBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.nobody);
        taotaoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.taotao);
        yaoyaoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.yaoyao);

        // When the full-screen flag is already set, the top summary area is hidden so that only
        // the chart remains.
        if (isFullScreen) {
            topLayout.setVisibility(View.GONE);
        } else {
            topLayout.setVisibility(View.VISIBLE);
        }
        loadChartData();
    }

    private void bindViews() {
        barView = (BarView) findViewById(R.id.bar_view);
        scrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
        coordinateView = (CoordinateView) findViewById(R.id.cooord_view);
        sameRoomCountText = (TextView) findViewById(R.id.tongf_number);
        mistakeCountText = (TextView) findViewById(R.id.wucuoshi_number);
        pailuanCountText = (TextView) findViewById(R.id.pailuanqi_number);
        todayRateText = (TextView) findViewById(R.id.today_haoyunlv);
        topLayout = (LinearLayout) findViewById(R.id.top_liner);
        findViewById(R.id.xuanzhuan).setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.left_btn) {
            // In full screen the left button only returns to portrait; otherwise it closes the
            // screen.
            if (isFullScreen) {
                isFullScreen = false;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                finish();
            }
        } else if (id == R.id.right_btn2) {
            // Opens the full record list with chart type 3, the table whose first column is the
            // safety measure.
            startActivity(new Intent(context, AllMensesData.class).putExtra(AllMensesData.chartTypeKey, 3));
        } else if (id == R.id.xuanzhuan) {
            // Toggles the flag and the orientation together so that the two stay in step.
            if (isFullScreen) {
                isFullScreen = false;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                isFullScreen = true;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed in full screen to leave full screen instead of closing; every other
        // case goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFullScreen) {
                isFullScreen = false;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 加载图表数据
     */
    private void loadChartData() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentSecond = currentTimeMillis / 1000;
        // The window spans 45 days before and 15 days after now, expressed in seconds.
        long beforeSecond = currentSecond - 45 * 24 * 60 * 60L;//45天
        long nextSecond = currentSecond + 15 * 24 * 60 * 60L;//15天
        String startDate = CommonUtils.formatDate(beforeSecond);
        String endDate = CommonUtils.formatDate(nextSecond);
        List<ChartLineBean> dbList = MenstCycleUtil.buildLineChartBeans(context, startDate, endDate);
        ArrayList<Integer> loveProbabilityList = new ArrayList<Integer>();
        if (!CommonUtils.isEmpty(dbList)) {
            // Bar beans are built over the same window as dbList and matched to it by index; an
            // index past the end of the bar list still adds a value but gets no bean.
            ArrayList<BarZhouQButtomTextBean> barButtomList = (ArrayList<BarZhouQButtomTextBean>) MenstCycleUtil.buildWeekBarBeans(context, startDate,
                    endDate);
             String monthStr="";
            // Zero-pads the current month, so 3 becomes "03" and 11 stays "11", for comparison
            // with each bean's number_month.
            if (CalendarUtils2.getCurrentMonth() < 10) {
                monthStr = ("0" + CalendarUtils2.getCurrentMonth());
            }else{
                monthStr = ("" + CalendarUtils2.getCurrentMonth());
            }

            String order = CommonUtils.getCurrentDate();
            // Shown as today's rate when no bar date matches today.
            String todayPersent = "20";
            for (int i = 0; i < dbList.size(); i++) {
                // A y that does not parse as an integer is plotted as 10.
                int num = 10;
                try {
                    num = Integer.parseInt(dbList.get(i).y);
                } catch (Exception e) {
                }

                if (i < barButtomList.size() && barButtomList.get(i) != null) {
                    if (barButtomList.get(i).date.equals(order)) {
                        todayPersent = dbList.get(i).y;
                    }
                    String currentDate = barButtomList.get(i).date;
                    List<DayRecord> dateList = DayRecordManager.queryByDateAndType(context, currentDate, 7);
                    if (!CommonUtils.isEmpty(dateList)) {
                        DayRecord dayRecord = dateList.get(0);
                        if (!TextUtils.isEmpty(dayRecord.getVal())) {
                            // No-measure days keep the full rate, condom or pill days drop any
                            // non-zero rate to 1, and withdrawal caps it at 3. For example, a y of
                            // 25 becomes 1 with a condom and 3 with withdrawal. Any other value
                            // leaves num and love_type unchanged.
                            switch (dayRecord.getVal()) {
                                case "无措施":
                                    barButtomList.get(i).love_type = 1;
                                    if(barButtomList.get(i).number_month.equals(monthStr)){
                                        sameRoomNoMeasure++;
                                    }
                                    break;
                                case "避孕套":
                                    barButtomList.get(i).love_type = 2;
                                    if (num != 0) {
                                        num = 1;
                                    }
                                    break;
                                case "避孕药":
                                    barButtomList.get(i).love_type = 3;
                                    if (num != 0) {
                                        num = 1;
                                    }
                                    break;
                                case "体外排精":
                                    barButtomList.get(i).love_type = 4;
                                    if (num > 3) {
                                        num = 3;
                                    }
                                    break;
                            }
                            // Only days in the current month count, and any non-empty value
                            // counts, including ones the switch does not match.
                            if(barButtomList.get(i).number_month.equals(monthStr)){
                                sameRoomTotal++;
                                if( barButtomList.get(i).menstDayType.equals("3")|| barButtomList.get(i).menstDayType.equals("5")){
                                    sameRoomMenstruating++;
                                }
                            }
                        }
                    }
                    // Written for every bean in range, so days without a record show the
                    // unmodified rate.
                    barButtomList.get(i).number = num + "";
                }

                loveProbabilityList.add(num);
            }
            // Bottom labels go in before the data, and the coordinate view is passed along with
            // the HAOYUNLV axis type.
            barView.setBottomTextList(0, barButtomList, coordinateView,
                    CoordinateView.COORDINATE.HAOYUNLV);
            barView.setDataList(loveProbabilityList, 100);
            showSummary(todayPersent);
            // The scroll is posted with a 100 ms delay, after the bar data has been set, rather
            // than run immediately.
            new Handler().postDelayed(new ScrollToLatestTask(this,
                    barButtomList), 100);
        }
    }

    /**
     * 显示总结
     */
    private void showSummary(String todayPersent) {
        // Shows the three month counters gathered by loadChartData, each with a day suffix,
        // followed by today's percentage.
        sameRoomCountText.setText(sameRoomTotal+"天");
        mistakeCountText.setText(sameRoomNoMeasure+"天");
        pailuanCountText.setText(sameRoomMenstruating+"天");
        todayRateText.setText("今日同房: 怀孕几率" + todayPersent + "%");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static bitmaps so they are not kept after this screen ends, and drops the
        // chart view references.
        giveUpBitmap = null;
        nobodyBitmap = null;
        taotaoBitmap = null;
        yaoyaoBitmap = null;
        barView = null;
        coordinateView = null;
    }
}
