/*
 * Reads and writes the user's account, stage and cycle values in a private SharedPreferences file
 * named velrenex_user. The generic helpers take a key constant and a default, while the named
 * accessors fix both: the int getters fall back to 0 and getPreMenstrual to an empty string.
 * Setters commit synchronously. clearAll empties the whole file, after which every getter returns
 * its default and isThirdPartyLoginValid returns true, because the stored state reads as 0.
 */
package com.alvolix.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户SharedPreferences工具类
 * 统一管理用户数据的存储和读取
 */
public class UserPrefs {

    // ========================= SharedPreferences Key 定义 =========================

    // 【用户基础信息Key】
    /** 用户ID */
    public static final String USER_ID = "user_id";
    /** 用户访问令牌 */
    public static final String USER_ACCESS_TOKEN="user_accesstoken";

    // 【经期数据Key】
    /** 月经天数 */
    public static final String MENSTRUAL_DAYS = "menstrual_days";
    /** 月经周期 */
    public static final String MENSTRUAL_CYCLE = "menstrual_cycle";
    /** 最近的确认的月经日期 */
    public static final String PRE_MENSTRUAL = "pre_menstrual";
    /** 是否需要更新日历数据库标志 */
    public static final String NEED_UPDATE_CALDB = "need_update_caldb";
    /** 月经周期小值（最小周期） */
    public static final String MENSTRUAL_CYCLE_SMALL = "menstrual_cycle_small";
    /** 月经周期大值（最大周期） */
    public static final String MENSTRUAL_CYCLE_BIG = "menstrual_cycle_big";
    /** 是否已上传数据标志 */
    public static final String IS_UPLOAD_DATA = "is_upload_data";
    /** 用户月经数据更新标志 */
    public static final String USER_MENST_UPDATE = "user_menst_update";

    // 【孕前数据Key】
    /** 孕前时长（备孕数据） */
    public static final String PREG_PRE_TIMESPAN = "preg_pre_timespan";
    /** 孕前时长记录日期 */
    public static final String PREG_PRE_TIMESPAN_DATE = "preg_pre_timespan_date";

    // 【用户状态Key】
    /** 用户阶段信息（备孕/孕期等） */
    public static final String USER_STAGE = "user_stage";

    /** 月经天数（小值） */
    public static final String MENSTRUAL_DAYS_SMALL = "menstrual_days_small";
    /** 月经天数（大值） */
    public static final String MENSTRUAL_DAYS_BIG = "menstrual_days_big";
    /** 备孕时长 */
    public static final String BEIYUN_DATE = "beiyun_date";
    /** 用户阶段第二信息 */
    public static final String USER_PHASE_SECOND = "user_phase_second";
    /** 预产期倒计时 */
    public static final String YU_CHANG_COUNT_DOWN = "yu_chang_count_down";
    /** 是否已上传日历数据 */
    public static final String IS_UPLOAD_CALDATA = "is_upload_caldata";
    /** 症状信息 */
    public static final String ZHENGZHUANG_INFO = "zhengzhuang_info";
    /** 月经数据更新标志 */
    public static final String UPDATA_MENSES_DATA = "updata_menses_data";
    /** 第三方登录状态 */
    public static final String USER_THIRD = "user_third";

    // ========================= SharedPreferences Name =========================
    private static final String PREFS_NAME = "velrenex_user";

    // ========================= 基础方法 =========================
    /**
     * 获取SharedPreferences实例
     */
    public static SharedPreferences getPrefs(Context context) {
        // Each call looks the file up by name. Android returns the same SharedPreferences instance
        // for a given name within a process, so a value written through any helper is visible to
        // all of them.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 获取整型偏好
     */
    public static int getIntPref(Context context, String key, int defValue) {
        // The default applies only when the key is absent; reading a key that was stored with a
        // different type throws ClassCastException.
        return getPrefs(context).getInt(key, defValue);
    }

    /**
     * 获取长整型偏好
     */
    public static long getLongPref(Context context, String key, long defValue) {
        return getPrefs(context).getLong(key, defValue);
    }

    /**
     * 获取字符串偏好
     */
    public static String getStringPref(Context context, String key, String defValue) {
        // Returns defValue only when the key is missing; a stored empty string comes back as "".
        return getPrefs(context).getString(key, defValue);
    }

    /**
     * 设置字符串偏好
     */
    public static void setStringPref(Context context, String key, String value) {
        // commit() blocks until the write finishes, and its boolean result is ignored; the other
        // setters here behave the same way.
        getPrefs(context).edit().putString(key, value).commit();
    }

    /**
     * 设置长整型偏好
     */
    public static void setLongPref(Context context, String key, long value) {
        getPrefs(context).edit().putLong(key, value).commit();
    }

    /**
     * 设置整型偏好
     */
    public static void setIntPref(Context context, String key, int value) {
        getPrefs(context).edit().putInt(key, value).commit();
    }

    // ========================= 月经数据方法 =========================
    /**
     * 获取月经天数（小值）
     */
    public static int getMenstrualDaysSmall(Context context) {
        // A missing key gives 0. DeviceInfo.getOrientationBean compares this value with
        // getMenstrualDaysBig, so two unset values count as regular.
        return getPrefs(context).getInt(MENSTRUAL_DAYS_SMALL, 0);
    }

    /**
     * 获取月经天数（大值）
     */
    public static int getMenstrualDaysBig(Context context) {
        return getPrefs(context).getInt(MENSTRUAL_DAYS_BIG, 0);
    }

    /**
     * 清除所有数据
     */
    public static void clearAll(Context context) {
        // Removes every key in velrenex_user, including USER_ID, USER_ACCESS_TOKEN and USER_THIRD.
        // The TodayPrefs file is separate and keeps its values.
        getPrefs(context).edit().clear().commit();
    }

    /**
     * 判断第三方登录是否有效（不等于9 表示有效）
     */
    public static boolean isThirdPartyLoginValid(Context context) {
        // Any stored value other than 9 counts as valid, and an unset key reads as 0, so it is
        // valid too: 9 gives false, while 0 or 3 give true.
        return getIntPref(context, USER_THIRD, 0) != 9;
    }

    // ========================= 经期数据方法 =========================
    /**
     * 获取月经天数
     */
    public static int getMenstrualDays(Context context) {
        return getPrefs(context).getInt(MENSTRUAL_DAYS, 0);
    }

    /**
     * 设置月经天数
     */
    public static void setMenstrualDays(Context context, int days) {
        getPrefs(context).edit().putInt(MENSTRUAL_DAYS, days).commit();
    }

    /**
     * 获取月经周期
     */
    public static int getMenstrualCycle(Context context) {
        return getPrefs(context).getInt(MENSTRUAL_CYCLE, 0);
    }

    /**
     * 设置月经周期
     */
    public static void setMenstrualCycle(Context context, int cycle) {
        getPrefs(context).edit().putInt(MENSTRUAL_CYCLE, cycle).commit();
    }

    /**
     * 获取最近的经期日期
     */
    public static String getPreMenstrual(Context context) {
        // The default is the empty string, which DeviceInfo passes straight to
        // CommonUtils.dateToMillis when no date was saved.
        return getPrefs(context).getString(PRE_MENSTRUAL, "");
    }

    /**
     * 获取月经周期小值
     */
    public static int getMenstrualCycleSmall(Context context) {
        return getPrefs(context).getInt(MENSTRUAL_CYCLE_SMALL, 0);
    }

    /**
     * 设置月经周期小值
     */
    public static void setMenstrualCycleSmall(Context context, int value) {
        getPrefs(context).edit().putInt(MENSTRUAL_CYCLE_SMALL, value).commit();
    }

    /**
     * 获取月经周期大值
     */
    public static int getMenstrualCycleBig(Context context) {
        // Shares the 0 default with getMenstrualCycleSmall, so when neither is stored, DeviceInfo
        // reports the cycle as regular.
        return getPrefs(context).getInt(MENSTRUAL_CYCLE_BIG, 0);
    }

    /**
     * 设置最近的经期日期
     */
    public static void setPreMenstrual(Context context, String date) {
        // Overwrites the single stored date; this store keeps no history.
        getPrefs(context).edit().putString(PRE_MENSTRUAL, date).commit();
    }
}
