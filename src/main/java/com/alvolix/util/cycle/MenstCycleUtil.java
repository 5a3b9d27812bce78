/*
 * Works out which period or fertile-window state each calendar day has, for month, week and day
 * views, and edits the stored period records behind them. loadData fills the shared static cache
 * menstRecords from MenstDb, dropping delete-typed and overlapping rows; the finders, getRecord
 * and getLatestTime read it, while saveMenstDate, deleteRecord and updateGoDate write the database
 * and then patch the cache. Days before now match recorded periods or are classed by
 * computeOvuState against the next recorded start; later days are projected by computeLastTime
 * from the latest start and the UserPrefs cycle and period lengths. Cycle-index helpers feed the
 * day-type, cycle-range and chart builders.
 */
package com.alvolix.util.cycle;

import android.content.Context;
import android.text.TextUtils;

import calendar.CalMenstDB;
import calendar.DayRecord;

import com.alvolix.R;
import com.alvolix.mode.BarZhouQButtomTextBean;
import com.alvolix.mode.ChartLineBean;
import com.alvolix.mode.CustomDate;
import com.alvolix.mode.MenstDayType;
import com.alvolix.util.CalendarUtils;
import com.alvolix.util.CalendarUtils2;
import com.alvolix.util.CommonUtils;
import com.alvolix.util.MenstComeGoEdit;
import com.alvolix.util.ToastUtil;
import com.alvolix.util.UserPrefs;
import com.alvolix.widget.DefaultDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 月经演算工具类
 */
public class MenstCycleUtil {

    /** 一天的秒数 */
    public static final long SECONDS_PER_DAY = 86400L;
    /** 月经结束后延后的天数 */
    public static final int MENST_GO_DELAY_DAYS = 5;
    /** 排卵日倒数第14天 */
    public static final int OVUL_DAY_COUNT_DOWN = 14;
    /** 易孕期范围下限 */
    public static final int FOLLICULAR_PHASE_DAY = 10;
    /** 易孕期范围上限 */
    public static final int LUTEUM_PHASE_DAY = 19;

    /**
     * Receives the record saveMenstDate writes: onSaved is called here right after a new record is
     * inserted and cached, and the same callback object is handed to MenstUpdateTask on the
     * move-and-confirm path.
     */
    public interface MenstSaveCallback {
        void onSaved(CalMenstDB entity);
        void onSavedWithMessage(CalMenstDB entity, String message);
    }

    // -------- 月视图数据构建 --------

    /**
     * 构建月视图的日期列表（含月经状态和笔记状态）
     */
    public static List<CustomDate> buildMonthDays(Context mContext, int year, int month) {
        List<CustomDate> dates = new ArrayList<>();
        // The month bounds give both the seconds value of day one, used to step through the grid,
        // and the range passed to getRecord.
        Date startDate = CalendarUtils2.getMonthStart(year, month);
        Date endDate = CalendarUtils2.getMonthEnd(year, month);

        long monthStartSec = startDate.getTime() / 1000L;
        // Epoch seconds of this instant; grid cells whose start lies before it are treated as
        // history, the rest as projection.
        long now = System.currentTimeMillis() / 1000;
        // getRecord gives the records overlapping the month or, when none do, every record
        // starting after it; cells only take those that actually cover their time.
        List<CalMenstDB> records = getRecord(mContext, startDate, endDate);
        // One latest start is computed for the whole grid and shared by every cell's calculation.
        long latest = getLatestTime(mContext);
        // Today's date parsed back to seconds; both state calculators receive it as the reference
        // day.
        long firstTime = CommonUtils.parseDate(CommonUtils.getCurrentDate()) / 1000L;
        // Cycle length and period length, both in days, reach the calculators unchanged.
        int totalNum = UserPrefs.getMenstrualCycle(mContext);
        int menstNum = UserPrefs.getMenstrualDays(mContext);

        // 拼接月份查备忘录
        String yearMonth = year + "-" + (month > 9 ? month + "" : "0" + month);
        // The month is zero-padded, so 3 becomes 03 and 11 stays 11; notes for the month are
        // fetched once here and then searched per cell.
        List<DayRecord> dayRecords = DayRecordManager.queryByYearMonth(mContext, yearMonth);

        int dayIndex = 0;
        // The grid is always 6 rows of 7, 42 cells; cell n gets day number n+1 of the month, so
        // the numbers run past the month's last day.
        for (int row = 0; row < 6; row++) {
            for (int col = 0; col < 7; col++) {
                final int PosInMonth = (row * 7) + col;
                int isPosInMonth = PosInMonth + 1;
                CustomDate day = new CustomDate(year, month, isPosInMonth);

                // dayIndex equals PosInMonth, so cell 0 sits at monthStartSec and cell 10 at
                // monthStartSec + 864000.
                long currentTime = monthStartSec + dayIndex * SECONDS_PER_DAY;
                dayIndex++;

                if (currentTime < now) {
                    boolean isHistory = true;
                    // A recorded period covering the day wins over any computed state: its first
                    // day becomes MENST_COME_DAY, its last MENST_GO_DAY and anything between
                    // MENST_PERIOD_DAY; break keeps the first covering record.
                    for (CalMenstDB record : records) {
                        if (record.getMenstComeTime() <= currentTime && record.getMenstGoTime() >= currentTime) {
                            if (record.getMenstComeTime() == currentTime) {
                                day.normalState = CustomDate.NormalState.MENST_COME_DAY;
                            } else if (record.getMenstGoTime() == currentTime) {
                                day.normalState = CustomDate.NormalState.MENST_GO_DAY;
                            } else {
                                day.normalState = CustomDate.NormalState.MENST_PERIOD_DAY;
                            }
                            isHistory = false;
                            break;
                        }
                    }
                    // Only past days outside every recorded period fall back to computeOvuState,
                    // measured against the first record starting on or after the day.
                    if (isHistory) {
                        day.normalState = computeOvuState(mContext, day.dateLongSec, findNext(mContext, day), latest, firstTime, totalNum);
                    }
                    // Notes are looked up only for past days; future cells keep whatever noteState
                    // CustomDate starts with.
                    day.noteState = CustomDate.NoteState.DAY_NOTE_NORMAL;
                    String pDate = day.dateString;
                    if (!CommonUtils.isListEmpty(dayRecords)) {
                        for (int index = 0; index < dayRecords.size(); index++) {
                            // A note whose record_date equals the cell's dateString marks the day;
                            // type 7 upgrades the mark to SLEEP_TOGETHER_DAY, and the first match
                            // ends the search.
                            if (!TextUtils.isEmpty(dayRecords.get(index).getRecord_date())
                                    && dayRecords.get(index).getRecord_date().equals(pDate)) {
                                day.noteState = CustomDate.NoteState.DAY_NOTE_HAVE;
                                if (dayRecords.get(index).getType() == 7) {
                                    day.noteState = CustomDate.NoteState.SLEEP_TOGETHER_DAY;
                                }
                                break;
                            }
                        }
                    }
                } else {
                    // Days not before now are projected from the latest start alone; recorded
                    // periods are not consulted for them.
                    day.normalState = computeLastTime(currentTime, latest, totalNum, menstNum, firstTime);
                }
                dates.add(day);
            }
        }
        // Always 42 entries, in grid order.
        return dates;
    }

    // -------- 周视图数据构建 --------

    /**
     * 构建周视图的数据列表
     */
    public static List<BarZhouQButtomTextBean> buildWeekBarBeans(Context mContext, String startDate, String endDate) {
        // An empty start returns null rather than an empty list; endDate gets no such check.
        if (TextUtils.isEmpty(startDate)) {
            return null;
        }
        List<BarZhouQButtomTextBean> beans = new ArrayList<>();
        Date mStartDate = new Date(CommonUtils.parseDate(startDate));
        Date mEndDate = new Date(CommonUtils.parseDate(endDate));

        long startTime = CommonUtils.parseDate(startDate) / 1000L;
        long endTime = CommonUtils.parseDate(endDate) / 1000L;
        ArrayList<String> mWeekDate = new ArrayList<>();
        // Expands the inclusive range into day strings one 86400-second step apart; a start after
        // the end gives no days and an empty result.
        while (startTime <= endTime) {
            String strTime = CommonUtils.getStringDate(startTime);
            mWeekDate.add(strTime);
            startTime += 86400l;//a day 86400 second
        }
        long now = System.currentTimeMillis() / 1000;
        List<CalMenstDB> records = getRecord(mContext, mStartDate, mEndDate);
        long latest = getLatestTime(mContext);
        long firstTime = CommonUtils.parseDate(CommonUtils.getCurrentDate()) / 1000L;
        int totalNum = UserPrefs.getMenstrualCycle(mContext);
        int menstNum = UserPrefs.getMenstrualDays(mContext);
        for (int ii = 0; ii < mWeekDate.size(); ii++) {
            BarZhouQButtomTextBean bj = new BarZhouQButtomTextBean();
            int year = 0;
            int month = 0;
            int day = 0;
            String c = mWeekDate.get(ii);
            bj.date = c;
            // A string that does not split into three numbers leaves year, month and day at 0; the
            // exception is swallowed and the bean is still built.
            try {
                String[] items = c.split("-");
                if (items.length == 3) {
                    year = Integer.parseInt(items[0]);
                    month = Integer.parseInt(items[1]);
                    day = Integer.parseInt(items[2]);
                }
            } catch (Exception e) {
            }
            bj.year = year + "";
            String mMonth = month + "";
            String mDay = day + "";
            // Month and day are zero-padded, so month 3 and day 7 give the label 03/07 and
            // number_month 03.
            if (month < 10) {
                mMonth = "0" + month;
            }
            if (day < 10) {
                mDay = "0" + day;
            }
            bj.month = mMonth + "/" + mDay;
            bj.number_month = mMonth + "";
            // The weekday comes from the date string itself, not from the parsed numbers.
            bj.week = CommonUtils.parseWeek(c);
            CustomDate day1 = new CustomDate(year, month, day);
            // History matching uses the string's own parsed seconds, while computeOvuState below
            // receives day1.dateLongSec from CustomDate.
            long dayTime = CommonUtils.parseDate(c) / 1000L;
            // Same past/projected split and same covering-record rule as in buildMonthDays; no
            // note state is set in this view.
            if (dayTime < now) {
                boolean isHistory = true;
                for (CalMenstDB record : records) {
                    if (record.getMenstComeTime() <= dayTime
                            && record.getMenstGoTime() >= dayTime) {
                        if (record.getMenstComeTime() == dayTime) {
                            day1.normalState = CustomDate.NormalState.MENST_COME_DAY;
                        } else if (record.getMenstGoTime() == dayTime) {
                            day1.normalState = CustomDate.NormalState.MENST_GO_DAY;
                        } else {
                            day1.normalState = CustomDate.NormalState.MENST_PERIOD_DAY;
                        }
                        isHistory = false;
                        break;
                    }
                }
                if (isHistory) {
                    day1.normalState = computeOvuState(mContext, day1.dateLongSec, findNext(mContext, day1), latest, firstTime, totalNum);
                }
            } else {
                day1.normalState = computeLastTime(dayTime, latest, totalNum, menstNum, firstTime);
            }
            // The state is reduced to two codes: codes[0] becomes menstDayType as a string,
            // codes[1] stays an int as menstDayStatus.
            int[] meni = getDayTypeCodes(day1);
            bj.menstDayType = meni[0] + "";
            bj.menstDayStatus = meni[1];
            beans.add(bj);
        }
        // One bean per day of the range, in date order.
        return beans;
    }

    // -------- 日视图数据构建 --------

    /**
     * 构建日视图的数据
     */
    public static CustomDate buildDayState(Context mContext, String date) {
        // An empty date gives null; a date that fails to split into three numbers is still
        // processed with zero year, month and day.
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        CustomDate day1 = null;
        int mSelPosYear = 0;
        int mSelPosMonth = 0;
        int mSelPosDay = 0;
        try {
            String[] items = date.split("-");
            if (items.length == 3) {
                mSelPosYear = Integer.parseInt(items[0]);
                mSelPosMonth = Integer.parseInt(items[1]);
                mSelPosDay = Integer.parseInt(items[2]);
            }
        } catch (Exception e) {
        }

        Date selectDate = new Date(CommonUtils.parseDate(date));
        long entity = CommonUtils.parseDate(date) / 1000L;
        long now = System.currentTimeMillis() / 1000;
        // The range is the single selected instant, so getRecord gives the record covering that
        // day or, failing that, every record starting after it.
        List<CalMenstDB> records = getRecord(mContext, selectDate, selectDate);
        long latest = getLatestTime(mContext);
        long entiret = CommonUtils.parseDate(CommonUtils.getCurrentDate()) / 1000L;
        // entitpo holds the cycle length and totalNum the period length; they go into the same
        // argument slots the month and week builders use.
        int entitpo = UserPrefs.getMenstrualCycle(mContext);
        int totalNum = UserPrefs.getMenstrualDays(mContext);
        day1 = new CustomDate(mSelPosYear, mSelPosMonth, mSelPosDay);
        // Same past/projected split as the month view.
        if (entity < now) {
            boolean isHistory = true;
            for (CalMenstDB record : records) {
                if (record.getMenstComeTime() <= entity
                        && record.getMenstGoTime() >= entity) {
                    if (record.getMenstComeTime() == entity) {
                        day1.normalState = CustomDate.NormalState.MENST_COME_DAY;
                    } else if (record.getMenstGoTime() == entity) {
                        day1.normalState = CustomDate.NormalState.MENST_GO_DAY;
                    } else {
                        day1.normalState = CustomDate.NormalState.MENST_PERIOD_DAY;
                    }
                    isHistory = false;
                    break;
                }
            }
            if (isHistory) {
                day1.normalState = computeOvuState(mContext, day1.dateLongSec, findNext(mContext, day1), latest, entiret, entitpo);
            }
        } else {
            day1.normalState = computeLastTime(entity, latest, entitpo, totalNum, entiret);
        }
        return day1;
    }

    /**
     * 获取日期的类型代码
     *
     * @param day 日期信息
     * @return int[]{类型, 状态}
     */
    public static int[] getDayTypeCodes(CustomDate day) {
        // Both slots start at 0, so a state not listed below yields {0, 0}.
        int[] codes = new int[2];
        // Period states share type 1 and differ by status: 9 for the first day, 10 for the last, 1
        // otherwise; every fertile-window state collapses to 3/3, both ovulation-day states to
        // 5/5, and an ordinary day to 6/6.
        switch (day.normalState) {
            case NOT_MENST_DAY:
                codes[0] = 6;
                codes[1] = 6;
                break;
            case OVULATION_DAY:
                codes[0] = 5;
                codes[1] = 5;
                break;
            case MENSTRUAL_PERIOD_DAY:
            case MENST_COME_DAY:
            case MENST_GO_DAY:
            case MENST_PERIOD_DAY:
                codes[0] = 1;
                if (day.normalState == CustomDate.NormalState.MENST_COME_DAY) {
                    codes[1] = 9;
                } else if (day.normalState == CustomDate.NormalState.MENST_GO_DAY) {
                    codes[1] = 10;
                } else {
                    codes[1] = 1;
                }
                break;
            case OVULATION_PERIOD_DAY:
            case OVUL_COME_DAY:
            case OVUL_PERIOD_DAY:
            case OVUL_GO_DAY:
                codes[0] = 3;
                codes[1] = 3;
                break;
            case OVUL_DAY:
                codes[0] = 5;
                codes[1] = 5;
                break;
        }
        return codes;
    }

    // -------- 核心排卵/月经状态计算 --------

    /**
     * 排卵状态计算（历史日期）
     */
    public static CustomDate.NormalState computeOvuState(Context mContext, long currentTime, CalMenstDB next, long latestTime, long timeNow, int entitpo) {
        // The result defaults to NOT_MENST_DAY, which is also what a cycle length entitpo of 0
        // returns.
        CustomDate.NormalState state = CustomDate.NormalState.NOT_MENST_DAY;
        // diff is whole days from the latest start to the reference day timeNow.
        long diff = (timeNow - latestTime) / 86400;

        if (entitpo != 0) {
            // With no recorded start on or after the day, the latest start stands in as the next
            // one, but only while fewer than a full cycle of days have passed since it.
            if (null == next && diff < entitpo) {
                next = new CalMenstDB();
                next.setMenstComeTime(latestTime);
            }
            if (null != next) {
                // diff1 counts whole days from the day to that next start, truncated toward zero;
                // days more than one cycle before it stay NOT_MENST_DAY.
                int diff1 = (int) ((next.getMenstComeTime() - currentTime) / 86400);
                if (diff1 <= entitpo) {
                    int day = diff1 % entitpo;
                    if (day < 0) {
                        day = Math.abs(day + entitpo);
                    }
                    // Countdown 14 is the ovulation day and is tested before the 10..19 window, so
                    // it never gets a window state; OVUL_ variants mark days after the latest
                    // start, OVULATION_ variants earlier ones.
                    if (day == OVUL_DAY_COUNT_DOWN) {
                        state = currentTime > latestTime ? CustomDate.NormalState.OVUL_DAY : CustomDate.NormalState.OVULATION_DAY;
                    } else if (day >= FOLLICULAR_PHASE_DAY && day <= LUTEUM_PHASE_DAY) {
                        if (currentTime > latestTime) {
                            int avgTime = UserPrefs.getMenstrualDays(mContext);
                            // The window's first day depends on cycle minus period length: cycle
                            // 28, period 5 give 23, at least 19, so countdown 19 is OVUL_COME_DAY;
                            // cycle 22, period 5 give 17, so countdown 17 is. Countdown 10 is
                            // OVUL_GO_DAY. The period length is read from UserPrefs here, not
                            // passed in.
                            if (entitpo - avgTime >= LUTEUM_PHASE_DAY && day == LUTEUM_PHASE_DAY) {
                                state = CustomDate.NormalState.OVUL_COME_DAY;
                            } else if (entitpo - avgTime < LUTEUM_PHASE_DAY && day == entitpo - avgTime) {
                                state = CustomDate.NormalState.OVUL_COME_DAY;
                            } else if (day == 10) {
                                state = CustomDate.NormalState.OVUL_GO_DAY;
                            } else {
                                state = CustomDate.NormalState.OVUL_PERIOD_DAY;
                            }
                        } else {
                            state = CustomDate.NormalState.OVULATION_PERIOD_DAY;
                        }
                    }
                }
            }
        }
        // Days outside the window and far-off countdowns come back as NOT_MENST_DAY.
        return state;
    }

    /**
     * 月经周期状态计算（未来/今日日期）
     */
    public static CustomDate.NormalState computeLastTime(long currentTime, long latestTime, int entitpo, int entity, long mGetJuDgeDay) {
        CustomDate.NormalState state = CustomDate.NormalState.NOT_MENST_DAY;
        // deciam is whole days from the latest start to the day; its remainder in the cycle places
        // the day in a repeating projected cycle.
        long deciam = (currentTime - latestTime) / 86400;
        // A zero cycle or period length returns NOT_MENST_DAY before the remainder below is taken.
        if (entitpo == 0 || entity == 0) {
            return state;
        }
        int count = (int) (deciam % entitpo);
        // The first period-length days of each projected cycle are MENSTRUAL_PERIOD_DAY; with
        // period 5 these are counts 0 to 4.
        if (count >= 0 && count < entity) {
            state = CustomDate.NormalState.MENSTRUAL_PERIOD_DAY;
        } else {
            // tpd is days until the next projected start: cycle 28 with count 10 gives 18, inside
            // the 10..19 window, and count 14 gives 14, the ovulation day. A day before the latest
            // start gives a negative count and so a tpd above the cycle length.
            int tpd = (entitpo - count);
            if (tpd == 14) {
                // OVUL_ variants are chosen only when the latest start is not after the reference
                // day mGetJuDgeDay and the day lies within the first cycle after that start; days
                // further out get OVULATION_DAY or OVULATION_PERIOD_DAY.
                if (latestTime <= mGetJuDgeDay
                        && (int) ((currentTime - latestTime) / 86400) < entitpo) {
                    state = CustomDate.NormalState.OVUL_DAY;
                } else {
                    state = CustomDate.NormalState.OVULATION_DAY;
                }
            } else if (tpd >= 10 && tpd <= 19) {
                if (latestTime <= mGetJuDgeDay
                        && (int) ((currentTime - latestTime) / 86400) < entitpo) {
                    // Same window rule as computeOvuState but with the passed period length
                    // entity: cycle 28 and period 5 put OVUL_COME_DAY at tpd 19 and OVUL_GO_DAY at
                    // tpd 10, the rest of the window OVUL_PERIOD_DAY.
                    if (entitpo - entity >= LUTEUM_PHASE_DAY && tpd == LUTEUM_PHASE_DAY) {
                        state = CustomDate.NormalState.OVUL_COME_DAY;
                    } else if (entitpo - entity < LUTEUM_PHASE_DAY && tpd == entitpo - entity) {
                        state = CustomDate.NormalState.OVUL_COME_DAY;
                    } else if (tpd == 10) {
                        state = CustomDate.NormalState.OVUL_GO_DAY;
                    } else {
                        state = CustomDate.NormalState.OVUL_PERIOD_DAY;
                    }
                } else {
                    state = CustomDate.NormalState.OVULATION_PERIOD_DAY;
                }
            }
        }
        return state;
    }

    // -------- 月经记录数据查询 --------

    /**
     * 获取最新的月经时间
     */
    public static long getLatestTime(Context mContext) {
        loadData(mContext);
        long latestTime = 0;
        // The last cached record's start is taken as the latest, relying on the cache's sort
        // order.
        if (!CommonUtils.isListEmpty(menstRecords)) {
            latestTime = menstRecords.get(menstRecords.size() - 1).getMenstComeTime();
        }
        // With no records, or a zero start, the pre-menstrual date stored in UserPrefs is used.
        if (latestTime == 0) {
            latestTime = CommonUtils.parseDate(UserPrefs.getPreMenstrual(mContext)) / 1000L;
        }
        int avgTime = UserPrefs.getMenstrualCycle(mContext);
        // If that start is more than one cycle of seconds behind CommonUtils.getRealTime, today's
        // date replaces it, so projections restart from today.
        if ((CommonUtils.getRealTime() - latestTime) > (avgTime * SECONDS_PER_DAY)) {
            latestTime = CommonUtils.parseDate(CommonUtils.getCurrentDate()) / 1000L;
        }
        return latestTime;
    }

    /**
     * 获取指定日期范围内的历史月经数据
     */
    public static List<CalMenstDB> getRecord(Context mContext, Date mStartDate, Date mEndDate) {
        loadData(mContext);
        long mStartTime = mStartDate.getTime() / 1000;
        long mEndTime = mEndDate.getTime() / 1000;
        List<CalMenstDB> mRecord = new ArrayList<>();
        // A record is taken if it covers the range start (continue then skips the other tests),
        // lies wholly inside the range, or covers the range end; a record passing both of the last
        // two tests is added once for each.
        for (CalMenstDB entity : menstRecords) {
            if (entity.getMenstGoTime() >= mStartTime && entity.getMenstComeTime() <= mStartTime) {
                mRecord.add(entity);
                continue;
            }
            if (entity.getMenstComeTime() >= mStartTime && entity.getMenstGoTime() <= mEndTime) {
                mRecord.add(entity);
            }
            if (entity.getMenstComeTime() <= mEndTime && entity.getMenstGoTime() >= mEndTime) {
                mRecord.add(entity);
            }
        }
        // When nothing overlaps, every record starting after the range end is returned instead, so
        // callers still get later periods to test against.
        if (CommonUtils.isListEmpty(mRecord)) {
            for (CalMenstDB entity : menstRecords) {
                long comeTime = entity.getMenstComeTime();
                if (comeTime > mEndTime) {
                    mRecord.add(entity);
                }
            }
        }
        return mRecord;
    }

    // -------- 月经编辑操作 --------

    /**
     * 计算指定日期的月经来/走编辑状态
     */
    public static MenstComeGoEdit getComeGoEdit(Context mContext, CustomDate day) {
        MenstComeGoEdit clickAction = new MenstComeGoEdit();
        // A null day, like a day before any record, gives MESNT_COME with no record attached.
        if (day == null) {
            clickAction.state = MenstComeGoEdit.MenstComeGoState.MESNT_COME;
            return clickAction;
        }

        // The record is the one with the latest start on or before the day.
        CalMenstDB entity = findRecord(mContext, day);
        if (entity == null) {
            clickAction.state = MenstComeGoEdit.MenstComeGoState.MESNT_COME;
            return clickAction;
        }
        clickAction.db = entity;
        long d = (day.dateLongSec - entity.getMenstComeTime()) / 86400L;
        // Branch order matters: the last-day test runs first, so a one-day record hit on its start
        // gives a go state, not MESNT_COME_TODAY. With 5 days: d 4 is the last day, d 1..3
        // MESNT_GO with changed, d 5..9 MESNT_GO without changed, d 0 MESNT_COME_TODAY, d 10 or
        // more MESNT_COME.
        if (d == (entity.getMenstDays() - 1)) {
            // MESNT_GO_TODAY is used when the record already carries a go-day string.
            if (!TextUtils.isEmpty(entity.getMenstGoDay())) {
                clickAction.state = MenstComeGoEdit.MenstComeGoState.MESNT_GO_TODAY;
            } else {
                clickAction.state = MenstComeGoEdit.MenstComeGoState.MESNT_GO;
            }
            clickAction.date = entity.getCalId();
            clickAction.db = entity;
            clickAction.changed = true;
        } else if (d > 0 && d < (entity.getMenstDays() + 5)) {
            clickAction.state = MenstComeGoEdit.MenstComeGoState.MESNT_GO;
            clickAction.date = entity.getCalId();
            clickAction.db = entity;
            if (d < entity.getMenstDays()) {
                clickAction.changed = true;
            }
        } else if (d == 0) {
            clickAction.state = MenstComeGoEdit.MenstComeGoState.MESNT_COME_TODAY;
            clickAction.date = entity.getCalId();
            clickAction.db = entity;
            clickAction.changed = true;
        } else {
            // db was set above, so even this plain MESNT_COME result carries the earlier record.
            clickAction.state = MenstComeGoEdit.MenstComeGoState.MESNT_COME;
        }
        return clickAction;
    }

    /**
     * 设置月经开始日期
     */
    public static void saveMenstDate(Context mContext, CustomDate day, final MenstSaveCallback callback) {
        // A null day returns without writing anything or calling the callback.
        if (day == null) {
            return;
        }
        CalMenstDB entity = findRecord(mContext, day);
        CalMenstDB next = findNext(mContext, day);
        // avgTime here is the period length from UserPrefs, used both as the new record's length
        // and in the closeness test.
        int avgTime = UserPrefs.getMenstrualDays(mContext);
        // diffdDay starts at 1 so that having no next record sends the code to the new-record
        // branch.
        long diffdDay = 1;
        if (next != null) {
            // Days from the next start to the chosen day, negative when the chosen day is earlier.
            diffdDay = (day.dateLongSec - next.getMenstComeTime()) / 86400;
        }
        // && binds tighter than ||, so next is kept only when the day is strictly between
        // avgTime+5 days before the next start and that start, and, if an earlier record exists,
        // more than 5 days after its go time. With period 5, a day 1 to 9 days before keeps next;
        // the start day itself gives 0 and is dropped.
        if (diffdDay >= 0 || diffdDay <= -(avgTime + 5) || entity != null && day.dateLongSec <= (entity.getMenstGoTime() + MENST_GO_DELAY_DAYS * SECONDS_PER_DAY)) {
            next = null;
        }
        CalMenstDB record = new CalMenstDB();
        // Keeping next means moving that period: the new record reuses next's calId and length but
        // starts on the chosen day. Nothing is written here; MenstUpdateTask gets the old and new
        // records and the callback.
        if (next != null) {
            int newalid = next.getMenstDays();
            record.setCalId(next.getCalId());
            record.setMenstComeDay(day.dateString);
            record.setMenstComeTime(day.dateLongSec);
            // The go day is length-1 days after the start, so a 5-day period ends four days later.
            String g2 = CommonUtils.getStringDate(day.dateLongSec + ((newalid - 1) * 86400L));
            record.setMenstGoDay(g2);
            record.setMenstGoTime(day.dateLongSec + ((newalid - 1) * 86400L));
            record.setMenstDays(newalid);

            DefaultDialog alertDialog = new MenstUpdateTask(mContext, next, record, callback);
            alertDialog.setDateTitle("提示");
            alertDialog.setConfirmText("是");
            alertDialog.setCancelText("否");
            alertDialog.setTitleColor(mContext.getResources().getColor(R.color.pink));
            // The message is formatted with next's start-day string and the CustomDate itself.
            alertDialog.setContentText(mContext.getString(R.string.menstrual_alert, next.getMenstComeDay(), day));
            alertDialog.show();

        } else {
            String accessToken = UserPrefs.getStringPref(mContext, "user_accesstoken", "");
            // The new calId is CommonUtils.hashKey of the day's string form followed by the stored
            // access token, which is the empty default when none is stored.
            record.setCalId(CommonUtils.hashKey(day + accessToken));
            record.setMenstComeDay(day.dateString);
            record.setMenstComeTime(day.dateLongSec);
            record.setMenstGoTime(day.dateLongSec + ((avgTime - 1) * 86400L));
            String g2 = CommonUtils.getStringDate(day.dateLongSec + ((avgTime - 1) * 86400L));
            record.setMenstGoDay(g2);
            record.setMenstDays(avgTime);
            record.setService_id("1");
            // The insert runs first; only when it returns without throwing is the record cached
            // and onSaved called, otherwise a toast is shown and the cache is left as it was.
            try {
                MenstDb.insertMenst(mContext, record);
                addRecord(mContext, record);
                if (callback != null) {
                    callback.onSaved(record);
                }
            } catch (Exception e) {
                ToastUtil.showToast(mContext, "存放日历数据失败");
            }
        }
    }

    /**
     * 删除月经来访记录
     */
    public static boolean deleteRecord(Context mContext, CalMenstDB record) {
        // Null or an empty calId returns false without touching database or cache.
        if (record == null || TextUtils.isEmpty(record.getCalId())) {
            return false;
        }
        // Rows with this calId are removed, then a delete-typed copy of the record is inserted
        // under the same calId, which loadData skips on later loads.
        MenstDb.deleteByCalId(mContext, record.getCalId());
        CalMenstDB db = new CalMenstDB();
        db.setCalId(record.getCalId());
        db.setCalType("delete");
        db.setService_id(record.getService_id());
        db.setMenstComeTime(record.getMenstComeTime());
        db.setMenstComeDay(record.getMenstComeDay());
        db.setMenstGoTime(record.getMenstGoTime());
        db.setMenstGoDay(record.getMenstGoDay());
        db.setMenstDays(record.getMenstDays());
        try {
            // If this insert throws, false is returned, though the rows deleted above stay deleted
            // and the cache still holds the record.
            MenstDb.insertMenst(mContext, db);
            // Cache removal goes by start-day string, so every cached record with the same start
            // day is dropped.
            removeSameComeDay(record);
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 更新月经结束日期
     */
    public static void updateGoDate(Context mContext, CalMenstDB body, CustomDate selectDate, Boolean isSelectedGo) {
        // Null body or day returns without writing anything.
        if (selectDate == null || body == null) {
            return;
        }
        // A fresh record under body's calId replaces it; start fields and yearMonth are copied, go
        // fields and length are new.
        CalMenstDB record = new CalMenstDB();
        record.setCalId(body.getCalId());
        // true ends the period on the chosen day; false puts the go time 5 days after it and
        // stores the chosen day under need_update_caldb in UserPrefs.
        if (isSelectedGo) {
            record.setMenstGoDay(selectDate.dateString);
            record.setMenstGoTime(selectDate.dateLongSec);
        } else {
            String g2 = CommonUtils.getStringDate(selectDate.dateLongSec + MENST_GO_DELAY_DAYS * SECONDS_PER_DAY);
            record.setMenstGoDay(g2);
            record.setMenstGoTime(selectDate.dateLongSec + MENST_GO_DELAY_DAYS * SECONDS_PER_DAY);
            UserPrefs.setStringPref(mContext, "need_update_caldb", selectDate.dateString);
        }
        record.setMenstComeDay(body.getMenstComeDay());
        record.setMenstComeTime(body.getMenstComeTime());
        record.setYearMonth(body.getYearMonth());
        // Length counts from the start to the chosen day, both included, in either branch: start
        // plus 4 days gives 5, while in the false branch the go time sits 9 days after the start.
        long last = (selectDate.dateLongSec - body.getMenstComeTime()) / 86400 + 1;
        record.setMenstDays((int) last);
        // The old row and the cached entries sharing its start day go before the insert; if the
        // insert throws, only a toast follows and those removals are not undone.
        MenstDb.deleteByCalId(mContext, body.getCalId());
        removeSameComeDay(body);
        record.setService_id("1");
        try {
            MenstDb.insertMenst(mContext, record);
            addRecord(mContext, record);
        } catch (Exception e) {
            ToastUtil.showToast(mContext, "存放日历数据失败");
        }
    }

    // -------- 内部数据管理 --------

    public static List<CalMenstDB> menstRecords = new ArrayList<>();

    /**
     * 从数据库加载数据
     */
    public static void loadData(Context mContext) {
        // An empty cache counts as not loaded, so while no periods exist each caller re-queries
        // MenstDb.
        if (CommonUtils.isListEmpty(menstRecords)) {
            // The field points at a new empty list before the query, so removeSameComeDay calls
            // made by deleteRecord during this load find nothing to remove.
            menstRecords = new ArrayList<>();
            List<CalMenstDB> entity = MenstDb.queryAll(mContext);
            if (entity != null) {
                // A row marked "delete" only waits for the sync to remove it: it is no period.
                for (int i = entity.size() - 1; i >= 0; i--) {
                    // Walking backward lets remove(i) run without shifting the entries still to be
                    // checked.
                    if ("delete".equals(entity.get(i).getCalType())) {
                        entity.remove(i);
                    }
                }
                // Sorted by CalMenstDB's own ordering; the overlap test below and the finders
                // assume earlier starts come first.
                Collections.sort(entity);
                List<CalMenstDB> bodyList = new ArrayList<>();
                if (!CommonUtils.isListEmpty(entity)) {
                    for (int i = 0; i < entity.size(); i++) {
                        // Each record after the first is kept only if it starts after the go time
                        // of the one just before it in the sorted list, kept or not; otherwise
                        // deleteRecord removes it and writes its delete-typed row. So with A
                        // ending on day 5, B starting on day 5 is dropped and C is compared with
                        // B's go time.
                        if (i > 0) {
                            CalMenstDB body = entity.get(i);
                            long comeTime = body.getMenstComeTime();
                            CalMenstDB pBody = entity.get(i - 1);
                            if (comeTime > pBody.getMenstGoTime()) {
                                bodyList.add(body);
                            } else {
                                deleteRecord(mContext, body);
                            }
                        } else {
                            bodyList.add(entity.get(i));
                        }
                    }
                }
                // If the query returned null, the cache stays the empty list set above.
                menstRecords = bodyList;
            }
        }
    }

    /**
     * Appends without any duplicate check and re-sorts, so the finders keep seeing starts in
     * order.
     */
    public static void addRecord(Context mContext, CalMenstDB record) {
        if (record != null) {
            menstRecords.add(record);
            Collections.sort(menstRecords);
        }
    }

    /**
     * Matches on the start-day string, not calId; matches are collected first because removing
     * inside the for-each would throw ConcurrentModificationException.
     */
    public static void removeSameComeDay(CalMenstDB record) {
        if (record != null) {
            List<CalMenstDB> removeList = new ArrayList<>();
            for (CalMenstDB body : menstRecords) {
                if (body.getMenstComeDay().equals(record.getMenstComeDay())) {
                    removeList.add(body);
                }
            }
            for (CalMenstDB body : removeList) {
                menstRecords.remove(body);
            }
        }
    }

    /**
     * 查找指定日期之前最近一次月经数据
     */
    public static CalMenstDB findRecord(Context mContext, CustomDate date) {
        loadData(mContext);
        int index = -1;
        CalMenstDB entity = null;
        if (!CommonUtils.isListEmpty(menstRecords)) {
            // index follows each start not after dateLongSec and steps back one at the first later
            // start, giving the latest start on or before the day. A first record already later
            // leaves -1 and null. Starts on days 1, 30 and 60 with a day 45 give the record
            // starting on day 30.
            for (int i = 0; i < menstRecords.size(); i++) {
                long getMensttime = menstRecords.get(i).getMenstComeTime();
                if (getMensttime > date.dateLongSec) {
                    index = i - 1;
                    break;
                }
                index = i;
            }
            if (index != -1) {
                entity = menstRecords.get(index);
            }
        }
        return entity;
    }

    /**
     * 查找下一次月经数据
     */
    public static CalMenstDB findNext(Context mContext, CustomDate date) {
        loadData(mContext);
        int index = -1;
        // Gives the first cached record starting on or after the day, so a record starting on the
        // day itself counts as next; null when every start is earlier.
        for (int i = 0; i < menstRecords.size(); i++) {
            long getMensttime = menstRecords.get(i).getMenstComeTime();
            if (getMensttime < date.dateLongSec) {
                continue;
            }
            index = i;
            break;
        }
        CalMenstDB entity = null;
        if (index > -1) {
            entity = menstRecords.get(index);
        }
        return entity;
    }

    /**
     * 根据日期计算周期天数
     */
    public static int getCycleDayIndex(Context mContext, String date) {
        // The latest start comes from getLatestTime, so the index also follows its reset to today.
        String lastComeDate = CommonUtils.getStringDate(getLatestTime(mContext));
        int daybet = CommonUtils.getDiffDate(date, lastComeDate);
        int cycle = UserPrefs.getMenstrualCycle(mContext);
        // daybet is normalised into 0..cycle-1 even when negative, then taken from the cycle, so
        // the result lies in 1..cycle: cycle 28 with daybet -3 gives -3, then 25, then 3; daybet 0
        // or 28 gives 28.
        int dayCycle = cycle - ((daybet % cycle + cycle) % cycle);
        while (dayCycle < 0) {
            dayCycle = dayCycle + UserPrefs.getMenstrualCycle(mContext);
        }
        return dayCycle;
    }

    /**
     * 排卵点计算天数
     */
    public static int getOvulationIndex(Context mContext, String date) {
        int dayIndex = getCycleDayIndex(mContext, date);
        // The sum is divided as integers before Math.ceil, so 27 and 30 give 28; a zero result
        // falls back to 28.
        int avgPeriod = (int) Math.ceil((UserPrefs.getMenstrualCycleSmall(mContext) + UserPrefs.getMenstrualCycleBig(mContext)) / 2);
        if (avgPeriod == 0) {
            avgPeriod = 28;
        }
        int ovuCountDown;
        // Counts days from the index to 14: index 20 gives 6, index 5 with average 28 gives 28 + 5
        // - 14 = 19. The loop adds averages only when that is still negative, which needs an
        // average below 14 minus the index.
        if (dayIndex >= OVUL_DAY_COUNT_DOWN) {
            ovuCountDown = dayIndex - OVUL_DAY_COUNT_DOWN;
        } else {
            ovuCountDown = avgPeriod + dayIndex - OVUL_DAY_COUNT_DOWN;
        }
        while (ovuCountDown < 0) {
            ovuCountDown = ovuCountDown + avgPeriod;
        }
        return ovuCountDown;
    }

    /**
     * 计算某一天在月经周期中的位置
     */
    public static MenstDayType getMenstDayType(Context mContext, String date) {
        MenstDayType mt = new MenstDayType();
        int dayCycle = getCycleDayIndex(mContext, date);
        int totalCycle = UserPrefs.getMenstrualCycle(mContext);
        int menstDays = UserPrefs.getMenstrualDays(mContext);
        // countd is days since the projected start, 0 to cycle-1; the same difference is rewritten
        // inline in the next test.
        int countd = totalCycle - dayCycle;
        // Tested in order: days 0..menstDays-1 are type 1 counted from 1; days before 10 are type
        // 2 counted from the period's end; 10..19 are type 3 counted from 1, day 14 retyped 5 as
        // day 5; later days are type 4 counted from 1. Cycle 28, period 5: countd 7 is type 2 day
        // 3, countd 22 type 4 day 3.
        if (countd < menstDays) {
            mt.type = "1"; // 月经期
            mt.day = countd + 1;
        } else if (totalCycle - dayCycle < FOLLICULAR_PHASE_DAY) {
            mt.type = "2";
            mt.day = countd - menstDays + 1;
        } else if (countd >= FOLLICULAR_PHASE_DAY && countd <= LUTEUM_PHASE_DAY) {
            mt.type = "3"; // 易孕期
            mt.day = countd - FOLLICULAR_PHASE_DAY + 1;
            if (countd == OVUL_DAY_COUNT_DOWN) {
                mt.type = "5"; // 排卵日
                mt.day = countd - FOLLICULAR_PHASE_DAY + 1;
            }
        } else if (countd > LUTEUM_PHASE_DAY) {
            mt.type = "4";
            mt.day = countd - LUTEUM_PHASE_DAY;
        }
        return mt;
    }

    /**
     * 计算某一天是第几个周期
     */
    public static int getCycleNumber(Context mContext, String date) {
        String lastComeDate = CommonUtils.getStringDate(getLatestTime(mContext));
        int daybet = CommonUtils.getDiffDate(date, lastComeDate);
        int totalCycle = UserPrefs.getMenstrualCycle(mContext);
        // Subtracting a cycle from negative offsets, plus the +1 on exact multiples, turns
        // truncating division into floor division: with cycle 28, offsets 0..27 give 0, 30 gives
        // 1, -1..-28 give -1 and -29 gives -2.
        if (daybet < 0) {
            daybet = daybet - totalCycle;
        }
        int ncycle = daybet / totalCycle;
        if (ncycle < 0 && (daybet % totalCycle == 0)) {
            ncycle = ncycle + 1;
        }
        return ncycle;
    }

    /**
     * 计算某一天在当前周期中剩余天数
     */
    public static int getDaysLeftInCycle(Context mContext, String date) {
        // getCycleDayIndex already counts the days left, the given day included, in 1..cycle. For
        // example, cycle 28 and 3 days after the start give 25.
        return getCycleDayIndex(mContext, date);
    }

    /**
     * 获取相对当前第num个周期的起始和结束日期
     */
    public static String[] getCycleRange(Context mContext, int num) {
        String[] dates = new String[2];
        // dayCycle counts days left in the current cycle including today, so today plus dayCycle
        // days is the next projected start.
        int dayCycle = getCycleDayIndex(mContext, CommonUtils.getCurrentDate());
        long time = CommonUtils.parseDateUtc(CommonUtils.getCurrentDate()) / 1000;
        int totalCycle = UserPrefs.getMenstrualCycle(mContext);
        // num whole cycles are added on top: 0 is the current cycle, 1 the next, -1 the previous.
        time = time + dayCycle * SECONDS_PER_DAY + num * totalCycle * SECONDS_PER_DAY;
        // dates[0] is the first day of that cycle and dates[1] its last: cycle 28 with 25 days
        // left, today being the fourth day, gives today minus 3 days and today plus 24 days for
        // num 0.
        String endDate = CommonUtils.getStringDate(time - (totalCycle * SECONDS_PER_DAY));
        String topDate = CommonUtils.getStringDate(time - SECONDS_PER_DAY);
        dates[0] = endDate;
        dates[1] = topDate;
        return dates;
    }

    /**
     * 获取下一天的日期
     */
    public static String getNextDay(String curDate) {
        // An empty input gives an empty string rather than a date.
        if (TextUtils.isEmpty(curDate)) {
            return "";
        }
        // Parsed with the UTC parser, moved one 86400-second step and formatted with
        // getStringDate.
        long time = CommonUtils.parseDateUtc(curDate) / 1000;
        long topDate = time + SECONDS_PER_DAY;
        return CommonUtils.getStringDate(topDate);
    }

    // -------- 周期趋势折线图数据构建 --------

    /**
     * 构建周期趋势折线图数据
     */
    public static List<ChartLineBean> buildLineChartBeans(Context mContext, String sDate, String eDate) {
        // Null when either bound is empty.
        if (TextUtils.isEmpty(sDate) || TextUtils.isEmpty(eDate)) {
            return null;
        }
        long start = CommonUtils.parseDateUtc(sDate) / 1000;
        long eEnd = CommonUtils.parseDateUtc(eDate) / 1000;
        List<ChartLineBean> lineEntitys = new ArrayList<>();
        // sum is whole days between the bounds and the loop is inclusive, so equal bounds give one
        // point.
        int sum = (int) ((eEnd - start) / 86400);
        int lastM = 0;
        for (int i = 0; i <= sum; i++) {
            ChartLineBean lineEntity = new ChartLineBean();
            String date = CommonUtils.getStringDate(start + (i * 86400L));
            // mensPosintion comes from getOvulationIndex, mensPosintionbezirer is the days left
            // from getCycleDayIndex.
            int mensPosintion = getOvulationIndex(mContext, date);
            int mensPosintionbezirer = getCycleDayIndex(mContext, date);
            // Days whose offset from the projected start, cycle minus days left, is at most the
            // period length plot at 0 with no table lookup.
            if (UserPrefs.getMenstrualCycle(mContext) - mensPosintionbezirer <= UserPrefs.getMenstrualDays(mContext)) {
                lineEntity.y = 0 + "";
                lineEntity.x = CommonUtils.getDay(date) + "";
                int cMonth = CommonUtils.getMonth(date);
                // lastM starts at 0, so the first point and each point that opens a new month get
                // the d label from getDDate; other points leave d unset.
                if (cMonth != lastM) {
                    lineEntity.d = CommonUtils.getDDate(start + (i * 86400L));
                    lastM = cMonth;
                }
                lineEntitys.add(lineEntity);
            } else {
                boolean isOvulationBeijing;
                // The flag is true while the ovulation index does not exceed days left. With cycle
                // and small/big average all 28, that holds for 14 or more days left, where the
                // index is days left minus 14; otherwise the index becomes cycle minus it, so 10
                // days left gives 24, then 4.
                if (mensPosintion <= mensPosintionbezirer) {
                    isOvulationBeijing = true;
                } else {
                    isOvulationBeijing = false;
                    mensPosintion = UserPrefs.getMenstrualCycle(mContext) - mensPosintion;
                }
                int y1 = 0;
                // Equal small and big cycle lengths choose the first pair of tables, different
                // lengths the second; the flag picks the table inside a pair and mensPosintion the
                // case. An index without a case leaves y1 at 0.
                if (UserPrefs.getMenstrualCycleSmall(mContext) == UserPrefs.getMenstrualCycleBig(mContext)) {
                    if (isOvulationBeijing) {
                        switch (mensPosintion) {
                            case 0:
                                y1 = 582;
                                break;
                            case 1:
                                y1 = 564;
                                break;
                            case 2:
                                y1 = 493;
                                break;
                            case 3:
                                y1 = 396;
                                break;
                            case 4:
                                y1 = 293;
                                break;
                            case 5:
                                y1 = 193;
                                break;
                            case 6:
                                y1 = 111;
                                break;
                            case 7:
                                y1 = 60;
                                break;
                            case 8:
                                y1 = 29;
                                break;
                            case 9:
                                y1 = 13;
                                break;
                            case 10:
                                y1 = 6;
                                break;
                            case 11:
                                y1 = 4;
                                break;
                            default:
                                break;
                        }
                    } else {
                        switch (mensPosintion) {
                            case 1:
                                y1 = 557;
                                break;
                            case 2:
                                y1 = 504;
                                break;
                            case 3:
                                y1 = 432;
                                break;
                            case 4:
                                y1 = 350;
                                break;
                            case 5:
                                y1 = 272;
                                break;
                            case 6:
                                y1 = 214;
                                break;
                            case 7:
                                y1 = 164;
                                break;
                            case 8:
                                y1 = 130;
                                break;
                            case 9:
                                y1 = 101;
                                break;
                            case 10:
                                y1 = 79;
                                break;
                            case 11:
                                y1 = 61;
                                break;
                            case 12:
                                y1 = 50;
                                break;
                            case 13:
                                y1 = 43;
                                break;
                            case 14:
                                y1 = 36;
                                break;
                            case 15:
                                y1 = 34;
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    if (isOvulationBeijing) {
                        switch (mensPosintion) {
                            case 0:
                                y1 = 416;
                                break;
                            case 1:
                                y1 = 411;
                                break;
                            case 2:
                                y1 = 386;
                                break;
                            case 3:
                                y1 = 337;
                                break;
                            case 4:
                                y1 = 282;
                                break;
                            case 5:
                                y1 = 221;
                                break;
                            case 6:
                                y1 = 161;
                                break;
                            case 7:
                                y1 = 111;
                                break;
                            case 8:
                                y1 = 75;
                                break;
                            case 9:
                                y1 = 47;
                                break;
                            case 10:
                                y1 = 29;
                                break;
                            case 11:
                                y1 = 17;
                                break;
                            case 12:
                                y1 = 9;
                                break;
                            case 13:
                                y1 = 4;
                                break;
                            case 14:
                                y1 = 4;
                                break;
                            case 15:
                                y1 = 3;
                                break;
                            default:
                                break;
                        }
                    } else {
                        switch (mensPosintion) {
                            case 1:
                                y1 = 404;
                                break;
                            case 2:
                                y1 = 379;
                                break;
                            case 3:
                                y1 = 346;
                                break;
                            case 4:
                                y1 = 311;
                                break;
                            case 5:
                                y1 = 271;
                                break;
                            case 6:
                                y1 = 232;
                                break;
                            case 7:
                                y1 = 196;
                                break;
                            case 8:
                                y1 = 168;
                                break;
                            case 9:
                                y1 = 141;
                                break;
                            case 10:
                                y1 = 121;
                                break;
                            case 11:
                                y1 = 105;
                                break;
                            case 12:
                                y1 = 93;
                                break;
                            case 13:
                                y1 = 84;
                                break;
                            case 14:
                                y1 = 77;
                                break;
                            case 15:
                                y1 = 73;
                                break;
                            case 16:
                                y1 = 71;
                                break;
                            default:
                                break;
                        }
                    }
                }
                // Table values are divided by 10 as integers, so 582 becomes 58 and 4 becomes 0.
                int newspstll = y1 / 10;
                lineEntity.y = newspstll + "";
                lineEntity.x = CommonUtils.getDay(date) + "";
                int cMonth = CommonUtils.getMonth(date);
                if (cMonth != lastM) {
                    lineEntity.d = CommonUtils.getDDate(start + (i * 86400L));
                    lastM = cMonth;
                }
                lineEntitys.add(lineEntity);
            }
        }
        // One point per day of the range, in date order.
        return lineEntitys;
    }



}
