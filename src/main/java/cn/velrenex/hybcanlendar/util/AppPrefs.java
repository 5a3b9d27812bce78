/*
 * Static helpers that read and write app-wide values in one private SharedPreferences file, with
 * the public key constants naming the entries callers use. Every write helper opens an editor,
 * puts one value and commits it synchronously before returning, so the value can be read as soon
 * as the call ends. clearDayNotes blanks the day-note entries here and also resets a flag in the
 * UserPrefs file.
 */
package main.java.cn.velrenex.hybcanlendar.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@SuppressLint("NewApi")
public class AppPrefs {
	public static final String USER_HELP_ADD_SHOW = "user_help_add_show";//总指南按钮
	public static final String USER_HELP_CAL_SHOW = "user_help_cal_show";//智能秘书助手提示显示
	public static final String USER_HELP_MED_SHOW = "user_help_med_show";//潮汐小助手提示显示
	public static final String USER_HELP_CENSOR_SHOW = "user_help_censor_show";//充值的指南
	public static final String USER_HELP_CALDAY_SHOW = "user_help_calday_show";//日记引导层
	public static final String USER_HELP_CALCAOZUO_SHOW = "user_help_calcaozuo_show";
	
	public static final String USER_ADVISORY_TIME = "user_advisory_time";//咨询红点
	
	public static final String SELECT_PIC_PATH = "select_pic_path";
	
	public static final String CAL_DAY_NOTE_BBT = "cal_day_note_bbt";//基础体温
	public static final String CAL_DAY_NOTE_TONGFANG = "cal_day_note_tongfang";//同房
	public static final String CAL_DAY_NOTE_YESUAN = "cal_day_note_yesuan";
	public static final String CAL_DAY_NOTE_BAIDAI = "cal_day_note_baidai";//白带
	public static final String CAL_DAY_NOTE_SHIZHI = "cal_day_note_shizhi";
	public static final String CAL_DAY_NOTE_ZHENGZHUANG = "cal_day_note_zhengzhuang";//症状
	public static final String CAL_DAY_NOTE_BTEST = "cal_day_note_btest";
	public static final String CAL_DAY_NOTE_ZAOZAOYUN = "cal_day_note_zaozaoyun";
	
	public static final String USER_PHONE_LAST = "user_phone_last";//用户登录的最新的手机号

	/**
	 * This file is separate from the ones UserPrefs and DocInputPrefs use, so clearing or editing
	 * entries here leaves theirs alone.
	 */
	private static final String PREF_NAME = "velrenex_pref";

	/**
	 * Private; saveAuth and getAuth are the only methods in this class that use this key.
	 */
	private static final String AUTH_KEY = "auth";

	public static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Returns true on every call; it checks no file and takes no context.
	 */
	public static boolean isAvailable() {
		return true;
	}
	
	/**
	 * 清除月经日志各种备注值
	 * @param context
	 */
	public static void clearDayNotes(Context context){
		// Writes empty strings instead of removing the keys, so a later getString on any of them
		// returns "" rather than the caller's default. The last step writes 0 to USER_MENST_UPDATE
		// in the UserPrefs file, not in this one.
		AppPrefs.putString(context, CAL_DAY_NOTE_BBT, "");
		AppPrefs.putString(context, CAL_DAY_NOTE_TONGFANG, "");
		AppPrefs.putString(context, CAL_DAY_NOTE_YESUAN, "");
		
		AppPrefs.putString(context, CAL_DAY_NOTE_BAIDAI, "");
		AppPrefs.putString(context, CAL_DAY_NOTE_SHIZHI, "");
		AppPrefs.putString(context, CAL_DAY_NOTE_ZHENGZHUANG, "");
		
		AppPrefs.putString(context, CAL_DAY_NOTE_BTEST, "");
		AppPrefs.putString(context, CAL_DAY_NOTE_ZAOZAOYUN, "");
		UserPrefs.putInt(context, UserPrefs.USER_MENST_UPDATE, 0);
	}


	/** int */
	public static void putInt(Context context, String key, int value) {
		// Each call commits on the calling thread, so writing several values this way costs one
		// synchronous commit per value.
		SharedPreferences.Editor editor = AppPrefs.getPrefs(context).edit();
		editor.putInt(key, value);
		editor.commit();
	}

	/** long */
	public static void putLong(Context context, String key, long value) {
		SharedPreferences.Editor editor = AppPrefs.getPrefs(context).edit();
		editor.putLong(key, value);
		editor.commit();
	}

	/** String */
	public static void putString(Context context, String key, String value) {
		SharedPreferences.Editor editor = AppPrefs.getPrefs(context).edit();
		editor.putString(key, value);
		editor.commit();
	}

	/** save the auth code */
	public static void saveAuth(Context context, String auth) {
		SharedPreferences.Editor editor = AppPrefs.getPrefs(context).edit();
		editor.putString(AUTH_KEY, auth);
		editor.commit();
	}

	/** 
	 * String collection
	 * level>=11才可以用
	 * */
	public static void putStringList(Context context, String key, List<String> value) {
		// Copying into a HashSet drops duplicates and order: a list of "a", "b", "a" is stored as
		// the set {a, b}. A null list throws NullPointerException in the loop.
		Set<String> set = new HashSet<>();
		for (String item : value) {
			set.add(item);
		}
		SharedPreferences.Editor editor = AppPrefs.getPrefs(context).edit();
		editor.putStringSet(key, set);
		editor.commit();
	}

	/** get int */
	public static int getInt(Context context, String key, int defValue) {
		// Returns defValue only when the key is absent; a key stored with a different type makes
		// SharedPreferences throw ClassCastException.
		return AppPrefs.getPrefs(context).getInt(key, defValue);
	}

	/** get long */
	public static long getLong(Context context, String key, long defValue) {
		return AppPrefs.getPrefs(context).getLong(key, defValue);
	}

	/** get string */
	public static String getString(Context context, String key, String defValue) {
		return AppPrefs.getPrefs(context).getString(key, defValue);
	}

	/** get the auth code */
	public static String getAuth(Context context) {
		// Returns "" when no auth value has been saved.
		return AppPrefs.getPrefs(context).getString(AUTH_KEY, "");
	}

	/** get string set */
	public static Set<String> getStringSet(Context context, String key, Set<String> defValue) {
		return AppPrefs.getPrefs(context).getStringSet(key, defValue);
	}
}
