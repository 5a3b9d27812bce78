/*
 * Stores the user's per-day records and UI flags in a private SharedPreferences file named
 * velrenex_user_today, separate from the velrenex_user store used by UserPrefs. Callers pass one
 * of the key constants to the typed setters and getters, each of which opens the file through
 * getPrefs. Every setter commits synchronously, so a value is on disk when the call returns, but
 * the calling thread is blocked until then. clearTodayCache blanks a fixed subset of keys and
 * leaves the rest untouched.
 */
package com.alvolix.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 今日数据SharedPreferences工具类
 * 统一管理用户今日相关的数据存储
 */
public class TodayPrefs {

    /**
     * This name differs from the UserPrefs file name, so UserPrefs.clearAll does not touch these
     * values.
     */
    private static final String TODAY_PREFS_NAME = "velrenex_user_today";

    // 基础体征SharedPreferences Key
    public static final String TODAY_TEMPERATURE = "user_today_temperature";
    public static final String TODAY_BTEST = "user_today_btest";
    public static final String TODAY_CERVICAL = "user_today_cervical";
    public static final String TODAY_SHIZHI = "user_today_shizhi";
    public static final String TODAY_ZAOZAOYUN = "user_today_zaozaoyun";
    public static final String TODAY_SYMPTOM = "user_today_symptom";
    public static final String TODAY_YESUAN = "user_today_yesuan";
    public static final String TODAY_TONGFANG = "user_today_tongfang";

    public static final String TODAY_HOMEURL = "user_today_homeurl";
    public static final String TODAY_PRESHIZHI = "user_today_preshizhi";
    public static final String TODAY_CERVICAL_MSG = "user_today_cervical_msg";
    // 基础体征SharedPreferences Key ================================================================


    // 备孕SharedPreferences Key ====================================================================
    public static final String BTEST_RIGHT = "user_btest_right";
    public static final String BTEST_NEIMO = "user_btest_neimo";
    public static final String BTEST_LEFT = "user_btest_left";
    // 备孕SharedPreferences Key ====================================================================


    public static final String TODAY_RECORD_TIME = "user_todayrecord_time";//记录今日记录的时间
    public static final String TODAY_TIME = "user_today_time";//用户今日状态的日期


    public static final String LEFT_FOLLICULAR = "user_left_follicular";//左卵泡
    public static final String RIGHT_FOLLICULAR = "user_right_follicular";//右卵泡
    public static final String ENDOMETRIAL_THICKNESS = "user_endometrial_thickness";//子宫内膜
    public static final String FOLLICULAR_MATURE = "user_follicular_mature";//卵泡成熟


    // 点击过的添加栏SharedPreferences Key
    public static final String CENSOR_DIAN_CLICK = "user_censor_dian_click";
    public static final String SURGERY_DIAN_CLICK = "user_surgery_dian_click";
    public static final String QULUAN_DIAN_CLICK = "user_quluan_dian_click";
    public static final String YIZHI_DIAN_CLICK = "user_yizhi_dian_click";
    public static final String SHOUJING_DIAN_CLICK = "user_shoujing_dian_click";
    public static final String CUPAI_DIAN_CLICK = "user_cupai_dian_click";

    // 积分时间
    public static final String CREDITS_INTIME = "user_credits_intime";

    // 是否打开时钟
    public static final String CREDITS_DURATION_IS_OPEN_CLOCK = "USER_CREDITS_DURATION_IS_OPEN_CLOCK";

    // today sharedPreferences
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(TODAY_PREFS_NAME, Context.MODE_PRIVATE);
    }


    // 清除今日缓存数据
    public static void clearTodayCache(Context context) {
        // Keys are overwritten with an empty string instead of removed, so a later getString
        // returns "" rather than the caller's default. The BTEST_*, follicle, click, credit,
        // TODAY_PRESHIZHI and time keys are not reset here.
        setString(context, TODAY_TEMPERATURE, "");
        setString(context, TODAY_BTEST, "");
        setString(context, TODAY_SYMPTOM, "");
        setString(context, TODAY_CERVICAL, "");
        setString(context, TODAY_SHIZHI, "");
        setString(context, TODAY_ZAOZAOYUN, "");
        setString(context, TODAY_YESUAN, "");
        setString(context, TODAY_TONGFANG, "");
        setString(context, TODAY_HOMEURL, "");
        setString(context, TODAY_CERVICAL_MSG, "");
    }

    // 基础方法
    public static void setInt(Context context, String key, int value) {
        // commit() writes synchronously and returns a success flag, which is discarded here; the
        // setters below follow the same pattern.
        getPrefs(context).edit().putInt(key, value).commit();
    }

    public static void setLong(Context context, String key, long value) {
        getPrefs(context).edit().putLong(key, value).commit();
    }

    public static void setString(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).commit();
    }

    public static void setBoolean(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).commit();
    }

    @SuppressLint("NewApi")
    public static void setStringSet(Context context, String key, List<String> arrays) {
        // Copying into a HashSet drops duplicates and order, so ["a","b","a"] is stored as {a,b}.
        // A null list throws NullPointerException.
        Set<String> ts = new HashSet<String>();
        for (String array : arrays) {
            ts.add(array);
        }
        getPrefs(context).edit().putStringSet(key, ts).commit();
    }


    public static int getInt(Context context, String key, int defValue) {
        return getPrefs(context).getInt(key, defValue);
    }

    public static long getLong(Context context, String key, long defValue) {
        return getPrefs(context).getLong(key, defValue);
    }

    /**
     * Returns defValue only when the key is absent; after clearTodayCache, the blanked keys return
     * "".
     */
    public static String getString(Context context, String key, String defValue) {
        return getPrefs(context).getString(key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPrefs(context).getBoolean(key, defValue);
    }

    @SuppressLint("NewApi")
    public static Set<String> getStringSet(Context context, String key, Set<String> defValue) {
        // The set returned by SharedPreferences must not be modified, so copy it before changing
        // it. defValue comes back unchanged when the key is absent.
        return getPrefs(context).getStringSet(key, defValue);
    }
}
