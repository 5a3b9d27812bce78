/*
 * Collects device, app and cycle data into JSON strings, and supplies small lookup helpers for
 * day-based ratios and texts. getOrientationBean reads the cycle values from UserPrefs into an
 * OrientationBean, and toCycleJson turns that bean into a flat JSON object whose values are all
 * strings. Device and app details come from Build, TelephonyManager, WifiManager and the display
 * metrics, and several of these need an Activity rather than any Context. logout drops the shared
 * static record list in MenstCycleUtil and then wipes the UserPrefs store, so later reads return
 * the getters' defaults.
 */
package com.alvolix.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.google.gson.JsonObject;
import main.java.cn.velrenex.hybcanlendar.dao.OrientationBean;
import main.java.cn.velrenex.hybcanlendar.util.DeviceIdHelper;
import com.alvolix.util.cycle.MenstCycleUtil;

/**
 * All members are static and the class keeps no state of its own; it reads and writes through
 * UserPrefs and MenstCycleUtil.
 */
public class DeviceInfo {
    /**
     * 根据第三方登录状态判断用户是否有效
     * @param context 上下文
     * @return true: 第三方登录状态不为9
     */
    public static boolean isUserActive(Context context) {
        // Delegates to UserPrefs, which compares the stored third-party state with 9. An unset
        // value reads as 0, so a fresh or cleared store counts as active.
        return UserPrefs.isThirdPartyLoginValid(context);
    }
    /**
     * 根据第三方登录状态判断用户是否可用
     * @param context 上下文
     * @return true: 第三方登录状态不为9
     */
    public static boolean isUserEnabled(Context context) {
        // Same check as isUserActive, so the two methods return identical results for the same
        // stored state.
        return UserPrefs.isThirdPartyLoginValid(context);
    }
    //构建周期数据
    public static final OrientationBean getOrientationBean(Context gContext) {
        // Each numeric preference becomes its decimal string through +"", so an unset int or long
        // key appears as "0", while an unset string key stays "".
        OrientationBean orientationBean = new OrientationBean();
        orientationBean.preg_pre_timespan = UserPrefs.getStringPref(gContext, UserPrefs.PREG_PRE_TIMESPAN,"");
        long pregTime = UserPrefs.getLongPref(gContext, UserPrefs.PREG_PRE_TIMESPAN_DATE,0L);
        orientationBean.preg_pre_record_date = pregTime+"";
        int phase_temp = UserPrefs.getIntPref(gContext, UserPrefs.USER_STAGE,0);
        orientationBean.phase = phase_temp+"";
        orientationBean.menst_day_count = UserPrefs.getMenstrualDays(gContext)+"";
        orientationBean.menst_day_count_min = UserPrefs.getMenstrualDaysSmall(gContext)+"";
        orientationBean.menst_day_count_max = UserPrefs.getMenstrualDaysBig(gContext)+"";
        // The regular flag compares the string forms of min and max: min 5 and max 5 give "1", and
        // 4 and 6 give "0". With neither key stored, both read "0", so the flag is "1".
        if(orientationBean.menst_day_count_min.equals(orientationBean.menst_day_count_max))
        {
            orientationBean.menst_day_count_regular = "1";
        }
        else
        {
            orientationBean.menst_day_count_regular = "0";
        }
        orientationBean.menst_cycle_days = UserPrefs.getMenstrualCycle(gContext)+"";
        orientationBean.menst_cycle_min = UserPrefs.getMenstrualCycleSmall(gContext)+"";
        orientationBean.menst_cycle_max = UserPrefs.getMenstrualCycleBig(gContext)+"";
        // Same rule for the cycle: min 28 and max 28 yield "1", and any difference yields "0".
        if(orientationBean.menst_cycle_min.equals(orientationBean.menst_cycle_max))
        {
            orientationBean.menst_cycle_regular = "1";
        }
        else
        {
            orientationBean.menst_cycle_regular = "0";
        }
        // The PRE_MENSTRUAL string goes through CommonUtils.dateToMillis and is then
        // integer-divided by 1000, which drops the remainder; a result of 1500 would be sent as
        // "1".
        orientationBean.menst_last_date = (CommonUtils.dateToMillis(UserPrefs.getPreMenstrual(gContext)) / 1000L) + "";
        orientationBean.beiyun_date = UserPrefs.getStringPref(gContext, UserPrefs.BEIYUN_DATE,"");
        orientationBean.phase_second = UserPrefs.getStringPref(gContext, UserPrefs.USER_PHASE_SECOND,"");
        orientationBean.yuchan_date = UserPrefs.getStringPref(gContext, UserPrefs.YU_CHANG_COUNT_DOWN,"");
        return orientationBean;
    }

    public static final String toCycleJson(Context gContext)
    {
        // The bean is built fresh on each call, so the JSON reflects the preferences at the moment
        // of the call.
        OrientationBean orientationBean = getOrientationBean(gContext);
        // Every value is added as a JSON string, so numbers reach the receiver quoted, for example
        // "menst_cycle_days":"28". The key names written here are the wire names, and renaming a
        // bean field does not change them.
        JsonObject params = new JsonObject();
        params.addProperty("preg_pre_timespan",(String) orientationBean.preg_pre_timespan);
        params.addProperty("preg_pre_record_date",(String) orientationBean.preg_pre_record_date);
        params.addProperty("phase",orientationBean.phase);
        params.addProperty("phase_second",orientationBean.phase_second);
        params.addProperty("beiyun_date",orientationBean.beiyun_date);
        params.addProperty("menst_day_count",(String) orientationBean.menst_day_count);
        params.addProperty("menst_day_count_regular",(String) orientationBean.menst_day_count_regular);
        params.addProperty("menst_day_count_min",(String) orientationBean.menst_day_count_min);
        params.addProperty("menst_day_count_max",(String) orientationBean.menst_day_count_max);
        params.addProperty("menst_cycle_regular",(String) orientationBean.menst_cycle_regular);
        params.addProperty("menst_cycle_days",(String) orientationBean.menst_cycle_days);
        params.addProperty("menst_cycle_min",(String) orientationBean.menst_cycle_min);
        params.addProperty("menst_cycle_max",(String) orientationBean.menst_cycle_max);
        params.addProperty("menst_last_date",(String) orientationBean.menst_last_date);
        params.addProperty("yuchan_date",orientationBean.yuchan_date);
        return params.toString();
    }

    public static String buildDeviceJson(Activity context) {
        JsonObject infoJson = new JsonObject();
        // deviceID and imei both come from TelephonyManager.getDeviceId, so the two properties
        // carry the same value. There is no try block, so an exception from the telephony service
        // reaches the caller.
        infoJson.addProperty("deviceID", getDeviceIdFromPhone(context));
        infoJson.addProperty("deviceType", getDeviceModel(context));
        infoJson.addProperty("systemName", getSystemName(context));
        infoJson.addProperty("systemVersion", getSystemVersion(context));
        // Resolution is formatted as width*height in pixels, for example "1080*1920".
        infoJson.addProperty("resolution", getScreenResolution(context));
        infoJson.addProperty("imei", getImei(context)); // 添加IMEI到json
        return infoJson.toString();
    }

    public static String buildAppInfoJson(Context context) {
        String appInfojson = "";
        // The JSON string is assigned only after every property is added. Any exception, including
        // one from DeviceIdHelper, therefore makes the method return an empty string rather than
        // partial JSON.
        try {
            JsonObject jsonApp = new JsonObject();
            // 常规属性
            jsonApp.addProperty("app_version", CommonUtils.getAppVersion(context));
            jsonApp.addProperty("app_devname", getDeviceModel(context));
            jsonApp.addProperty("app_devtype", getSystemName(context));
            jsonApp.addProperty("app_devver", getSystemVersion(context));
            jsonApp.addProperty("app_devid", DeviceIdHelper.getInstance(context).getDeviceId().toString());
            appInfojson = jsonApp.toString();
        } catch (Exception e) {
        }
        return appInfojson;
    }

    public static String getMacAddress(Activity context) {
        // Twelve zero characters are returned when the manager, the connection info or its address
        // is absent, or when a call throws.
        String macAddress = "000000000000"; // 默认值，当无法获取mac地址时使用
        try {
            // 获取Wi-Fi连接信息
            WifiManager wifiMan = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = null;
            if (wifiMan == null) {
                wifiInfo = null;
            } else {
                wifiInfo = wifiMan.getConnectionInfo();
            }
            if (wifiInfo != null) {
                if (!TextUtils.isEmpty(wifiInfo.getMacAddress())) {
                    // Colons are removed, so "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff".
                    macAddress = wifiInfo.getMacAddress().replace(":", "");
                }
            } else {
                macAddress = "000000000000";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return macAddress;
    }

    public static String getDeviceIdFromPhone(Activity context){
        TelephonyManager phoneManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Returns whatever getDeviceId reports, which may be null; no exception is caught here.
        return phoneManager.getDeviceId(); // imei
    }
    public static String getDeviceModel(Context context){
        return Build.MODEL;
    }
    /**
     * Always returns the constant "Android". The context argument is ignored here, as it is in
     * getDeviceModel and getSystemVersion.
     */
    public static String getSystemName(Context context){
        return "Android";
    }
    public static String getSystemVersion(Context context){
        return Build.VERSION.RELEASE;
    }
    public static String getAppVersionName(Activity context) {
        PackageManager manager = context.getPackageManager();
        PackageInfo info;
        try {
            // Flag 0 asks for basic package info only. If the package is not found, the method
            // returns an empty string instead of throwing.
            info = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
        return info.versionName;
    }

    public static String getScreenResolution(Activity context){
        DisplayMetrics dm = new DisplayMetrics();
        // Fills dm with the metrics of the Activity's default display, with values in pixels.
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    public static String getImei(Activity context){
        // 获取手机IMEI
        TelephonyManager telManager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = telManager.getDeviceId();
        return imei;
    }

    public static int[] getScreenSize(Context context){
        // The next line casts the context to Activity, so any other Context throws
        // ClassCastException. In the result, index 0 holds the width and index 1 the height.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int[] size = new int[] {dm.widthPixels, dm.heightPixels};
        return size;
    }

    /**
     * 比例规则
     * @param day 天数
     * @return 比例
     */
    public static float getProgressRatio(int day){
        float ratio;
        // Days 1 to 21 map to fixed ratios from the table, and 0 gives 0.0. Any other value,
        // including negatives and anything from 22 up, gives 1.0; for example 7 gives 0.33 and 30
        // gives 1.0.
        switch (day){
            case 1: ratio = 0.05f;
                return ratio;
            case 2: ratio = 0.09f;
                return ratio;
            case 3: ratio = 0.14f;
                return ratio;
            case 4: ratio = 0.19f;
                return ratio;
            case 5: ratio = 0.23f;
                return ratio;
            case 6: ratio = 0.28f;
                return ratio;
            case 7: ratio = 0.33f;
                return ratio;
            case 8: ratio = 0.37f;
                return ratio;
            case 9: ratio = 0.42f;
                return ratio;
            case 10: ratio = 0.47f;
                return ratio;
            case 11: ratio = 0.51f;
                return ratio;
            case 12: ratio = 0.56f;
                return ratio;
            case 13: ratio = 0.60f;
                return ratio;
            case 14: ratio = 0.65f;
                return ratio;
            case 15: ratio = 0.70f;
                return ratio;
            case 16: ratio = 0.74f;
                return ratio;
            case 17: ratio = 0.79f;
                return ratio;
            case 18: ratio = 0.84f;
                return ratio;
            case 19: ratio = 0.88f;
                return ratio;
            case 20: ratio = 0.93f;
                return ratio;
            case 21: ratio = 0.98f;
                return ratio;
            case 0: return 0.0f;
            default: return 1.0f;
        }
    }
    /**
     * 预测天数文案，0 时返回空串，未列出的值按 1 天计
     */
    public static String getPredictionText(int daysToOvulation)
    {
        String dayStr = "";
        // day starts at 1, so an input outside 0 to 17, such as -2 or 20, yields "预测1天内排出". Only
        // input 0 sets day to 0, which yields an empty string.
        int day = 1;
        switch (daysToOvulation)
        {
            case 0:
                day = 0;
                break;
            case 1:
                day = 12;
                break;
            case 2:
                day = 12;
                break;
            case 3:
                day = 11;
                break;
            case 4:
                day = 10;
                break;
            case 5:
                day = 10;
                break;
            case 6:
                day = 9;
                break;
            case 7:
                day = 8;
                break;
            case 8:
                day = 8;
                break;
            case 9:
                day = 7;
                break;
            case 10:
                day = 6;
                break;
            case 11:
                day = 6;
                break;
            case 12:
                day = 5;
                break;
            case 13:
                day = 4;
                break;
            case 14:
                day = 4;
                break;
            case 15:
                day = 3;
                break;
            case 16:
                day = 2;
                break;
            case 17:
                day = 2;
                break;
        }
        // For input 5 the table gives 10, and the text is "预测10天内排出".
        if (day != 0)
            dayStr = "预测" + day + "天内排出";
        return dayStr;
    }

    public static void logout(Context gContext){
        // Everything runs in one try block with an empty catch, so logout never throws, but a
        // failure while clearing the list also skips the preference wipe. UserPrefs.clearAll
        // empties only the velrenex_user store, so TodayPrefs data survives logout.
        try {
            // The shared static record list is emptied and set to null only when
            // CommonUtils.isEmpty reports it non-empty; an empty list is left in place.
            if(!CommonUtils.isEmpty(MenstCycleUtil.menstRecords)){
                MenstCycleUtil.menstRecords.clear();
                MenstCycleUtil.menstRecords = null;
            }
            // 读取用户id
            UserPrefs.getStringPref(gContext, UserPrefs.USER_ID,"");
            // 清除所有用户数据
            UserPrefs.clearAll(gContext);
        } catch (Exception ex) {
        }
    }
}
