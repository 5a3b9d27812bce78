/*
 * Shows a scrollable line chart of the user's temperature records for the last 60 days and works
 * out a status and prediction from them. loadChartData builds one bean per date, looks up that
 * date's DayRecord and converts each temperature into an integer chart step. It then hands the
 * steps to LineView and calls updateStatus with the last bean. LineView reports scrolling, drags
 * and taps back through the listener callbacks, and onItemSelected sets selectedItem. saveRecord
 * writes a value for selectedItem's date and reloads the chart, so it must run after a selection.
 */
package com.alvolix.ui.activity.chart;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import calendar.DayRecord;

import com.alvolix.R;
import com.alvolix.mode.BarZhouQButtomTextBean;
import com.alvolix.mode.HaoEvent;
import com.alvolix.ui.BaseTitleActivity;
import com.alvolix.ui.activity.HelpActivity;
import com.alvolix.util.CommonUtils;
import com.alvolix.util.UserPrefs;
import com.alvolix.util.cycle.DayRecordManager;
import com.alvolix.util.cycle.MenstCycleUtil;
import com.alvolix.widget.chart.ChartBounds;
import com.alvolix.widget.chart.ChartHorzontalScrillView;
import com.alvolix.widget.chart.ChartSize;
import com.alvolix.widget.chart.CoordinateView;
import com.alvolix.widget.chart.DriftView;
import com.alvolix.widget.chart.LineView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the scroll listener for the chart's scroll view and as LineView's value-change listener;
 * initView registers both.
 */
public class LineActivity extends BaseTitleActivity implements ChartHorzontalScrillView.ScrollListener, LineView.ValueChangeListener {
    /**
     * Static, so the flag outlives this instance. initView reads it to hide topLinear in
     * full-screen mode, and the back, left and rotate buttons read it to decide between rotating
     * back and leaving.
     */
    private static boolean isFullScreen = false;
    private LineView lineView;
    ChartHorzontalScrillView scrollView;
    private TextView popText;
    private TextView todayTempText;
    private TextView predictionText;
    private TextView tempStatusText;
    private TextView phaseText;
    private DriftView driftView;
    private CoordinateView coordinateView;
    private LinearLayout topBar;
    private LinearLayout topLinear;
    private TextView healthContentText;
    private TextView adviceText;

    /**
     * The six texts below are shown in fixed pairs by showTip: 1 uses basalTempNote and
     * exerciseAdvice, 2 uses lutealDeficitNote and careTips, and 3 uses cycleNote and
     * weightAdvice.
     */
    private final String basalTempNote = "基础体温通常会随着排卵而升高，月经周期的前半期，体温波动在36.6度以下，排卵后转入月经周期的后半期，体温较前半期升高，波动在36.6度至37度之间，体温上升表示已排卵，约持续两个礼拜的高温期后，体温再度降低，然后又轮到每月一次的经期。";
    private final String exerciseAdvice = "避免一些剧烈的运动，避免疲劳，情绪不稳定等不适。\n不要吃生冷、酸辣等刺激性食物，多饮开水。\n";
    private final String lutealDeficitNote = "黄体不足是指卵巢排卵后没有完全形成黄体，不利于受精卵的着床。可以用激素作补充治疗，缺少什么激素就补充什么，另一种是用药物来刺激黄体疗法。如果药物治疗没有作用的话建议找有经验的医生进行治疗。";
    private final String careTips = "1保持精神愉快，避免精神刺激和情绪波动，个别在月经期有下腹发胀、腰酸、轻度腹泻、容易疲倦、嗜睡、情绪不稳定、易怒或易忧郁等现象，均属正常，不必过分紧张。\n" +
            "2要注意卫生，预防感染。月经期绝对不能同房。注意保暖，避免寒冷刺激。避免过劳。经血量多的话不要食用红糖。\n" +
            "3不要吃生冷、酸辣等刺激性食物，多饮开水。血热者经期前最好多食新鲜水果和蔬菜，不要食用葱蒜韭姜等刺激的食物。\n";
    private final String cycleNote = "正常生育年龄的妇女每月都有一次排卵，排卵的时间通常在下次来月经前的两周左右。不排卵可能伴有月经失调、闭经、乳房涨痛等症状";
    private final String weightAdvice = "1、女性应该控制一下体重，过胖或者过瘦的女性患者朋友都会干扰内分泌系统的协调，控制体重有助于预防和治疗排卵障碍。\n" +
            "2、要注意饮食习惯，女性的不排卵同时在饮食上要注意避免摄入太多的高热量食物。\n" +
            "3、注意月经周期的变化，主要特别指出的是正常的例假周期大约25\u201435天，接近排卵期时，女的阴道会有少许分泌物。\n";
    /**
     * One eighth of the display width, so a 1080-pixel-wide display gives 135.
     */
    int stepWidth;
    /**
     * Set by onItemSelected; saveRecord uses its date and does nothing while it is null or has no
     * date.
     */
    BarZhouQButtomTextBean selectedItem;
    private int rulerSteps = 20;
    /**
     * Chart steps kept in the same order as bottomTextList, one entry per charted date;
     * loadChartData clears and refills both.
     */
    private ArrayList<Integer> dataValues = new ArrayList<>();
    ArrayList<BarZhouQButtomTextBean> bottomTextList = new ArrayList<>();
    LineActivity activity = null;
    private boolean inMenses = false;
    private boolean inHighPhase = false;

    /**
     * Recomputed by every loadChartData pass and read by updateStatus to pick the prediction.
     */
    public int highTempCount;
    public int lowTempCount;
    public int lutealDeficit;
    /**
     * Index into the date list of the most recent day above 36.8; the luteal check compares the
     * current index with it.
     */
    private int lastHighIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chartline;
    }

    @Override
    protected void handleIntentExtras(Bundle extras) {
    }

    @Override
    protected void handleEvent(HaoEvent event) {
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected boolean isStatusBarTinted() {
        return false;
    }

    @Override
    protected boolean isKeepScreenOn() {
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
    protected void initView() {
        findViews();
        activity = this;
        setTitle("体温图表");
        setRightText("帮助");

        // topLinear is hidden only while the static full-screen flag is set.
        if (isFullScreen) {
            topLinear.setVisibility(View.GONE);
        } else {
            topLinear.setVisibility(View.VISIBLE);
        }
        // The drift and coordinate views are passed to LineView before loadChartData, so the first
        // draw can use them.
        lineView.setDriftView(driftView);
        lineView.setTextChageLiner(this);
        lineView.setCoordView(coordinateView);
        scrollView.setScrollViewListener(this);

        findViewById(R.id.xuanzhuan).setOnClickListener(this);
        findViewById(R.id.right_btn2).setOnClickListener(this);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();
        stepWidth = width / 8;

        popText.setOnClickListener(new SelectedValueClickListener(this));
        topBar.setOnClickListener(new AllMensesOpenClickListener(this));
        lineView.setDrawDotLine(true);//点之间是否画虚线
        loadChartData(lineView);

        // The scroll runnable is posted 100 ms later, after loadChartData has filled the chart.
        new Handler().postDelayed(new ChartScrollRunnable(this), 100);
    }

    private void findViews() {
        lineView = (LineView) findViewById(R.id.line_view);
        scrollView = (ChartHorzontalScrillView) findViewById(R.id.horizontalScrollView);
        popText = (TextView) findViewById(R.id.pop_text);
        todayTempText = (TextView) findViewById(R.id.today_tiwen);
        predictionText = (TextView) findViewById(R.id.yuce_text);
        tempStatusText = (TextView) findViewById(R.id.zhuangtai_text);
        phaseText = (TextView) findViewById(R.id.jieduan_text);
        driftView = (DriftView) findViewById(R.id.driftview);
        coordinateView = (CoordinateView) findViewById(R.id.cooord_view);
        topBar = (LinearLayout) findViewById(R.id.top_bar);
        topLinear = (LinearLayout) findViewById(R.id.top_linear);
        healthContentText = (TextView) findViewById(R.id.jiankang_caontent);
        adviceText = (TextView) findViewById(R.id.jianyi_caontent);
    }

    public void initTitleViews() {

    }

    @Override
    public void onClick(View v) {

        // In full-screen mode, left_btn and the back key both return to portrait instead of
        // closing the screen; xuanzhuan toggles between the two orientations.
        switch (v.getId()) {
            case R.id.left_btn:
                if (isFullScreen) {
                    isFullScreen = false;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    LineActivity.this.finish();
                }

                break;
            case R.id.xuanzhuan:
                if (isFullScreen) {
                    isFullScreen = false;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    isFullScreen = true;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            case R.id.right_btn2:
                startActivity(new Intent(LineActivity.this, HelpActivity.class)
                        .putExtra(HelpActivity.LOAD_URL, "http://m.help.example/category.html"));
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Consumes the back key (flag stays true) when it only leaves full-screen mode.
                if (isFullScreen) {
                    isFullScreen = false;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    flag = super.onKeyDown(keyCode, event);
                }
                break;

            default:
                flag = super.onKeyDown(keyCode, event);
                break;
        }
        return flag;
    }


    /**
     * Splits a text such as "36.5" into 36 and 5 and opens the input dialog with them. A missing
     * or unparsable part stays 0, so empty text opens the dialog at 0 and 0. isEdit is passed on
     * unchanged, and saveRecord later uses it as the record type.
     */
    void showTemperatureDialog(String tiwen, int isEdit) {
        int decimal = 0;
        int baseTemperature = 0;
        if (!TextUtils.isEmpty(tiwen)) {
            // The dot must be escaped because split takes a regular expression; "36.52" gives a
            // decimal of 52, not 5.
            String[] split = tiwen.split("\\.");
            if (split.length > 0) {

                if (!TextUtils.isEmpty(split[0])) {
                    try {
                        baseTemperature = Integer.parseInt(split[0]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                if (split.length > 1 && !TextUtils.isEmpty(split[1])) {
                    try {
                        decimal = Integer.parseInt(split[1]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }


        TiWenInputDialog dialog = new TiWenInputDialog(LineActivity.this, activity, baseTemperature, decimal, false, isEdit);
        dialog.show();
    }

    /**
     * Updates the first record of type isEdit on the selected date or inserts a new one, then
     * refreshes the pop-up text and the chart.
     */
    void saveRecord(String value, int isEdit, String uniKey) {
        if (selectedItem != null && !TextUtils.isEmpty(selectedItem.date)) {
            // The lookup is keyed on both the date and isEdit, so records of different types on
            // the same day never replace each other.
            List<DayRecord> list = DayRecordManager.queryByDateAndType(activity, selectedItem.date, isEdit);
            if (!CommonUtils.isEmpty(list)) {
                DayRecord dayRecord = list.get(0);
                dayRecord.setRecord_id(DayRecordManager.buildUniqueKey(activity, uniKey));
                dayRecord.setVal(value);
                dayRecord.setServer_id("");
                DayRecordManager.updateRecord(activity, dayRecord);
            } else {
                DayRecord dayRecord = new DayRecord();
                dayRecord.setVal(value);
                dayRecord.setType(isEdit);
                dayRecord.setRecord_id(DayRecordManager.buildUniqueKey(activity, uniKey));
                // The year-month field is set only for a three-part dash date; otherwise the new
                // record is stored without it.
                String[] yearAndMonth = selectedItem.date.split("-");
                if (yearAndMonth != null && yearAndMonth.length == 3) {
                    dayRecord.setYear_mouth(yearAndMonth[0] + "-" + yearAndMonth[1]);
                }
                dayRecord.setRecord_date(selectedItem.date);
                dayRecord.setUser_id(UserPrefs.getStringPref(activity, "user_id", ""));
                DayRecordManager.insertRecord(activity, dayRecord);
            }

            // An empty value is still written, but the pop-up text and chart are only refreshed
            // for a non-empty one.
            if (!TextUtils.isEmpty(value)) {
                String showTemperature = value;
                popText.setText(showTemperature);
                loadChartData(lineView);
            }

        }

    }

    /**
     * 通过数据 获取今日体温数据 处理 数据 展示到界面
     *
     * @param lineView
     */
    private void loadChartData(LineView lineView) {
        // All derived state is reset first, because this method runs both at start-up and after
        // each save.
        inMenses = false;
        inHighPhase = false;
        highTempCount = 0;
        lowTempCount = 0;
        lutealDeficit = 0;
        bottomTextList.clear();
        dataValues.clear();


        // The start date subtracts 24*60*60*60 seconds (60 days) from the current time, which is
        // first divided by 1000 to get seconds.
        String endDate = CommonUtils.getToday();
        // 开始日期为当前时间前60天
        String beginDate = CommonUtils.formatDate(System.currentTimeMillis() / 1000 - (24L * 60 * 60 * 60));
        // Nothing is drawn and updateStatus is not called when the date range yields no beans.
        List<BarZhouQButtomTextBean> dateList = MenstCycleUtil.buildWeekBarBeans(context, beginDate, endDate);
        if (!CommonUtils.isEmpty(dateList)) {
            for (int i = 0; i < dateList.size(); i++) {
                // Only the first record found for a date is used.
                List<DayRecord> byDateAndType = DayRecordManager.queryTypeOneByDate(this, dateList.get(i).date);
                if (!CommonUtils.isEmpty(byDateAndType)) {// 已有记录的日期
                    dateList.get(i).isRecord = true;
                    DayRecord dayRecord = byDateAndType.get(0);
                    dateList.get(i).value = dayRecord.getVal();
                    dateList.get(i).week = CommonUtils.getWeekday(dateList.get(i).date);

                    // Small state machine: status 9 marks entry into the menses run, and a later
                    // status 10 starts the high phase. Once the high phase starts it is never
                    // cleared within this pass, so every later recorded day is counted.
                    if (!inHighPhase) {
                        if (dateList.get(i).menstDayStatus == 9) {
                            inMenses = true;
                            inHighPhase = false;
                        } else if (inMenses && dateList.get(i).menstDayStatus == 10) {
                            inHighPhase = true;
                            inMenses = false;
                        }
                    }
                    // Temperature counting happens only in the high phase, and values that fail to
                    // parse are skipped silently.
                    if (inHighPhase && !TextUtils.isEmpty(dayRecord.getVal())) {
                        try {
                            float flotValue = Float.parseFloat(dayRecord.getVal());
                            if (flotValue > 36.8) {
                                highTempCount++;
                                lastHighIndex = i;
                            } else if (flotValue < 36.5) {
                                // A luteal deficit is flagged when 6 to 9 high days are followed
                                // directly by a low one. For example, highs at indices 20 to 26 (7
                                // days) and a 36.3 at index 27 set it. An unrecorded day at 27 and
                                // the low at 28 would not, since indices count every date.
                                if (highTempCount > 5 && highTempCount < 10) {
                                    if ((i - lastHighIndex) == 1) {
                                        lutealDeficit = 1;
                                    }
                                }
                                lowTempCount++;
                            }
                        } catch (Exception ex) {
                        }
                    }

                    if (dayRecord != null) {
                        // Only values with exactly one dot are charted; a value such as "37" adds
                        // nothing to either chart list, so that date is missing from the chart.
                        String[] split = dayRecord.getVal().split("\\.");
                        if (split.length == 2) {
                            int intPart = Integer.parseInt(split[0]);//整数部分
                            int decimalPart = Integer.parseInt(split[1]);//小数部分

                            // Each whole degree from 35 to 38 adds a base of 0, 10, 20 or 30;
                            // values above 38 use 30 and values below 35 use 0.
                            int rulerDescContent = 0;
                            switch (intPart) {
                                case 35:
                                    rulerDescContent = 0;
                                    break;
                                case 36:
                                    rulerDescContent = 10;
                                    break;
                                case 37:
                                    rulerDescContent = 20;
                                    break;
                                case 38:
                                    rulerDescContent = 30;
                                    break;
                                default:
                                    if (intPart > 38) {
                                        rulerDescContent = 30;
                                    } else if (intPart < 35) {
                                        rulerDescContent = 0;
                                    }
                                    break;
                            }

                            int rulerStartContent = 0;

                            // Below 35 a decimal of 10 or less adds 1, and a larger one adds 0. At
                            // 38 and above the decimal is dropped, so "38.5" maps to 30 and "34.2"
                            // maps to 1.
                            if (decimalPart <= 10 && intPart < 35) {
                                rulerStartContent = 1;
                            } else if (intPart >= 35 && intPart < 38) {
                                // Within 35 to 37 degrees, the tenth is a one-digit decimal part,
                                // or a longer one divided by 10. For example, "36.52" gives
                                // 10 + 52 / 10 = 15.
                                rulerStartContent = split[1].length() == 1 ? decimalPart : decimalPart / 10;
                            } else if (intPart >= 38) {
                                rulerStartContent = 0;
                            }


                            dateList.get(i).ruler = rulerDescContent + rulerStartContent;
                            bottomTextList.add(dateList.get(i));
                            dataValues.add(rulerDescContent + rulerStartContent);
                        }
                    }
                } else {// 没有记录的日期
                    // Step 16 places unrecorded days on the line that rulerToTemperature would
                    // read as 36.6.
                    int rulerDefString = 16;
                    dateList.get(i).ruler = rulerDefString;// 未记录时使用默认刻度

                    dateList.get(i).isRecord = false;
                    dateList.get(i).value = "";
                    dateList.get(i).week = CommonUtils.getWeekday(dateList.get(i).date);
                    // 添加到集合 给曲线图数据 填充 数据
                    bottomTextList.add(dateList.get(i));
                    dataValues.add(rulerDefString);
                }
            }

            // 重绘曲线图
            lineView.setBottomTextList(bottomTextList, activity);
            // LineView receives a list holding one data series.
            ArrayList<ArrayList<Integer>> dataList = new ArrayList<ArrayList<Integer>>();
            dataList.add(dataValues);
            lineView.setDataList(dataList);

            // 时间轴 初始值
            updateStatus(bottomTextList.get(bottomTextList.size() - 1));

        }

    }


    /**
     * 更新状态 今日体温 体温状态 等
     *
     * @param selectedItem
     */
    private void updateStatus(BarZhouQButtomTextBean selectedItem) {
        // Sets the phase label from menstDayType, the temperature status, the pop-up text, the tip
        // texts and the prediction. The selected-item part is skipped for null, but the prediction
        // part still runs.
        String status = "正常";
        if (selectedItem != null) {
            String phase = "";
            // Types 2, 4 and 6 all show the same label; any other type leaves the label empty
            // after the prefix.
            switch (selectedItem.menstDayType) {
                case "1":
                    phase = "月经期";
                    break;
                case "2":
                    phase = "安全期";
                    break;
                case "3":
                    phase = "易孕期";
                    break;
                case "4":
                    phase = "安全期";
                    break;
                case "5":
                    phase = "排卵日";
                    break;
                case "6":
                    phase = "安全期";
                    break;
                default:
                    break;
            }
            phaseText.setText("目前处于: " + phase);

            // An unparsable or empty value stays 0, which reads as low. An empty value is then
            // overwritten with the not-recorded text, but non-numeric text stays low.
            float value = 0;
            try {
                value = Float.parseFloat(selectedItem.value);
            } catch (Exception e) {
            }

            // 36.8 itself and 36.5 itself both count as normal; only values strictly outside that
            // range are high or low.
            if (value > 36.8) {
                status = "偏高";
            } else if (value < 36.5) {
                status = "偏低";
            } else {
                status = "正常";
            }

            if (!TextUtils.isEmpty(selectedItem.value)) {
                todayTempText.setText("今日体温: " + selectedItem.value);
                tempStatusText.setText(status);
            } else {
                todayTempText.setText("今日体温: ");
                tempStatusText.setText("(未记录)");
                status = "未记录";
            }

            if (selectedItem.isRecord) {
                popText.setText(selectedItem.value);
                popText.setBackgroundResource(R.drawable.cornose);
            } else {
                popText.setText("未记录");
                popText.setBackgroundResource(R.drawable.corners_gary);
            }

        }

        // The checks run in order, and each match overwrites the result and tip. A luteal deficit
        // therefore wins over 16 or more low days, which wins over 16 or more high days; with no
        // match, tip 1 stays.
        String result = "正常";
        showTip(1);
        if (highTempCount >= 16) {
            result = "怀孕";
            showTip(1);
        }
        if (lowTempCount >= 16) {
            result = "未排卵";
            showTip(3);
        }
        if (lutealDeficit == 1) {
            result = "黄体不足";
            showTip(2);
        }
        // With a normal result, the prediction shows the selected day's status, or a prompt to
        // record when that day has no value.
        if (result.equals("正常") && !TextUtils.isEmpty(status)) {
            if(status.equals("未记录")){
                predictionText.setText("您还没有记录无法帮您预测哦~");
            }else {
                predictionText.setText(status);
            }
        } else {
            predictionText.setText(result);
        }
    }

    /**
     * Any type other than 1, 2 or 3 leaves both texts as they are.
     */
    private void showTip(int type) {
        switch (type) {
            case 1:
                healthContentText.setText(basalTempNote);
                adviceText.setText(exerciseAdvice);
                break;
            case 2:
                healthContentText.setText(lutealDeficitNote);
                adviceText.setText(careTips);
                break;
            case 3:
                healthContentText.setText(cycleNote);
                adviceText.setText(weightAdvice);
                break;
        }

    }

    /**
     * Turns a three-part dash date into "month/day" from its second and third parts; any other
     * shape gives an empty string.
     */
    private String formatMonthDay(String date) {
        String resut = "";

        String[] split = date.split("\\-");
        if (split.length == 3) {
            resut = split[1] + "/" + split[2];
        }

        return resut;

    }

    /*
     * 滑动事件回调
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Passes the horizontal scroll offset to LineView so it can move the drift view with the
        // chart.
        lineView.moveScroll(l, driftView);
    }

    /*
     * 拖动事件回调
     */
    @Override
    public void onValueChanged(float x) {
        // Nothing happens when LineView finds no bounds for x. A point exactly at left plus radius
        // posts nothing, since neither comparison holds.
        ChartBounds coord = lineView.getCoordinate(x);
        if (coord != null) {
            float radius = coord.radius;
            if (x > radius + coord.left) {
                LineActivity.this.postPoint(coord.top, x);
            } else if (x < radius + coord.left) {
                LineActivity.this.postPoint(coord.left, x);
            }
        }
    }

    /**
     * Receives the delayed what=1 messages built by postPoint.
     */
    Handler handler = new ChartScrollHandler(this);

    /**
     * Packs the vertical position into height and the horizontal position into width of a
     * ChartSize, then sends it 20 ms later. A top of 0 posts nothing.
     */
    public void postPoint(float top, float start) {
        if (top != 0) {
            Message msg = new Message();
            final ChartSize chartSize = new ChartSize();
            chartSize.height = (int) top;
            chartSize.width = (int) start;
            msg.obj = chartSize;
            msg.what = 1;
            handler.sendMessageDelayed(msg, 20);
        }

    }

    @Override
    public void onItemSelected(int x) {
        String vv = "--";
        if (!CommonUtils.isEmpty(bottomTextList)) {
            // Setting selectedItem here is what lets a later saveRecord write to this date.
            selectedItem = bottomTextList.get(x);
            if (selectedItem != null) {
                if (selectedItem.isRecord) {
                    popText.setBackgroundResource(R.drawable.cornose);
                    vv = selectedItem.value;
                } else {
                    popText.setBackgroundResource(R.drawable.corners_gary);
                    vv = "未记录";
                }
            }
        }
        popText.setText(vv);
    }

    /**
     * 根据刻度 获取 Temperature
     *
     * @param ruler 刻度
     * @return 体温文本
     */
    private String rulerToTemperature(int ruler) {
        // Reverses the step scale: 0 to 9 give "35.x", 11 to 19 give "36.x", 21 to 29 give "37.x"
        // and 31 to 39 give "38.x". The exact steps 10, 20 and 30, and anything from 40 up, return
        // "--"; for example, 16 gives "36.6".
        String value = "--";
        if (ruler < 10) {
            value = "35." + ruler;
        } else if (10 < ruler && ruler < 20) {
            value = "36." + (ruler - 10);
        } else if (ruler > 20 && ruler < 30) {
            value = "37." + (ruler - 20);
        } else if (ruler > 30 && ruler < 40) {
            value = "38." + (ruler - 30);
        }
        return value;
    }

    @Override
    protected void onDestroy() {
        // The view fields are cleared after the base class has run its own teardown.
        super.onDestroy();
        lineView = null;
        driftView = null;
        coordinateView = null;
    }

}
