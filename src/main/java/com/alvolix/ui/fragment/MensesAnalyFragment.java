/*
 * Shows statistics on menstrual cycle lengths: it turns the shared record list into per-cycle day
 * counts, draws them as a bar chart, and fills average, longest and shortest values and a matching
 * health text. The views are bound first, then each refresh re-reads the records, recomputes the
 * counts and switches the visible section by a static mode. The mode, host activity and landscape
 * flag are static, so every instance of this fragment shares them. The rotate button flips the
 * landscape flag and requests the other orientation; the flag decides whether the top summary
 * panels are hidden.
 */
package com.alvolix.ui.fragment;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import calendar.CalMenstDB;

import com.alvolix.R;
import com.alvolix.mode.BarZhouQButtomTextBean;
import com.alvolix.mode.HaoEvent;
import com.alvolix.ui.BaseHaoFragment;
import com.alvolix.util.CommonUtils;
import com.alvolix.util.cycle.MenstCycleUtil;
import com.alvolix.widget.chart.BarView;
import com.alvolix.widget.chart.CoordinateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 月经统计
 */
public class MensesAnalyFragment extends BaseHaoFragment implements View.OnClickListener {

    /**
     * Set by newInstance and shared by all instances rather than held per fragment.
     */
    public static Activity hostActivity;
    /**
     * 0 shows the cycle section and chart, 1 shows the menstrual section; any other value leaves
     * both layouts as they are but still updates the texts.
     */
    public static int analysisMode = 0;
    /**
     * Kept static so the value survives the fragment being rebuilt after an orientation request,
     * where onFirstHide reads it again.
     */
    public static boolean landscape = false;

    BarView barView;
    LinearLayout cycleLayout;
    LinearLayout menstrualLayout;

    CoordinateView coordinateView;
    TextView averageNumber;
    TextView longNumber;
    TextView shortNumber;
    LinearLayout topOneLayout;
    LinearLayout topTwoLayout;
    View grayView;
    /**
     * Taken from MenstCycleUtil.menstRecords on every refresh, so it reflects whatever that shared
     * list holds at that moment.
     */
    List<CalMenstDB> records;

    TextView averageCycleLabel;
    TextView shortestCycleLabel;
    TextView longestCycleLabel;
    TextView rotateButton;

    HorizontalScrollView chartScrollView;
    TextView titleText;
    TextView healthContentText;
    TextView subtitleText;
    TextView adviceContentText;

    private final String cycleIntroText = "月经周期就是大姨妈规律性地来看望你的周期，"
            + "一般情况下呢，正常的姨妈周期为28～30天，包括月经期、经后期、经间期与经前期。";

    private final String generalAdvice = "1、保持精神愉快，避免疲劳，情绪不稳定等不适。\n"
            + "2、不要吃生冷、酸辣等刺激性食物，多饮开水。\n";

    private final String shortCycleExplanation = "很奇怪别人月经周期都是28天左右，可是我每次都会提前7天以上，为什么呢？"
            + "其实，这就是所谓的月经周期短了，那么，造成月经周期短的原因是什么呢 ？"
            + "首先可能神经内分泌功能失调引起。也可能是某些病变或药物等引起：包括生殖器官局部的炎症或营养不良。"
            + "某些职业如长跑运动员容易出现闭经。";

    private final String shortCycleAdvice = "1、请养成运动习惯，运动可以增强体力，促进血循；\n"
            + "2、日常作息——不要熬夜，以免影响生理节律及内分泌协调性；\n"
            + "3、情绪保持平和，紧张焦虑也会使卵巢功能紊乱；\n"
            + "4、在水上活动或一般运动后，请速擦干身体着衣，勿贪凉吹风；"
            + "若不慎淋雨应尽速吹干头发及换衣保暖；月经期间最好不要进行水上活动\u5662~\n";

    private final String longCycleExplanation = "为什么和同龄的人相比，我的月经时间怎么比较长呢？是不是身体不正常呢？"
            + "不一定，首先，你要知道自己月经周期长的原因是什么？ "
            + "一般情况下，月经提前或是推后一周左右都是正常的。引起月经周期变长的因素有很多，比如子宫功能失调性出血、"
            + " 盆腔炎症、子宫肌瘤、子宫内膜异位症、子宫功能失调性出血等。";

    private final String longCycleAdvice = "假如出现月经时间长的女性朋友，建议尽量抽出时间去医院接受检查，健康的身体很重要。\n"
            + "1、保持精神愉快，避免疲劳，情绪不稳定等不适。\n"
            + "2、不要吃生冷、酸辣等刺激性食物，多饮开水。\n";

    /**
     * Chart labels, filled in step with cycleDays so the label and bar at each index belong to the
     * same record.
     */
    ArrayList<BarZhouQButtomTextBean> bottomTextBeans = new ArrayList<>();
    ArrayList<Integer> cycleDays = new ArrayList<>();

    private int unusedCountL = 0;
    private int unusedCountM = 0;
    private int unusedCountN = 0;
    private int unusedCountO = 0;
    /**
     * The longest and shortest computed cycle, excluding the assumed 28 days of the latest record;
     * both stay 0 when there are no records.
     */
    private int maxCycle = 0;
    private int minCycle = 0;
    private int totalDays = 0;

    /**
     * Writes the mode and activity into static fields, so creating a second instance changes them
     * for the first one too.
     */
    public static MensesAnalyFragment newInstance(int mode, Activity activity) {
        MensesAnalyFragment fragment = new MensesAnalyFragment();
        analysisMode = mode;
        hostActivity = activity;
        return fragment;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mensesanaly_layout;
    }

    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    protected void handleEvent(HaoEvent event) {
    }

    /**
     * Views must be bound before onFirstHide runs, because it touches grayView, the top layouts
     * and barView directly.
     */
    @Override
    protected void initViews() {
        tryLoadData();
        onFirstHide();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onVisible() {
    }

    /**
     * Recomputes everything from the current records instead of only switching layouts.
     */
    public void setMode(int mode) {
        analysisMode = mode;
        refreshView();
    }

    @Override
    protected void onInvisible() {
    }

    private void tryLoadData() {
        View convertView = getView();
        averageCycleLabel = (TextView) convertView.findViewById(R.id.pj_zhouqi);
        shortestCycleLabel = (TextView) convertView.findViewById(R.id.zd_zhouqi);
        longestCycleLabel = (TextView) convertView.findViewById(R.id.zc_zhouqi);
        healthContentText = (TextView) convertView.findViewById(R.id.jiankang_caontent);
        adviceContentText = (TextView) convertView.findViewById(R.id.jianyi_caontent);
        barView = (BarView) convertView.findViewById(R.id.bar_view);
        cycleLayout = (LinearLayout) convertView.findViewById(R.id.zhouqi);
        menstrualLayout = (LinearLayout) convertView.findViewById(R.id.jingqi);
        coordinateView = (CoordinateView) convertView.findViewById(R.id.cooord_view);
        averageNumber = (TextView) convertView.findViewById(R.id.average_number);
        longNumber = (TextView) convertView.findViewById(R.id.long_number);
        shortNumber = (TextView) convertView.findViewById(R.id.short_number);
        topOneLayout = (LinearLayout) convertView.findViewById(R.id.top_one_linear);
        topTwoLayout = (LinearLayout) convertView.findViewById(R.id.top_two_linear);
        grayView = convertView.findViewById(R.id.gray_view);
        rotateButton = (TextView) convertView.findViewById(R.id.xuanzhuan);
        rotateButton.setOnClickListener(this);
    }

    /**
     * In landscape the gray view and both top panels are hidden, so only the chart area remains;
     * the screen width is passed to the bar view only when two sizes come back.
     */
    private void onFirstHide() {
        if (MensesAnalyFragment.landscape) {
            grayView.setVisibility(View.GONE);
            topTwoLayout.setVisibility(View.GONE);
            topOneLayout.setVisibility(View.GONE);
        } else {
            grayView.setVisibility(View.VISIBLE);
            topTwoLayout.setVisibility(View.VISIBLE);
            topOneLayout.setVisibility(View.VISIBLE);
        }
        int[] screenSize = CommonUtils.getScreenSize(getActivity());
        if (screenSize.length == 2) {
            barView.setScreenWith(screenSize[0]);
        }
        refreshView();
    }

    /**
     * Only flips the flag and requests the orientation; the layout is updated when initViews runs
     * again on the new view.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.xuanzhuan) {
            if (landscape) {
                landscape = false;
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                landscape = true;
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    /**
     * Counts are computed before the mode switch because both the chart and updateTexts read the
     * lists and totals it fills.
     */
    private void refreshView() {
        records = MenstCycleUtil.menstRecords;
        computeCycles();
        switch (analysisMode) {
            case 0:
                cycleLayout.setVisibility(View.VISIBLE);
                menstrualLayout.setVisibility(View.GONE);
                showCycleChart();
                break;
            case 1:
                cycleLayout.setVisibility(View.GONE);
                menstrualLayout.setVisibility(View.VISIBLE);
                showMenstrualDetail();
                break;
        }
        updateTexts();
    }

    /**
     * The average uses integer division over all records, including any skipped for a null
     * neighbour. For example, cycles of 30, 26 and an assumed 28 give 84 / 3 = 28, which selects
     * the general text.
     */
    private void updateTexts() {
        int average = 0;
        if (!CommonUtils.isEmpty(records)) {
            average = totalDays / records.size();
        }
        averageNumber.setText(average + "天");
        longNumber.setText(maxCycle + "天");
        shortNumber.setText(minCycle + "天");
        // An average of 50 or more picks the long-cycle texts and 21 or less the short-cycle
        // texts; an empty list leaves the average at 0 and therefore also shows the short-cycle
        // texts.
        if (average >= 50) {
            healthContentText.setText(this.longCycleExplanation);
            adviceContentText.setText(this.longCycleAdvice);
        } else if (average <= 21) {
            healthContentText.setText(this.shortCycleExplanation);
            adviceContentText.setText(this.shortCycleAdvice);
        } else {
            healthContentText.setText(this.cycleIntroText);
            adviceContentText.setText(this.generalAdvice);
        }
    }

    /**
     * Each record's cycle is the whole number of days until the next record's start. The last
     * record gets a fixed 28 days, and totals, extremes and chart values are built in one pass.
     */
    private void computeCycles() {
        // start from a clean state so repeated refreshes do not accumulate
        bottomTextBeans.clear();
        cycleDays.clear();
        totalDays = 0;
        maxCycle = 0;
        minCycle = 0;
        if (!CommonUtils.isEmpty(records)) {
            for (int i = 0; i < records.size(); i++) {
                BarZhouQButtomTextBean textBean = new BarZhouQButtomTextBean();
                CalMenstDB dataDB = records.get(i);
                dataDB.getMenstDays();

                // A start day split on "-" into three parts becomes a year label and a
                // "second/third" label; any other shape leaves both labels unset.
                String[] dateSplit = new String[0];
                if (!TextUtils.isEmpty(dataDB.getMenstComeDay())) {
                    dateSplit = dataDB.getMenstComeDay().split("-");
                }

                if (i <= (records.size() - 1)) {
                    if (dateSplit.length == 3) {
                        textBean.year = dateSplit[0];
                        textBean.month = dateSplit[1] + "/" + dateSplit[2];
                    }
                    // The latest record is added to the total and the chart but not to the min or
                    // max.
                    if (i == (records.size() - 1)) {
                        // the latest record has no following period yet, assume 28 days
                        textBean.number = "28";
                        totalDays = totalDays + 28;
                        bottomTextBeans.add(textBean);
                        cycleDays.add(28);
                    } else {
                        CalMenstDB cycleDataDB1 = dataDB;
                        CalMenstDB cycleDataDB2 = records.get(i + 1);
                        if (cycleDataDB1 == null || cycleDataDB2 == null) {
                            continue;
                        }
                        long comeTime1 = cycleDataDB1.getMenstComeTime();
                        // Start times are treated as seconds, since the difference is divided by
                        // 86400. Partial days are truncated, so 2,600,000 seconds gives 30 days.
                        // The count is positive only when the next record starts later.
                        long secondsPerDay = 24 * 60 * 60L;
                        long comeTime2 = cycleDataDB2.getMenstComeTime();
                        int days = (int) ((comeTime2 - comeTime1) / secondsPerDay);
                        totalDays += days;
                        textBean.number = days + "";
                        int max = maxCycle;
                        // Minimum is seeded from the first cycle, because it starts at 0 and no
                        // real cycle would be smaller; the maximum starts at 0 and simply grows.
                        if (i == 0) {
                            minCycle = days;
                        }
                        int min = minCycle;
                        if (days > max) {
                            maxCycle = days;
                        }
                        if (days < min) {
                            minCycle = days;
                        }
                        // The cap applies only to the bar height, after the total and extremes use
                        // the real value. A 70-day cycle is labelled "70" and counted as 70 but
                        // drawn as 60.
                        if (days > 60) {
                            days = 60;
                        }
                        bottomTextBeans.add(textBean);
                        cycleDays.add(days);
                    }
                }
            }
        }
    }

    /**
     * Labels are set before the data, and 60 is the chart's top value, matching the cap applied in
     * computeCycles.
     */
    private void showCycleChart() {
        barView.setBottomTextList(analysisMode, bottomTextBeans, coordinateView, CoordinateView.COORDINATE.MENSES_ZHOUQI);
        barView.setDataList(cycleDays, 60);

    }

    private void showMenstrualDetail() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
