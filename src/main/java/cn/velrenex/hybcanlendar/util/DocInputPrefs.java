/*
 * Keeps editor input under the constant keys below in a private SharedPreferences file of its own,
 * separate from AppPrefs and UserPrefs. Each put helper commits one value synchronously, and each
 * getter returns the caller's default when the key is absent.
 */
package main.java.cn.velrenex.hybcanlendar.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 编辑版块的设置
 * 
 */
public class DocInputPrefs {
	// KEY
	public static final String GROUP_INPUT_TEXT = "group_input_text";
	public static final String GROUP_INPUT_IMAGE = "group_input_image";

	public static final String FATIE_IMAGE = "fatie_image";
	public static final String FATIE_CONTENT = "fatie_content";
	public static final String FATIE_TITLE = "fatie_title";
	/**
	 * The stored key is "fatie_syle", which differs from the constant's name; changing the string
	 * would orphan values already saved under it.
	 */
	public static final String FATIE_STYLE = "fatie_syle";
	public static final String FATIE_TAG = "fatie_biaoqian";
	
	public static final String DIARY_CONTENT = "diary_content";
	public static final String DIARY_TAGS = "diary_tags";
	public static final String DIARY_IMGS = "diary_imgs";
	public static final String DIARY_OPEN= "diary_open";//公开

	
	
	/**
	 * Changing this name points every helper at a new, empty file.
	 */
	private static final String PREF_NAME = "velrenex_docinput_pref";

	public static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}
	
	/**
	 * Blanks the two group-input entries with empty strings rather than removing them, so
	 * getString then returns "" instead of its default.
	 */
	public static void clearGroupInput(Context context){
		putString(context, GROUP_INPUT_TEXT, "");
		putString(context, GROUP_INPUT_IMAGE, "");
	}

	/** int */
	public static void putInt(Context context, String key, int value) {
		// One editor and one synchronous commit per call, run on the calling thread.
		SharedPreferences.Editor editor = DocInputPrefs.getPrefs(context).edit();
		editor.putInt(key, value);
		editor.commit();
	}

	/** long */
	public static void putLong(Context context, String key, long value) {
		SharedPreferences.Editor editor = DocInputPrefs.getPrefs(context).edit();
		editor.putLong(key, value);
		editor.commit();
	}

	/** String */
	public static void putString(Context context, String key, String value) {
		SharedPreferences.Editor editor = DocInputPrefs.getPrefs(context).edit();
		editor.putString(key, value);
		editor.commit();
	}

	/** get int */
	public static int getInt(Context context, String key, int defValue) {
		return DocInputPrefs.getPrefs(context).getInt(key, defValue);
	}

	/** get long */
	public static long getLong(Context context, String key, long defValue) {
		return DocInputPrefs.getPrefs(context).getLong(key, defValue);
	}

	/** get string */
	public static String getString(Context context, String key, String defValue) {
		return DocInputPrefs.getPrefs(context).getString(key, defValue);
	}
}
