/*
 * Drives a calendar screen that pairs a collapsible paging calendar with the selected day's record
 * rows, a star rating and a period come/go control. initAll wires it in a fixed order: decode the
 * shared icons, bind the record rows and rating bar, bind the header and pager views, attach the
 * pager adapter, then show the selected day's records. The selection lives in the static
 * selectedDay and selectedDate, which refreshRecords, the static saveRecord and getRecordDate all
 * read, so every panel shares one selected day. Calendar callbacks resize the pager and item area,
 * update the month title and period state, and re-query records. The come/go buttons act on the
 * state last stored by refreshMenstStatus.
 */
package com.alvolix.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import calendar.CalMenstDB;
import calendar.DayRecord;

import com.alvolix.R;
import com.alvolix.mode.CustomDate;
import com.alvolix.mode.TodayCalMode;
import com.alvolix.ui.activity.chart.AnalysisListActivity;
import com.alvolix.util.CalendarUtils2;
import com.alvolix.util.CommonUtils;
import com.alvolix.util.MenstComeGoEdit;
import com.alvolix.util.ToastUtil;
import com.alvolix.util.UserPrefs;
import com.alvolix.util.cycle.DayRecordManager;
import com.alvolix.util.cycle.MenstCycleUtil;
import com.alvolix.widget.SingleChoiceDialog;
import com.alvolix.widget.calendar.CalViewPager;
import com.alvolix.widget.calendar.CalendarPagerManager;
import com.alvolix.widget.calendar.CalendarView;
import com.alvolix.widget.calendar.CalendarViewPagerLisenter;
import com.alvolix.widget.calendar.ChildScrollView;
import com.alvolix.widget.calendar.CustomViewPagerAdapter;
import com.alvolix.widget.calendar.PullLayout;
import com.alvolix.widget.calendar.RecordItemLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 日历页面控制器：绑定可折叠日历与每日记录项。
 * Activity 只需创建实例并调用 {@link #initAll()}。
 */
public class CalendarPanel implements View.OnClickListener, MenstCycleUtil.MenstSaveCallback,
        CalendarView.CalendarListener, PullLayout.CalCloseListener, RecordItemLayout.RecordCallback {

    /**
     * Called when the header's left button is clicked; with no listener set, that click does
     * nothing.
     */
    public interface BackListener {
        void onBack();
    }

    /**
     * Host activity, set only by newInstance; every view lookup and database call goes through it,
     * so initAll must not run before newInstance has set it.
     */
    Activity activity;

    private BackListener backListener;

    // ViewPager 与日历头部间距
    private static final int PAGER_TOP_DP = 50;

    /**
     * Its height is set to six rows in bindViews and later to the grid height reported to
     * onGridHeightChanged.
     */
    private CalViewPager viewPager;

    /**
     * Builds the calendar views and receives page-mode changes, today jumps and menses repaint
     * requests from this panel.
     */
    public CalendarPagerManager calendarHelper = new CalendarPagerManager();

    /**
     * One seventh of the screen width, set in bindViews; it stays 0 until then, so pager sizing in
     * the callbacks relies on bindViews having run.
     */
    private int rowHeight = 0;                 // 日历每格高度
    private CalendarView[] calendarViews;    // 全局收起式日历视图数组
    private CalendarViewPagerLisenter pageChangeListener;

    private ChildScrollView contentScroll;              // 滚动容器
    LinearLayout contentLayout;  // 内容布局
    private LinearLayout itemContentLayout;  // 记录项布局（动态高度）
    private FrameLayout actionBarLayout;   // 顶部栏
    private TextView monthYearText, backToTodayText;  // 月份标题文字、返回今天

    /**
     * One row per record type; the type each row stands for is set in bindRecordLayouts and
     * repeated in setRecordListener and refreshRecords, so all three must change together.
     */
    private RecordItemLayout colorRecordLayout;
    private RecordItemLayout painRecordLayout;
    private RecordItemLayout clotRecordLayout;
    private RecordItemLayout sleepRecordLayout;
    private RecordItemLayout bbtRecordLayout;
    private RecordItemLayout leucorrhoeaRecordLayout;
    private RecordItemLayout symptomRecordLayout;
    private RecordItemLayout shizhiRecordLayout;
    private RecordItemLayout zzyShizhiRecordLayout;
    private RecordItemLayout diaryRecordLayout;
    private RecordItemLayout ovulationRecordLayout;

    /**
     * Static, so shared by all panels and by saveRecord; bindDayData and saveRecord overwrite it
     * from selectedDay, and an empty value falls back to today.
     */
    public static String selectedDate = null;//当前选中的日期
    public RatingBar ratingBar;// 五角星
    public View noRecordView;// 不能录入数据的日期
    /**
     * Null means no selection: refreshRecords then does nothing and the period buttons show a
     * prompt instead of acting. The back-to-today click clears it.
     */
    public static CalendarView.DayCell selectedDay;// 选中的日期model

    //***************日期选择及移动相关******************//
    private RelativeLayout flowLayout;// 流量布局
    private TextView menstText;// 大姨妈标题
    private TextView redDot;
    private ImageView menstIconView;//大姨妈图标
    private TextView menstruationBeginText;// 大姨妈来了
    private TextView menstruationEndText;// 大姨妈走了
    private boolean isOpen = false; // 标识当前是展开还是收缩
    PullLayout pullLayout;//滑动收缩布局
    /**
     * Come/go state for the last date passed to refreshMenstStatus; onMenstruationClick acts on
     * this state.
     */
    private MenstComeGoEdit mcge;// 大姨妈来的状态
    /**
     * Replaced each time showPeriodDialog opens a dialog.
     */
    SingleChoiceDialog menstDialog;
    public static final int ITEM_SPACING = 20;
    /**
     * Title of the real current month, fixed in bindViews; setMonthTitle hides the back-to-today
     * text only when the shown title equals it.
     */
    private String currentMonthTitle = "";
    /**
     * First day of the month last reported by onDateChanged, used to restore the title when the
     * calendar expands; null until then.
     */
    private CustomDate monthStartDate;// 月份改变时保存月份用
    public static int visibleRows = 6;
    /**
     * Created on the thread that builds the panel and bound to that thread's looper; it runs the
     * delayed date selection.
     */
    private Handler handler = new Handler();
    /**
     * Public, mutable color strings; colorRed and colorCoral hold the same value.
     */
    public static String colorPink = "#f3778a";
    public static String colorRed = "#FF7788";
    public static String colorCoral = "#FF7788";
    public static String colorWhite = "#ffffff";
    public static String colorTan = "#e3ae80";
    public static String colorIvory = "#FFFFFE";
    public static String colorTranslucentWhite = "#66FFFFFF";
    public static String colorNearWhite = "#FEFFFFFF";// 几乎不透明的白
    public static String colorAmber = "#F7C479";
    public static String colorBlushPink = "#FFD9DC";
    public static String colorPureWhite = "#FFFFFF";
    public static String colorLightGray = "#D7D7D7";// 浅灰
    public static String colorWarmGray = "#BFBCBA";// 暖灰
    /**
     * Static icons filled by loadBitmaps; they stay null until the first call, and each call
     * decodes new bitmaps and replaces these for every reader.
     */
    public static Bitmap triangleIcon = null;
    public static Bitmap squareIcon = null;
    public static Bitmap tonfangWhiteIcon = null;
    public static Bitmap ovulationDayIcon = null;
    public static Bitmap editWhiteIcon = null;
    public static Bitmap triangleWhiteIcon = null;
    public static Bitmap squareWhiteIcon = null;
    public static Bitmap tonfangIcon = null;
    public static Bitmap startWhiteIcon = null;//白色开始图标
    public static Bitmap editIcon = null;//编辑图标
    /**
     * Set from the calendar's onSelected callback.
     */
    public static boolean pagerOpen = false;
    /**
     * Taken once, when the class is initialized, not once per panel.
     */
    public static long createTimeMillis = System.currentTimeMillis();

    /**
     * The only place that sets activity and backListener; the returned panel needs initAll before
     * any callback can touch views.
     */
    public static CalendarPanel newInstance(Activity activity, BackListener cb) {
        CalendarPanel panel = new CalendarPanel();
        panel.activity = activity;
        panel.backListener = cb;
        return panel;
    }

    /**
     * Order matters: bindRecordLayouts finds the rating bar and blank view that refreshRecords
     * uses, bindViews creates the calendarViews that setupViewPager hands to the adapter, and
     * refreshRecords runs last so it sees every view. It draws nothing while selectedDay is null.
     */
    public void initAll() {
        loadBitmaps();
        bindRecordLayouts();
        bindViews();
        setupViewPager();

        refreshRecords();
    }

    public void bindViews() {
        pullLayout = (PullLayout) activity.findViewById(R.id.pullLayout);//折叠日历控件
        viewPager = (CalViewPager) activity.findViewById(R.id.viewpager);
        monthYearText = ((TextView) activity.findViewById(R.id.calendar_month_year_textview));
        // Seven cells per row: a 1080 px wide screen gives 1080 / 7 = 154 px rows after integer
        // division, and a 924 px pager for six rows.
        rowHeight = CommonUtils.getScreenWidth(activity) / 7;
        viewPager.getLayoutParams().height = rowHeight * 6;
        itemContentLayout = (LinearLayout) activity.findViewById(R.id.ll_item_content);
        actionBarLayout = (FrameLayout) activity.findViewById(R.id.action_bar_text);
        backToTodayText = (TextView) activity.findViewById(R.id.back_to_today_text);
        contentScroll = (ChildScrollView) activity.findViewById(R.id.ll_content_scroll);
        ViewGroup.LayoutParams itemLp = itemContentLayout.getLayoutParams();
        // The item area is the screen height minus 70 dp and one calendar row; onGridHeightChanged
        // later recomputes it from the window's visible content.
        itemLp.height = CommonUtils.getScreenHeight(activity) - CommonUtils.dpToPx(activity, 70) - rowHeight;
        itemContentLayout.setLayoutParams(itemLp);
        contentLayout = (LinearLayout) activity.findViewById(R.id.ll_content);
        flowLayout = (RelativeLayout) activity.findViewById(R.id.liuliang_layout);
        menstText = ((TextView) activity.findViewById(R.id.menst_text));
        menstIconView = ((ImageView) activity.findViewById(R.id.menst_icon_imageview));
        menstruationBeginText = ((TextView) activity.findViewById(R.id.menses_begin));
        menstruationEndText = ((TextView) activity.findViewById(R.id.menses_die));
        redDot = ((TextView) activity.findViewById(R.id.red_dot));
        menstruationBeginText.setOnClickListener(this);
        menstruationEndText.setOnClickListener(this);
        // Must run before setupViewPager, which wraps this array in the adapter.
        calendarViews = calendarHelper.createCalendarViews(activity,5,0,this);
        pullLayout.setCalCloseListener(this);

        backToTodayText.setOnClickListener(this);
        activity.findViewById(R.id.still_more).setOnClickListener(this);
        activity.findViewById(R.id.left_btn_layout_cal).setOnClickListener(this);

        pullLayout.setOnTouchListener(new PanelTouchListener(this));
        // Built in the same year年month月 form that setMonthTitle writes, so the two can be compared
        // as text.
        currentMonthTitle = CalendarUtils2.getCurrentYear() + "年" + CalendarUtils2.getCurrentMonth() + "月";
        monthYearText.setText(currentMonthTitle);
    }

    /**
     * The adapter is set before setCurrentItem so that the index selects one of its pages. The
     * page listener wraps the same adapter, and calendarHelper receives the pager only after it is
     * fully set up.
     */
    private void setupViewPager() {
        CustomViewPagerAdapter pagerAdapter = new CustomViewPagerAdapter(calendarViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(498);
        // Keeps one page alive on each side of the current one.
        viewPager.setOffscreenPageLimit(1);
        pageChangeListener = new CalendarViewPagerLisenter(pagerAdapter);
        viewPager.setOnPageChangeListener(pageChangeListener);
        calendarHelper.setViewPager(viewPager);
    }

    // 显示或隐藏小红点
    public void setRedDotVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden dot takes no space.
        if (visible) {
            redDot.setVisibility(View.VISIBLE);
        } else {
            redDot.setVisibility(View.GONE);
        }
    }

    public void loadBitmaps() {
        triangleIcon = BitmapFactory.decodeResource(activity.getResources(), R.drawable.sanjiao);
        squareIcon = BitmapFactory.decodeResource(activity.getResources(), R.drawable.zhengfangxing);
        ovulationDayIcon = BitmapFactory.decodeResource(activity.getResources(), R.drawable.cal_ovalution_day_icon);
        tonfangWhiteIcon = BitmapFactory.decodeResource(activity.getResources(), R.drawable.tonfang_img_white);
        editWhiteIcon = BitmapFactory.decodeResource(activity.getResources(), R.drawable.bianji_white);
        triangleWhiteIcon = BitmapFactory.decodeResource(activity.getResources(), R.drawable.sanjiao_white);
        squareWhiteIcon = BitmapFactory.decodeResource(activity.getResources(), R.drawable.zhengfangxing_white);
        startWhiteIcon = BitmapFactory.decodeResource(activity.getResources(), R.drawable.start_white);
        tonfangIcon = BitmapFactory.decodeResource(activity.getResources(), R.drawable.tonfang_img);
        editIcon = BitmapFactory.decodeResource(activity.getResources(), R.drawable.bianji);
    }

    // 刷新日期记录
    public void refreshRecords() {
        // Does nothing without a selected day. Otherwise it queries the day's records and turns
        // them into two parallel lists, record i belonging to layout i, which bindDayData fills
        // pair by pair.
        if (selectedDay != null) {
            TodayCalMode todayCalMode = new TodayCalMode();
            todayCalMode.ratingBar = ratingBar;
            todayCalMode.jilvCallBack = this;
            todayCalMode.weilaiView = noRecordView;
            List<DayRecord> dayRecords = DayRecordManager.queryByRecordDate(activity, selectedDate);
            ArrayList<DayRecord> dRecords = new ArrayList<>();
            ArrayList<RecordItemLayout> recordLayouts = new ArrayList<>();
            if (!CommonUtils.isEmpty(dayRecords)) {
                for (int i = 0; i < dayRecords.size(); i++) {
                    int recordType = dayRecords.get(i).getType();
                    if (dayRecords.get(i) != null) {
                        // Types map to rows as 15 color, 17 pain, 18 clot, 7 sleep, 3 leucorrhoea,
                        // 1 body temperature, 8 shizhi, 10 zzyShizhi, 4 symptom, 20 diary and 9
                        // ovulationRecordLayout; any other type, such as the rating's 16, is
                        // dropped here. Example: records of types 7 and 16 give one pair, the
                        // type-7 record with sleepRecordLayout.
                        switch (recordType) {
                            case 15:// 颜色
                                dRecords.add(dayRecords.get(i));
                                recordLayouts.add(colorRecordLayout);
                                break;
                            case 17:// 疼痛
                                dRecords.add(dayRecords.get(i));
                                recordLayouts.add(painRecordLayout);
                                break;
                            case 18:// 凝血块
                                dRecords.add(dayRecords.get(i));
                                recordLayouts.add(clotRecordLayout);
                                break;
                            case 7:// 睡眠
                                dRecords.add(dayRecords.get(i));
                                recordLayouts.add(sleepRecordLayout);
                                break;
                            case 3://白带
                                dRecords.add(dayRecords.get(i));
                                recordLayouts.add(leucorrhoeaRecordLayout);
                                break;
                            case 1:// 基础体温
                                dRecords.add(dayRecords.get(i));
                                recordLayouts.add(bbtRecordLayout);
                                break;
                            case 8://尿测纸
                                dRecords.add(dayRecords.get(i));
                                recordLayouts.add(shizhiRecordLayout);
                                break;
                            case 4://症状
                                dRecords.add(dayRecords.get(i));
                                recordLayouts.add(symptomRecordLayout);
                                break;
                            case 20:// 日记
                                dRecords.add(dayRecords.get(i));
                                recordLayouts.add(diaryRecordLayout);
                                break;
                            case 9://叶酸
                                dRecords.add(dayRecords.get(i));
                                recordLayouts.add(ovulationRecordLayout);
                                break;
                            case 10:
                                dRecords.add(dayRecords.get(i));
                                recordLayouts.add(zzyShizhiRecordLayout);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
            todayCalMode.dayRecords = dRecords;
            todayCalMode.recordItemLayouts = recordLayouts;
            bindDayData(activity, todayCalMode);
        }
    }

    /**
     * Reads selectedDay, so it must be non-null; refreshRecords checks that before calling. The
     * blank view and rating bar come from the model, not from the fields.
     */
    public void bindDayData(Activity activity, TodayCalMode model) {
        if (activity == null || model == null) {
            return;
        }
        View noRecordView = model.weilaiView;
        RatingBar ratingBar = model.ratingBar;
        selectedDate = selectedDay.date.dateString;
        ArrayList<DayRecord> recList = model.dayRecords;// 当前日期有的记录项
        ArrayList<RecordItemLayout> viewItemList = model.recordItemLayouts;// 当前日期有的布局项
        // An empty date string falls back to today and skips the future-date check.
        if (TextUtils.isEmpty(selectedDate)) {// 无效则取今天日期
            selectedDate = CommonUtils.getToday();
        } else {
            // The parsed time is divided by 1000 so it can be compared in seconds with the current
            // time. Any later date, such as tomorrow, shows the blank view, hides the content and
            // fills no rows.
            long timeDate = CommonUtils.parseTimeMillis(selectedDate) / 1000;
            long currentTime = CommonUtils.getCurrentSeconds();
            if (contentLayout != null && timeDate > currentTime) {
                noRecordView.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
                return;
            }
        }
        contentLayout.setVisibility(View.VISIBLE);
        noRecordView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(selectedDate)) {
            // Type 16 holds the day's star rating, read from the first match's value. No match, or
            // a null first entry, resets it to 0, and a non-numeric value makes Float.parseFloat
            // throw.
            List<DayRecord> defaultRecord = DayRecordManager.queryByDateAndType(activity, selectedDate, 16);
            if (!CommonUtils.isEmpty(defaultRecord)) {
                DayRecord jilv = defaultRecord.get(0);
                if (jilv != null) {
                    ratingBar.setRating(Float.parseFloat(jilv.getVal()));
                } else {
                    ratingBar.setRating(0);
                }
            } else {
                ratingBar.setRating(0);
            }
        }
        // Each row first gets a fresh type-only record and this panel as its callback; only the
        // rows that have a record today are then filled.
        setRecordListener(this);
        // Indexes both lists together; refreshRecords always adds to them in pairs, so they have
        // the same length.
        for (int k = 0; k < viewItemList.size(); k++) {
            viewItemList.get(k).fillData(recList.get(k));
        }
    }

    //为布局设置监听函数
    public void setRecordListener(RecordItemLayout.RecordCallback jilvCallBack) {
        // Does nothing before bindRecordLayouts has found the rows; the rows are then all assumed
        // non-null because only the color row is checked.
        if (colorRecordLayout != null) {
            DayRecord addJl = new DayRecord();
            addJl.setType(15);
            colorRecordLayout.setData(addJl, jilvCallBack);

            DayRecord mengJl = new DayRecord();
            mengJl.setType(17);
            painRecordLayout.setData(mengJl, jilvCallBack);

            DayRecord gBlandJl = new DayRecord();
            gBlandJl.setType(18);
            clotRecordLayout.setData(gBlandJl, jilvCallBack);

            DayRecord jiuMeng = new DayRecord();
            jiuMeng.setType(7);
            sleepRecordLayout.setData(jiuMeng, jilvCallBack);

            DayRecord zpwtRecord = new DayRecord();
            zpwtRecord.setType(1);
            bbtRecordLayout.setData(zpwtRecord, jilvCallBack);

            DayRecord baiduiRecord = new DayRecord();
            baiduiRecord.setType(3);
            leucorrhoeaRecordLayout.setData(baiduiRecord, jilvCallBack);

            DayRecord zzRecord = new DayRecord();
            zzRecord.setType(4);
            symptomRecordLayout.setData(zzRecord, jilvCallBack);

            DayRecord yzbRecord = new DayRecord();
            yzbRecord.setType(8);
            shizhiRecordLayout.setData(yzbRecord, jilvCallBack);

            DayRecord shizhiRecord = new DayRecord();
            shizhiRecord.setType(10);
            zzyShizhiRecordLayout.setData(shizhiRecord, jilvCallBack);

            DayRecord rijiRecord = new DayRecord();
            rijiRecord.setType(20);
            diaryRecordLayout.setData(rijiRecord, jilvCallBack);

            DayRecord yesuanRecord = new DayRecord();
            yesuanRecord.setType(9);
            ovulationRecordLayout.setData(yesuanRecord, jilvCallBack);
        }
    }

    // 绑定所有记录布局控件
    public void bindRecordLayouts() {
        // Must run before refreshRecords, which reads ratingBar and noRecordView and hands them to
        // bindDayData.
        colorRecordLayout = (RecordItemLayout) activity.findViewById(R.id.color_rec_layout);
        painRecordLayout = (RecordItemLayout) activity.findViewById(R.id.menstpain_rec_layout);
        clotRecordLayout = (RecordItemLayout) activity.findViewById(R.id.clot_rec_layout);
        sleepRecordLayout = (RecordItemLayout) activity.findViewById(R.id.sleep_rec_layout);
        bbtRecordLayout = (RecordItemLayout) activity.findViewById(R.id.bbt_rec_layout);
        leucorrhoeaRecordLayout = (RecordItemLayout) activity.findViewById(R.id.baidai_rec_layout);
        symptomRecordLayout = (RecordItemLayout) activity.findViewById(R.id.symptom_rec_layout);
        shizhiRecordLayout = (RecordItemLayout) activity.findViewById(R.id.plshizhi_rec_layout);
        zzyShizhiRecordLayout = (RecordItemLayout) activity.findViewById(R.id.zzyshizhi_rec_layout);
        diaryRecordLayout = (RecordItemLayout) activity.findViewById(R.id.diary_rec_layout);
        ovulationRecordLayout = (RecordItemLayout) activity.findViewById(R.id.yesuan_rec_layout);

        ratingBar = (RatingBar) activity.findViewById(R.id.ll_level);//五角星列表
        noRecordView = activity.findViewById(R.id.record_none_layout);
        // Rating changes and taps on the blank view go to helper listeners that keep a reference
        // to this panel.
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
        noRecordView.setOnClickListener(new RowClearClickListener(this));

        // color_rec_layout
        DayRecord colorMode = new DayRecord();
        colorMode.setType(15);
        colorRecordLayout.setData(colorMode, this);

        // menstpain_rec_layout
        DayRecord menstPainMode = new DayRecord();
        menstPainMode.setType(17);
        painRecordLayout.setData(menstPainMode, this);

        // clot_rec_layout (血块)
        DayRecord clotMode = new DayRecord();
        clotMode.setType(18);
        clotRecordLayout.setData(clotMode, this);

        // sleep_rec_layout (睡眠)
        DayRecord sleepMode = new DayRecord();
        sleepMode.setType(7);
        sleepRecordLayout.setData(sleepMode, this);

        // bbt_rec_layout (基础体温)
        DayRecord bbtMode = new DayRecord();
        bbtMode.setType(1);
        bbtRecordLayout.setData(bbtMode, this);

        // baidai_rec_layout (白带)
        DayRecord bdMode = new DayRecord();
        bdMode.setType(3);
        leucorrhoeaRecordLayout.setData(bdMode, this);

        // symptom_rec_layout (症状)
        DayRecord zzMode = new DayRecord();
        zzMode.setType(4);
        symptomRecordLayout.setData(zzMode, this);

        // plshizhi_rec_layout (尿测纸)
        DayRecord yzbMode = new DayRecord();
        yzbMode.setType(8);
        shizhiRecordLayout.setData(yzbMode, this);

        // zzyshizhi_rec_layout
        DayRecord zzyMode = new DayRecord();
        zzyMode.setType(10);
        zzyShizhiRecordLayout.setData(zzyMode, this);

        // diary_rec_layout (日记)
        DayRecord diaryMode = new DayRecord();
        diaryMode.setType(20);
        diaryRecordLayout.setData(diaryMode, this);

        // yesuan_rec_layout (叶酸)
        DayRecord yunMode = new DayRecord();
        yunMode.setType(9);
        ovulationRecordLayout.setData(yunMode, this);
    }

    /**
     * Static, so it works on the shared selection and does nothing without one. menstPain is used
     * as the record type both to query and to store.
     */
    public static void saveRecord(Context context, String mood, int menstPain, RecordItemLayout.RecordCallback callback) {
        if (selectedDay != null) {
            selectedDate = selectedDay.date.dateString;
            List<DayRecord> dRecord = DayRecordManager.queryByDateAndType(context, selectedDate, menstPain);
            if (!CommonUtils.isEmpty(dRecord)) {
                // Only the exact text "0.0" means clear, which deletes every stored record of this
                // type for the day through callback; "0" would be stored as a value. A null mood
                // throws here.
                if (mood.equals("0.0")) {
                    for (int i = 0; i < dRecord.size(); i++) {
                        DayRecord rec = dRecord.get(i);
                        if (rec != null) {
                            DayRecordManager.deleteRecord(context, rec, callback);
                        }
                    }
                } else {
                    // Only the first existing record is updated: it gets a new record id, the new
                    // value and an emptied server id.
                    DayRecord rec = dRecord.get(0);
                    rec.setRecord_id(DayRecordManager.buildUniqueKey(context, "liuliang"));
                    rec.setVal(mood);
                    rec.setServer_id("");//清空serverId
                    DayRecordManager.updateRecord(context, rec);
                }
            } else {
                if (!mood.equals("0.0")) {
                    DayRecord jilv = new DayRecord();
                    jilv.setRecord_date(selectedDate);
                    jilv.setVal(mood);
                    jilv.setType(menstPain);
                    jilv.setRecord_id(DayRecordManager.buildUniqueKey(context, "liuliang"));
                    // A date with three dash-separated parts sets year_mouth to the first two
                    // parts joined by a dash; any other form leaves it unset.
                    String[] dates = selectedDate.split("-");
                    if (dates != null && dates.length == 3) {
                        jilv.setYear_mouth(dates[0] + "-" + dates[1]);
                    }
                    // Stored under the saved user id, or an empty string when none is saved.
                    jilv.setUser_id(UserPrefs.getStringPref(context, "user_id", ""));
                    DayRecordManager.insertRecord(context, jilv);
                }
            }
        }
    }

    /*--------日历组件的回调方法 start-------*/
    @Override
    public void expandCalendar() {//展开
        // Expanded mode uses page mode 0 and close/open flag false, gives the header a transparent
        // background and restores the title to the month last seen in onDateChanged.
        isOpen = true;
        contentScroll.setOpen(isOpen);
        viewPager.setPagerTop(CommonUtils.dpToPx(activity, PAGER_TOP_DP));
        viewPager.setRowHeight(rowHeight);
        viewPager.setCalCloseOpen(false);
        calendarHelper.onPageChanged(0);
        if (monthStartDate != null) {
            setMonthTitle(monthStartDate.year, monthStartDate.month);
        }
        // 0 is fully transparent; collapseCalendar sets an opaque color instead.
        actionBarLayout.setBackgroundColor(0);
    }

    @Override
    public void collapseCalendar() {//收起
        isOpen = false;
        contentScroll.setOpen(isOpen);
        viewPager.setPagerTop(CommonUtils.dpToPx(activity, PAGER_TOP_DP));
        viewPager.setRowHeight(rowHeight);
        // Unlike expandCalendar, the page mode is switched before the close/open flag is set.
        calendarHelper.onPageChanged(1);
        viewPager.setCalCloseOpen(true);
        actionBarLayout.setBackgroundColor(0xFFA76C8C);
    }

    @Override
    public void onDateClicked(CustomDate date) {
        // Tells the pull layout which row was tapped, then runs the selection 100 ms later on the
        // handler's thread.
        if (pullLayout != null) {
            pullLayout.setClickHeight(date, rowHeight);
        }
        handler.postDelayed(new DateSelectRunnable(this, date), 100);
    }

    @Override
    public void onDateChanged(CustomDate date) {
        setMonthTitle(date.year, date.month);
        // Remembers the month's first day so expandCalendar can restore this title later.
        monthStartDate = new CustomDate(date.year, date.month, 1);
    }

    @Override
    public void onSelectedDateDrawn(CustomDate date) {
        // Null dates are ignored; otherwise the come/go control and the period-only rows follow
        // the drawn date.
        if (date != null) {
            refreshMenstStatus(date);
            setRecordVisibility(date.normalState);
        }
    }

    @Override
    public void onGridHeightChanged(int calContentHeight) {
        // The pager takes the new grid height, and the item area becomes the window's visible
        // content height minus 70 dp and one row. Example: with 1800 px of content, 70 dp = 210 px
        // and a 154 px row, the item area is 1436 px.
        Rect rtop = new Rect();
        Window win = this.activity.getWindow();
        win.findViewById(android.R.id.content).getDrawingRect(rtop);
        viewPager.getLayoutParams().height = calContentHeight;
        viewPager.requestLayout();
        // getTop is read right after requestLayout, before the new layout pass, so it is the
        // pager's current top.
        viewPager.setPagerTop(viewPager.getTop());
        viewPager.setRowHeight(rowHeight);
        ViewGroup.LayoutParams itemLp = itemContentLayout.getLayoutParams();
        itemLp.height = rtop.bottom - rtop.top - CommonUtils.dpToPx(activity, 70) - rowHeight;
        itemContentLayout.setLayoutParams(itemLp);
    }

    @Override
    public void onWeekSwitched(boolean fromExpand) {
        // Expands the calendar and toggles the pull layout, then re-reads the day's records.
        expandCalendar();
        pullLayout.toggle();
        refreshRecords();
    }

    @Override
    public void onCellSpaceChanged(int space) {
    }

    @Override
    public void onDataChanged() {
        // Re-reads the day's records first, then asks calendarHelper to repaint the menses marks.
        refreshRecords();
        calendarHelper.fillAllMenses();
    }

    @Override
    public void onSelected(boolean selected) {
        pagerOpen = selected;
    }

    @Override
    public void onRowCountChanged(int rowCount) {
        // Ignored until bindViews has set pullLayout.
        if (pullLayout != null) {
            pullLayout.rowChage(rowCount);
        }
    }
    /*--------日历组件的回调方法 end-------*/

    @Override
    public String getRecordDate() {
        // Returns the shared static date, so it is the same for every panel, and null before any
        // selection.
        return selectedDate;
    }

    /*-----------日记录点击监听 start-----------*/
    @Override
    public void onClick(View view) {
        // Both period texts call the same handler; what a tap does depends on mcge.state, not on
        // which text was tapped.
        int vid = view.getId();
        if (vid == R.id.back_to_today_text) {// 返回今天
            if (pullLayout != null) {
                pullLayout.rowChage(0);
            }
            // With no selection, refreshRecords does nothing and the period buttons prompt until a
            // date is picked again.
            selectedDay = null;// 跳回去时取消当前的选中状态
            calendarHelper.backToToday();
        } else if (vid == R.id.go_bank_today) {// 回到今天
        } else if (vid == R.id.left_btn_layout_cal) {// 返回
            // With no listener set, the back button does nothing.
            if (backListener != null) {
                backListener.onBack();
            }
        } else if (vid == R.id.menses_begin) {// 大姨妈来了
            onMenstruationClick();
        } else if (vid == R.id.menses_die) {// 大姨妈走了
            onMenstruationClick();
        } else if (vid == R.id.still_more) {
            activity.startActivity(new Intent(activity, AnalysisListActivity.class));
        }
    }

    private void onMenstruationClick() {
        // Without a selection, only a toast is shown. Otherwise it acts on mcge, which
        // refreshMenstStatus set for the last drawn or saved date.
        if (selectedDay == null) {
            ToastUtil.show(activity, "请先选择日期");
        } else {
            switch (mcge.state) {
                // Removes the stored period record, but only when one exists.
                case MESNT_COME_TODAY:// 取消大姨妈到来
                    if (mcge.db != null) {
                        MenstCycleUtil.deleteRecord(activity, mcge.db);
                    }
                    break;
                case MESNT_COME:// 大姨妈到来
                    // Saves the come date; this panel's onSaved then redraws the status.
                    MenstCycleUtil.saveMenstDate(activity, selectedDay.date, this);
                    break;
                case MESNT_GO_TODAY:// 大姨妈走了
                    // The go date is set at once only when daysBetween(selected, latest come) is
                    // positive and the selected day is within 4 days of today; otherwise a date
                    // dialog opens. Example: a gap of 3 and a distance of 2 days from today update
                    // directly, while a gap of 3 and a distance of 6 days open the dialog.
                    String recentComeDate = CommonUtils.formatDateString(MenstCycleUtil.getLatestTime(activity));
                    int comeGoDate = CommonUtils.daysBetween(selectedDay.date.dateString, recentComeDate);// 来和走的间隔
                    int diffDate = Math.abs(CommonUtils.daysBetween(selectedDay.date.dateString, CommonUtils.getToday()));
                    if (comeGoDate <= 0 || diffDate >= 5) {
                        showPeriodDialog(mcge.db);
                    } else {
                        MenstCycleUtil.updateGoDate(activity, mcge.db, new CustomDate(), false);
                        calendarHelper.fillAllMenses();
                    }
                    break;
                case MESNT_GO:
                    // Stores the selected day as the go date.
                    MenstCycleUtil.updateGoDate(activity, mcge.db, selectedDay.date, true);
                    break;
                default:
                    break;
            }
            // Runs for every state, even while the dialog is still open, so the status, marks and
            // row visibility show what is stored now.
            refreshMenstStatus(selectedDay.date);
            calendarHelper.fillAllMenses();
            updateRecordVisibility(selectedDay.date);
        }
    }

    /**
     * A null db shows nothing. The choices are menstDays + 4 entries, entry i formatted from the
     * come time plus (i + 1) * 24 * 60 * 60, so menstDays 5 gives 9 entries, and the dialog opens
     * only with at least one entry.
     */
    private void showPeriodDialog(CalMenstDB db) {
        if (db != null) {
            long timeMillis = db.getMenstComeTime();
            int curDate = CommonUtils.getDayOfMonth(timeMillis);
            int menstDays = db.getMenstDays();
            int days = menstDays + 5;
            String[] monthDate = new String[days - 1];
            for (int i = 0; i < (days - 1); i++) {
                monthDate[i] = CommonUtils.formatDate(timeMillis + ((i + 1) * 24 * 60 * 60));
            }
            if (monthDate != null && monthDate.length > 0) {
                // The dialog receives this panel, the day of month of the come time and the
                // record.
                menstDialog = new DateInputCallback(this, activity, curDate, db);
                menstDialog.onDateSelected(monthDate);
                menstDialog.show();
            }
        }
    }

    void refreshMenstStatus(CustomDate currentDate) {
        // Returns before bindViews has found the views. Otherwise it stores the come/go state for
        // currentDate, which later clicks act on; a state not listed here leaves the icon and text
        // as they were.
        if (menstText == null) return;
        mcge = MenstCycleUtil.getComeGoEdit(activity, currentDate);
        switch (mcge.state) {
            case MESNT_COME_TODAY:
                menstIconView.setBackgroundResource(R.drawable.menses_start_img);
                menstText.setText("大姨妈来了？");
                setMenstBackground(true);
                break;
            case MESNT_COME:
                menstText.setText("大姨妈来了？");
                menstIconView.setBackgroundResource(R.drawable.menses_start_img);
                setMenstBackground(false);
                break;
            case MESNT_GO_TODAY:
                menstText.setText("大姨妈走了？");
                menstIconView.setBackgroundResource(R.drawable.menses_end_img);
                setMenstBackground(true);
                break;
            case MESNT_GO:
                menstText.setText("大姨妈走了？");
                menstIconView.setBackgroundResource(R.drawable.menses_end_img);
                setMenstBackground(false);
                break;
        }
    }

    // 大姨妈来了/走了布局背景色
    private void setMenstBackground(boolean container) {
        // true highlights the begin text and clears the end text's background, and false does the
        // opposite, so after each call exactly one of the two is highlighted.
        if (container) {
            menstruationBeginText.setBackgroundResource(R.drawable.corners_pink_quan);
            menstruationEndText.setBackgroundResource(0);
        } else {
            menstruationEndText.setBackgroundResource(R.drawable.corners_pink_quan);
            menstruationBeginText.setBackgroundResource(0);
        }
    }

    // 设置月份标题文字
    public void setMonthTitle(int year, int month) {
        // Back-to-today appears only when the shown month differs from the month fixed in
        // bindViews; showing the current month again hides it.
        this.monthYearText.setText(year + "年" + month + "月");
        if ((year + "年" + month + "月").equals(currentMonthTitle)) {
            backToTodayText.setVisibility(View.GONE);
        } else {
            backToTodayText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSaved(CalMenstDB data) {
        // Null data leaves the screen unchanged; otherwise it redraws for selectedDay, which must
        // still be set.
        if (data != null) {
            refreshMenstStatus(selectedDay.date);
            calendarHelper.fillAllMenses();
            updateRecordVisibility(selectedDay.date);
        }
    }

    @Override
    public void onSavedWithMessage(CalMenstDB data, String msg) {
    }

    // 经期相关日期才显示颜色、疼痛、血块和流量项
    final void updateRecordVisibility(CustomDate date) {
        // Does nothing before bindRecordLayouts or for a null date. Period come, go and in-period
        // days show the color, pain, clot and flow rows; every other state hides them so they take
        // no space.
        if (colorRecordLayout == null) return;
        if (date != null) {
            switch (date.normalState) {
                case MENST_COME_DAY:
                case MENST_GO_DAY:
                case MENST_PERIOD_DAY:
                    colorRecordLayout.setVisibility(View.VISIBLE);
                    painRecordLayout.setVisibility(View.VISIBLE);
                    clotRecordLayout.setVisibility(View.VISIBLE);
                    flowLayout.setVisibility(View.VISIBLE);
                    break;
                default:
                    colorRecordLayout.setVisibility(View.GONE);
                    painRecordLayout.setVisibility(View.GONE);
                    clotRecordLayout.setVisibility(View.GONE);
                    flowLayout.setVisibility(View.GONE);
                    break;
            }
        }
    }

    private void setRecordVisibility(CustomDate.NormalState state) {
        // Same rule as updateRecordVisibility, but it takes the state directly; a null state
        // changes nothing.
        if (colorRecordLayout == null || state == null) return;
        switch (state) {
            case MENST_COME_DAY:
            case MENST_GO_DAY:
            case MENST_PERIOD_DAY:
                colorRecordLayout.setVisibility(View.VISIBLE);
                painRecordLayout.setVisibility(View.VISIBLE);
                clotRecordLayout.setVisibility(View.VISIBLE);
                flowLayout.setVisibility(View.VISIBLE);
                break;
            default:
                colorRecordLayout.setVisibility(View.GONE);
                painRecordLayout.setVisibility(View.GONE);
                clotRecordLayout.setVisibility(View.GONE);
                flowLayout.setVisibility(View.GONE);
                break;
        }
    }
}
