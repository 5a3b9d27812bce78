/*
 * Shows period-length statistics from the shared record list in MenstCycleUtil. initViews binds
 * the layout views and calls firstShow, which adapts the header to the landscape flag held by
 * MensesAnalyFragment and then calls showCycleData. showCycleData runs buildBarData, which turns
 * each record into a bar label and bar height and keeps running maximums, minimums and totals. It
 * then hands the period series to the BarView and picks health and advice text from the average
 * period length. The rotate button flips that same static landscape flag and requests the matching
 * screen orientation.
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

// 生理期页面
public class MensesJingQiFragment extends BaseHaoFragment implements View.OnClickListener {
    /**
     * Set to MenstCycleUtil.menstRecords by showCycleData; buildBarData pairs record i with record
     * i+1 to measure a cycle, so consecutive entries are treated as successive periods.
     */
    List<CalMenstDB> menstList;
    /**
     * Static, so it holds the last Activity passed to newInstance and is shared by every instance
     * of this fragment.
     */
    public static Activity activity;


    //经期
    TextView averagePeriodLabel;
    TextView shortestPeriodLabel;
    TextView longestPeriodLabel;
    //健康
    TextView healthContentView;
    TextView adviceContentView;


    // 周期
    BarView barView;
    /**
     * buildBarData rebuilds the label lists and the value lists together, so index i in a label
     * list matches index i in its value list.
     */
    ArrayList<BarZhouQButtomTextBean> cycleBottomTexts = new ArrayList<>();// 最下方坐标参数
    ArrayList<BarZhouQButtomTextBean> periodBottomTexts = new ArrayList<>();// 最下方坐标参数
    /**
     * Bar heights are clamped copies (14 for period, 60 for cycle) while the labels keep the raw
     * day count, so a 20-day record draws a bar of height 14 labelled 20.
     */
    ArrayList<Integer> cycleBarValues = new ArrayList<>();
    ArrayList<Integer> periodBarValues = new ArrayList<>();
    LinearLayout periodLayout;
    LinearLayout cycleLayout;
    CoordinateView coordinateView;
    TextView averageNumberView;
    TextView longNumberView;
    TextView shortNumberView;
    TextView cycleTitleView;
    TextView periodTitleView;
    LinearLayout topOneLinear;
    LinearLayout topTwoLinear;
    View grayView;
    HorizontalScrollView scrollView;


    View rotateButton;
    private int zeroCount = 0;
    /**
     * Running statistics filled in by buildBarData and reset at the start of each call; the
     * minimums start at 0 and are seeded from the first record so the comparison against 0 does
     * not pin them there.
     */
    private int maxPeriodDays = 0;
    private int minPeriodDays = 0;
    private int flagCount = 0;
    private int maxCycleDays = 0;
    private int minCycleDays = 0;
    private int totalPeriodDays = 0;
    private int totalCycleDays = 0;

    // 经期正常、过短、过长时的健康说明和建议
    private final String normalHealthText = "月经经期就是大姨妈一次月经持续的时间。一般人一般持续的时间2-7天。月经来潮的持续时间一般为3-7天，出血量在100毫升之内，以第2-3天为最多。月经血一般呈暗红色，不凝固。";
    private final String normalAdviceText = "1、保持精神愉快，避免疲劳，情绪不稳定等不适。\n2、不要吃生冷、酸辣等刺激性食物，多饮开水。";
    private final String shortHealthText = "正值生育年龄的女性，如果长期处于压力下，会抑制脑下垂体的功能，使卵巢不再分泌女性荷尔蒙及不排卵，月经就会开始紊乱。同样，长期的心情压抑、生闷气或情绪不佳，也会影响到月经。";
    private final String shortAdviceText = "1.缓解精神压力，可从事一些全身运动，如游泳，跑步，每周进行一至二次，每次30分钟。 \n2.多食用一些有减压作用的菜肴，如香蕉、卷心菜、土豆、虾、巧克力、火腿、玉米、西红柿等。";
    private final String longHealthText = "如果月经的出血天数大于等于8天，为出血时间过长，引起经期过长的原因可能子宫出血不规则、月经频繁、月经淋漓不尽。有的女性虽然月经周期正常，但在月经来潮之前已有数天少量出血，颜色往往发暗，月经来潮数天后又淋漓不尽，月经前后可持续出血十多天。";
    private final String longAdviceText = "假如出现月经时间长的女性朋友，建议尽量抽出时间去医院接受一下检查，确认一下您的身体健康。";

    /**
     * The Activity goes into the static field rather than into the new instance, and no arguments
     * bundle is set.
     */
    public static MensesJingQiFragment newInstance(Activity ac) {
        MensesJingQiFragment fragment = new MensesJingQiFragment();
        activity = ac;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mensesanaly_layout;
    }

    @Override
    protected void initViews() {
        View view = getView();
        averagePeriodLabel = view.findViewById(R.id.pj_zhouqi);
        shortestPeriodLabel = view.findViewById(R.id.zd_zhouqi);
        longestPeriodLabel = view.findViewById(R.id.zc_zhouqi);

        healthContentView = view.findViewById(R.id.jiankang_caontent);
        adviceContentView = view.findViewById(R.id.jianyi_caontent);

        barView = view.findViewById(R.id.bar_view);
        cycleLayout = view.findViewById(R.id.zhouqi);
        periodLayout = view.findViewById(R.id.jingqi);
        coordinateView = view.findViewById(R.id.cooord_view);
        averageNumberView = view.findViewById(R.id.average_number);
        longNumberView = view.findViewById(R.id.long_number);
        shortNumberView = view.findViewById(R.id.short_number);


        topOneLinear = view.findViewById(R.id.top_one_linear);
        topTwoLinear = view.findViewById(R.id.top_two_linear);
        grayView = view.findViewById(R.id.gray_view);

        rotateButton = view.findViewById(R.id.xuanzhuan);
        rotateButton.setOnClickListener(this);

        firstShow();
    }


    @Override
    protected void onVisible() {
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected void handleEvent(HaoEvent event) {
    }


    private void firstShow() {
        averagePeriodLabel.setText("平均经期");
        shortestPeriodLabel.setText("最短经期");
        longestPeriodLabel.setText("最长经期");
        // In landscape the gray separator and both top rows are hidden to leave room for the
        // chart; in portrait they are shown again.
        if (MensesAnalyFragment.landscape) {
            grayView.setVisibility(View.GONE);
            topTwoLinear.setVisibility(View.GONE);
            topOneLinear.setVisibility(View.GONE);
        } else {
            grayView.setVisibility(View.VISIBLE);
            topTwoLinear.setVisibility(View.VISIBLE);
            topOneLinear.setVisibility(View.VISIBLE);
        }
        // The width reaches the bar view only when getScreenSize returns exactly two values, with
        // the first taken as the width; otherwise setScreenWith is not called.
        int[] x  = CommonUtils.getScreenSize(getActivity());
        if (x.length ==2){
            barView.setScreenWith(x[0]);
        }

        showCycleData();
    }


    @Override
    public void onClick(View v) {
        // The flag is flipped before the orientation request so it already holds the new mode when
        // firstShow next reads it.
        if (v.getId()==R.id.xuanzhuan){
            if (MensesAnalyFragment.landscape){
                MensesAnalyFragment.landscape = false;
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }else{
                MensesAnalyFragment.landscape = true;
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

        }
    }


    /**
     * Order matters: buildBarData must fill the lists and totals before bindChartData and the
     * average below read them. Only the period layout is shown and only the period series is
     * bound.
     */
    private void showCycleData() {
        menstList = MenstCycleUtil.menstRecords;
        buildBarData();
        periodLayout.setVisibility(View.VISIBLE);
        cycleLayout.setVisibility(View.GONE);
        rotateButton.setBackgroundResource(R.drawable.xuanzhuan_yellow);
        bindChartData();
        // Integer division truncates: records of 5, 4 and 6 days give 15/3 = 5, and 6, 6, 7 give
        // 19/3 = 6. An empty or missing list yields 0.
        final int averageDays = CommonUtils.isListEmpty(menstList) ? 0 : totalPeriodDays / menstList.size();
        averageNumberView.setText(averageDays + "天");
        longNumberView.setText(maxPeriodDays + "天");
        shortNumberView.setText(minPeriodDays + "天");

        // An average of 8 or more picks the long-period text, 2 or less picks the short-period
        // text (including the 0 from an empty list), and 3 to 7 picks the normal text.
        if (averageDays >= 8) {
            healthContentView.setText("如果月经的出血天数大于等于8天，为出血时间过长，引起经期过长的原因可能子宫出血不规则、月经频繁、月经淋漓不尽。有的女性虽然月经周期正常，但在月经来潮之前已有数天少量出血，颜色往往发暗，月经来潮数天后又淋漓不尽，月经前后可持续出血十多天。");
            adviceContentView.setText("假如出现月经时间长的女性朋友，建议尽量抽出时间去医院接受一下检查，确认一下您的身体健康。");
        } else if (averageDays <= 2) {
            healthContentView.setText("正值生育年龄的女性，如果长期处于压力下，会抑制脑下垂体的功能，使卵巢不再分泌女性荷尔蒙及不排卵，月经就会开始紊乱。同样，长期的心情压抑、生闷气或情绪不佳，也会影响到月经。");
            adviceContentView.setText("1.缓解精神压力，可从事一些全身运动，如游泳，跑步，每周进行一至二次，每次30分钟。 \n2.多食用一些有减压作用的菜肴，如香蕉、卷心菜、土豆、虾、巧克力、火腿、玉米、西红柿等。");
        } else {
            healthContentView.setText("月经经期就是大姨妈一次月经持续的时间。一般人一般持续的时间2-7天。月经来潮的持续时间一般为3-7天，出血量在100毫升之内，以第2-3天为最多。月经血一般呈暗红色，不凝固。");
            adviceContentView.setText("1、保持精神愉快，避免疲劳，情绪不稳定等不适。\n2、不要吃生冷、酸辣等刺激性食物，多饮开水。");
        }
    }


    // 处理周期或经期bottom和bar数据
    private void buildBarData() {
        // Clearing the lists and zeroing the statistics makes each call rebuild from scratch
        // instead of appending to earlier results.
        cycleBottomTexts.clear();
        periodBottomTexts.clear();
        cycleBarValues.clear();
        periodBarValues.clear();
        maxPeriodDays = 0;
        minPeriodDays = 0;
        maxCycleDays = 0;
        minCycleDays = 0;
        totalPeriodDays = 0;
        totalCycleDays = 0;
        if (!CommonUtils.isListEmpty(menstList)) {
            for (int i = 0; i < menstList.size(); i++) {
                BarZhouQButtomTextBean periodBottomText = new BarZhouQButtomTextBean();
                BarZhouQButtomTextBean cycleBottomText = new BarZhouQButtomTextBean();

                CalMenstDB menstRec = menstList.get(i);//当前月经记录
                //当前月经天数，也就是这次大姨妈所持续的天数
                int menstDays = menstRec.getMenstDays();
                // The come-day string is split on "-"; only exactly three parts fill in a year and
                // a "month/day" label. Any other shape, including an empty string, leaves those
                // fields unset but still adds the bar.
                String[] yearMonStrings = new String[0];
                if (!TextUtils.isEmpty(menstRec.getMenstComeDay())){
                    yearMonStrings = menstRec.getMenstComeDay().split("-");
                }
                if(yearMonStrings.length == 3){
                    periodBottomText.year = yearMonStrings[0];
                    periodBottomText.month = yearMonStrings[1] + "/" + yearMonStrings[2];
                }
                totalPeriodDays += menstDays;
                periodBottomText.number = menstDays + "";

                // Snapshots are taken before updating, so the first record compares against the
                // reset zeros: for 5, 3, 7 the first sets min 5 and max 5, the second lowers min
                // to 3, the third raises max to 7.
                final int tmpMaxPeriodtDays = maxPeriodDays;
                final int tmpMinPeriodDays = minPeriodDays;
                if (i == 0) {//处理第一次的数据
                    minPeriodDays = menstDays;
                }
                if (menstDays > tmpMaxPeriodtDays) {
                    maxPeriodDays = menstDays;
                }
                if (menstDays < tmpMinPeriodDays) {
                    minPeriodDays = menstDays;
                }
                // The clamp comes after the statistics and the label, so the maximum and the label
                // still report the raw length.
                if (menstDays > 14) menstDays = 14;
                periodBottomTexts.add(periodBottomText);
                periodBarValues.add(menstDays);//添加 网格虚线顶部

                if (i <= menstList.size() - 1) {
                    if(yearMonStrings.length == 3){
                        cycleBottomText.year = yearMonStrings[0];
                        cycleBottomText.month = yearMonStrings[1] + "/" + yearMonStrings[2];
                    }
                    // The last record has no following period, so its cycle is fixed at 28 days
                    // and that 28 is added to the cycle total.
                    if (i == menstList.size() - 1) {
                        //因为是最后一条数据没有下一次月经，就当做月经周期等于28天
                        cycleBottomText.number = "28";
                        totalCycleDays += 28;
                        cycleBottomTexts.add(cycleBottomText);
                        cycleBarValues.add(28);
                    } else {
                        //计算月经周期
                        CalMenstDB lastMensRec = menstList.get(i+1);
                        if (menstRec!=null && lastMensRec!=null) {
                            //计算本次月经和下次月经天数间隔
                            long activeTime = menstRec.getMenstGoTime();
                            long preActiveTime = lastMensRec.getMenstComeTime();
                            // A cycle is the gap from this record's go time to the next record's
                            // come time divided by 86400, treating the times as seconds and
                            // truncating to whole days: a gap of 2,419,200 gives 28. A next record
                            // that starts earlier gives a negative value.
                            int timeInterval = (int) ((preActiveTime - activeTime) / 86400);
                            totalCycleDays += timeInterval;
                            cycleBottomText.number = timeInterval + "";

                            final int tmpMaxCycleDays = maxCycleDays;
                            final int tmpMinCyleDays = minCycleDays;
                            // This branch runs only when a following record exists, so with a
                            // single record the minimum cycle stays 0.
                            if (i == 0) {
                                minCycleDays = timeInterval;
                            }
                            if (timeInterval > tmpMaxCycleDays) {
                                maxCycleDays = timeInterval;
                            }
                            if (timeInterval < tmpMinCyleDays) {
                                minCycleDays = timeInterval;
                            }
                            // As with period bars, only the bar height is capped; the label and
                            // statistics keep the raw interval.
                            if (timeInterval > 60) timeInterval = 60;
                            cycleBottomTexts.add(cycleBottomText);
                            cycleBarValues.add(timeInterval);
                        }
                    }
                }

            }
        }
    }


    private void bindChartData() {
        // The period labels go in with 1 and the MENSES_JINGQI coordinate type, then the clamped
        // heights go in with 14, the same cap applied in buildBarData.
        barView.setBottomTextList(1, periodBottomTexts, coordinateView, CoordinateView.COORDINATE.MENSES_JINGQI);
        barView.setDataList(periodBarValues, 14);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    protected void loadData() {
    }
}
