/*
 * Stores the signed-in user's profile, cycle settings and assorted flags in a private
 * SharedPreferences file, through generic typed put and get helpers plus named getters and setters
 * for the cycle values. The recorded period days are kept as one comma-joined string;
 * getMenstComeDays, setMenstComeDays, addMenstComeDay and removeMenstComeDay read or rewrite it,
 * and each of them also blanks CACHE_LAST_MENSTDAY. saveUserInfo copies a server UserRegistBean
 * into this file, keeping existing values for empty profile fields and substituting defaults for
 * cycle numbers that are zero, missing or unparsable. hasCompleteCycleInfo reports whether stage,
 * period length, cycle length and last period date are all set.
 */
package main.java.cn.velrenex.hybcanlendar.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import main.java.cn.velrenex.hybcanlendar.dao.OrientationBean;
import main.java.cn.velrenex.hybcanlendar.dao.UserRegistBean;

/**
 * Per-user settings in the velrenex_user file. Every write commits synchronously.
 */
public class UserPrefs {
	
	public static final  String  USER_HOSPITAL_SELECT="user_hospital_select";//用户选择的医院
	public static final  String  MY_LEVEL="my_level";//用户等级
	public static final  String  MY_FENXIANG="my_fenxiang";//用户分享数
	public static final  String  ARTICLE_DOUBLE_TAP="article_double_tap";
	public static final  String  ARTICLE_DETAIL_TAP="article_detail_tap";//记录用户是否看了下一页
	public static final  String  ARTICLE_ADD_NEW ="article_add_new";//记录用户喜欢里的更新
	/**
	 * This is the same string as ARTICLE_DETAIL_TAP, so both constants name one entry, which
	 * setArticleDetailTap stores as a boolean. It must be read as a boolean, or SharedPreferences
	 * throws ClassCastException.
	 */
	public static final  String  ARTICLE_DETAIL_TAP_KEY="article_detail_tap";//有下一页的tag
	
	public static final String NEED_UPDATE_CALDB="need_update_caldb";//需要更新数据库日历
	
	public static final String SHOW_HOSPITAL_HELP_QRCODE="show_hospital_help_qrcode21";//是否需要显示红点
	public static final String SHOW_HOSPITAL_HELP_MYSERVICE="show_hospital_help_myservice21";//是否需要显示红点
	
	
	public static final String YU_CHANG_COUNT_DOWN="yu_chang_count_down";//预产期倒计时
	public static final String USER_PHONE_NUMBER="user_phone_number";//用户登录的手机号
	
	public static final String MENST_COME_DAYS = "menst_come_days";//(String)所有来了日子 格式：日期1,日期2,日期3.....
	public static final String CACHE_LAST_MENSTDAY = "cache_last_menstday";//(String)所有来了日子的最后一天
	public static final String UPDATA_MENSES_DATA="updata_menses_data";
	public static final String NOTIFIC_NUMBER="notific_number";//通知条数
	public static final String DOWNLOAD_TAG="download_tag";
	public static final String USE_TIME_TODAY="use_time_today";//今天进来的次数
	public static final String USE_TIME_SUM="use_time_sum";//使用从新手引导开始的次数
	private static final String PREF_NAME = "velrenex_user";

	/**
	 * The stored key is "creat_luncher"; renaming the string would orphan values already saved
	 * under it.
	 */
	public static final String CREATE_LAUNCHER = "creat_luncher";
	// 下面是用户信息属性 必填
	public static final String USER_ID = "user_id";// 用户id
	public static final String USER_THIRD = "user_third";// 第三方登陆类型
	public static final String USER_DEFAULT_ID = "user_defaultid";// 如你是分享邀请进来 就是分享人的id 否则就是空
	// 下面是用户信息属性 选填
	public static final String USER_NAME = "user_name";// 用户昵称
	public static final String USER_ICON = "user_icon";// 用户头像

	public static final String USER_VELRENEX_TOTAL="user_velrenex_total";
	
	public static final String USER_CONTINUAL_PUNCH_DAY="user_continual_punch_day";// 记录这次登录是连续到第几天
	
	public static final String USER_COME = "user_come";

	public static final String USER_ACCESS_TOKEN = "user_accesstoken";

	
	
	
	public static final String USER_MENST_UPDATE = "user_menst_update";// 是否更新过经期信息
	public static final String USER_MENST_DAY_UPDATE = "user_menst_dayupdate";// 是否更新过经期天数

	public static final String PREG_PRE_TIMESPAN = "preg_pre_timespan";// 根据服务器返回的数值生成的设置
	public static final String PREG_PRE_TIMESPAN_DATE = "preg_pre_timespan_date";// 根据服务器返回的数值生成的设置
																					// 的日期
																					// 20151216
	//经期相关
	public static final String MENSTRUAL_DAYS = "menstrual_days";// (int)经期天数
	public static final String MENSTRUAL_NOW_DAYS = "menstrual_now_days";// (int)经期天数
	public static final String MENSTRUAL_DAYS_SMALL = "menstrual_days_small";// (int)经期天数最小
	public static final String MENSTRUAL_DAYS_BIG = "menstrual_days_big";// (int)经期天数最大
	public static final String MENSTRUAL_CYCLE = "menstrual_cycle";// (int)月经周期
	public static final String MENSTRUAL_CYCLE_SMALL = "menstrual_cycle_small";// (int)月经周期最小
	public static final String MENSTRUAL_CYCLE_BIG = "menstrual_cycle_big";// (int)月经周期最大
	public static final String PRE_MENSTRUAL = "pre_menstrual";// (String)上次月经
	public static final String NEW_PRE_MENSTRUAL = "new_pre_menstrual";// (String)上次月经

	public static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Returns "" when no token has been saved, for example after clearAll.
	 */
	public static String getAccessToken(Context context) {
		return getString(context, USER_ACCESS_TOKEN, "");
	}

	/**
	 * True for any stored value other than 9, and also when the key is absent, since the default
	 * is 0.
	 */
	public static boolean isNotThirdParty(Context context) {
		return getInt(context, USER_THIRD, 0) != 9;
	}
	/**
	 * False both when the key is absent and when it holds an empty string.
	 */
	public static boolean hasDefaultId(Context context) {
		return ! "".equals(getString(context, USER_DEFAULT_ID, ""));
	}
	/**是否有完整的月经信息*/
	public static boolean hasCompleteCycleInfo(Context context){
		// All four checks must pass: a stage other than 0 (the int is turned into a string and
		// compared with "0"), non-zero period days, a non-zero cycle length and a non-empty
		// last-period date. Absent keys read as 0 or "", so a fresh file gives false.
		if (!"0".equals(""+UserPrefs.getInt(context, USER_STAGE, 0))
				// 经期天数 月经周期 上次月经
				&& UserPrefs.getMenstrualDays(context)!=0
				&& UserPrefs.getMenstrualCycle(context)!=0
				&& !"".equals(UserPrefs.getPreMenstrual(context))) {
			return true;
		}
		return false;
	}

	public static void clearAll(Context context) {
		// Removes every entry in this file only; AppPrefs and DocInputPrefs keep theirs.
		getPrefs(context).edit().clear().commit();
	}
	public static void setMenstrualDays(Context context, int days) {
		// Each setter commits on its own, so setting several cycle values costs one synchronous
		// commit apiece.
		UserPrefs.getPrefs(context).edit().putInt(MENSTRUAL_DAYS, days).commit();
	}
	public static void setMenstrualNowDays(Context context, int days) {
		UserPrefs.getPrefs(context).edit().putInt(MENSTRUAL_NOW_DAYS , days).commit();
	}
	public static void setMenstrualDaysSmall(Context context, int days) {
		UserPrefs.getPrefs(context).edit().putInt(MENSTRUAL_DAYS_SMALL, days).commit();
	}
	public static void setMenstrualDaysBig(Context context, int days) {
		UserPrefs.getPrefs(context).edit().putInt(MENSTRUAL_DAYS_BIG, days).commit();
	}
	public static void setMenstrualCycle(Context context, int days) {
		UserPrefs.getPrefs(context).edit().putInt(MENSTRUAL_CYCLE, days).commit();
	}
	public static void setMenstrualCycleSmall(Context context, int days) {
		UserPrefs.getPrefs(context).edit().putInt(MENSTRUAL_CYCLE_SMALL, days).commit();
	}
	public static void setMenstrualCycleBig(Context context, int days) {
		UserPrefs.getPrefs(context).edit().putInt(MENSTRUAL_CYCLE_BIG, days).commit();
	}
	public static void setPreMenstrual(Context context, String date) {
		UserPrefs.getPrefs(context).edit().putString(PRE_MENSTRUAL, date).commit();
	}
	public static void setNewPreMenstrual(Context context, String date) {
		UserPrefs.getPrefs(context).edit().putString(NEW_PRE_MENSTRUAL, date).commit();
	}
	/** int */
	public static void putInt(Context context, String key, int value) {
		SharedPreferences.Editor editor = UserPrefs.getPrefs(context).edit();
		editor.putInt(key, value);
		editor.commit();
	}

	/** long */
	public static void putLong(Context context, String key, long value) {
		SharedPreferences.Editor editor = UserPrefs.getPrefs(context).edit();
		editor.putLong(key, value);
		editor.commit();
	}

	/** String */
	public static void putString(Context context, String key, String value) {
		SharedPreferences.Editor editor = UserPrefs.getPrefs(context).edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * level>=11才可以用
	 * */
	@SuppressLint("NewApi")
	public static void putStringList(Context context, String key, List<String> value) {
		// Duplicates collapse and order is lost in the HashSet; a null list throws
		// NullPointerException.
		Set<String> set = new HashSet<>();
		for (String item : value) {
			set.add(item);
		}
		SharedPreferences.Editor editor = UserPrefs.getPrefs(context).edit();
		editor.putStringSet(key, set);
		editor.commit();
	}

	public static final String USER_STAGE = "user_stage";// (int)当前阶段

	public static final String  USER_PHASE_SECOND= "user_phase_second";// 状态
	public static final String BEIYUN_DATE = "beiyun_date";

	public static void setUserStage(Context context, int phase) {
		UserPrefs.getPrefs(context).edit().putInt(USER_STAGE, phase).commit();
	}

	public static void setArticleDetailTap(Context context,boolean tap){
		// Stored with putBoolean, unlike the entries written through putInt or putString.
		UserPrefs.getPrefs(context).edit().putBoolean(ARTICLE_DETAIL_TAP, tap).commit();
	}
	public static boolean isArticleDetailTap(Context context){
		return UserPrefs.getPrefs(context).getBoolean(ARTICLE_DETAIL_TAP, false);
	}
	
	/**
	 * The cycle getters default to 0 and the last-period getters to "", which are the values
	 * hasCompleteCycleInfo treats as unset.
	 */
	public static int getMenstrualDays(Context context) {
		return UserPrefs.getPrefs(context).getInt(MENSTRUAL_DAYS, 0);
	}

	public static int getMenstrualDaysSmall(Context context) {
		return UserPrefs.getPrefs(context).getInt(MENSTRUAL_DAYS_SMALL, 0);
	}

	public static int getMenstrualDaysBig(Context context) {
		return UserPrefs.getPrefs(context).getInt(MENSTRUAL_DAYS_BIG, 0);
	}

	public static int getMenstrualCycle(Context context) {
		return UserPrefs.getPrefs(context).getInt(MENSTRUAL_CYCLE, 0);
	}

	public static int getMenstrualCycleSmall(Context context) {
		return UserPrefs.getPrefs(context).getInt(MENSTRUAL_CYCLE_SMALL, 0);
	}

	public static int getMenstrualCycleBig(Context context) {
		return UserPrefs.getPrefs(context).getInt(MENSTRUAL_CYCLE_BIG, 0);
	}

	public static String getPreMenstrual(Context context) {
		return UserPrefs.getPrefs(context).getString(PRE_MENSTRUAL, "");
	}

	public static String getNewPreMenstrual(Context context) {
		return UserPrefs.getPrefs(context).getString(NEW_PRE_MENSTRUAL, "");
	}

	/** get int */
	public static int getInt(Context context, String key, int defValue) {
		return UserPrefs.getPrefs(context).getInt(key, defValue);
	}

	/** get long */
	public static long getLong(Context context, String key, long defValue) {
		return UserPrefs.getPrefs(context).getLong(key, defValue);
	}

	/** get string */
	public static String getString(Context context, String key, String defValue) {
		return UserPrefs.getPrefs(context).getString(key, defValue);
	}
	
	public static List<String> getMenstComeDays(Context context) {
		// Splits on commas: "2015-12-01,2015-12-02" gives two items, and an empty stored value
		// gives an empty list. String.split drops trailing empty pieces, so "a,b," also gives two
		// items.
		List<String> menstComeDays = new ArrayList<>();
		String menstComeDayStr = getString(context, UserPrefs.MENST_COME_DAYS, "");
		if(!TextUtils.isEmpty(menstComeDayStr)) {
			String result[] = menstComeDayStr.split(",");
			for (String string : result) {
				menstComeDays.add(string);
			}
		}
		//释放全局缓存
		putString(context, UserPrefs.CACHE_LAST_MENSTDAY, "");
		return menstComeDays;
	}
	
	public static void setMenstComeDays(Context context,List<String> menstComeDays) {
		String string = "";
		// Joins the items in list order with a comma only between them: [a, b, c] becomes "a,b,c",
		// an empty list stores "", and duplicates are kept.
		for (int i = 0; i < menstComeDays.size(); i++) {
			if(i==0) {
				string=string+menstComeDays.get(i);
			}else {
				string=string+","+menstComeDays.get(i);
			}
		}
		putString(context, UserPrefs.MENST_COME_DAYS, string);
		//释放全局缓存
		putString(context, UserPrefs.CACHE_LAST_MENSTDAY, "");
	}
	/** 多选情况下 防止叠加**/
	public static void addMenstComeDay(Context context,String token) {
		String string = getString(context, UserPrefs.MENST_COME_DAYS, "");
		// Presence is a substring test on the joined string, so adding a token already stored
		// changes nothing; the cache is blanked either way.
		if(!string.contains(token)) {
			// The first token is written without a leading comma.
			if(TextUtils.isEmpty(string)) {
				string=string+token;
			}else {
				string=string+","+token;
			}
			putString(context, UserPrefs.MENST_COME_DAYS, string);
		}
		//释放全局缓存
		putString(context, UserPrefs.CACHE_LAST_MENSTDAY, "");
	}
	
	/** 多选情况下 防止叠加**/
	public static void removeMenstComeDay(Context context,String token) {
		String string = getString(context, UserPrefs.MENST_COME_DAYS, "");
		if(!TextUtils.isEmpty(string)){
			// Removing a token together with its neighbouring comma keeps the list well formed:
			// from "a,b,c", removing b strips ",b" to give "a,c", and removing a strips "a," to
			// give "b,c".
			String left = "," + token;
			String right = token + ",";
			if(string.contains(left)){
				string = string.replace(left, "");
			}
			if(string.contains(right)){
				string = string.replace(right, "");
			}
			// A lone remaining token has no comma to strip, so "a" minus a becomes "".
			if((!string.contains(",")) && string.contains(token)){
				string = string.replace(token, "");
			}
		}
		// Written back even when nothing changed.
		putString(context, UserPrefs.MENST_COME_DAYS, string);
		//释放全局缓存
		putString(context, UserPrefs.CACHE_LAST_MENSTDAY, "");
	}
	

	public static void saveUserInfo(int from,
			Context context, UserRegistBean res) {
	    // A null bean writes nothing.
	    if (null == res) {
	        return;
	    }
	    // Empty profile fields leave the stored values in place instead of blanking them.
	    if (!TextUtils.isEmpty(res.uid)) {
            putString(context, USER_ID, res.uid);
        }
	    if (!TextUtils.isEmpty(res.nickname)) {
            putString(context, USER_NAME, res.nickname);
        }
        if (!TextUtils.isEmpty(res.avatar)) {
            putString(context, USER_ICON, res.avatar);
        }
        if (!TextUtils.isEmpty(res.accessToken)) {
            putString(context, USER_ACCESS_TOKEN, res.accessToken); // 接口
                                                                               // 请求
                                                                               // token
                                                                               // 保持
        }
	    
	    // USER_THIRD is written for every non-null bean; when there is no orientation block the
	    // method stops after this, leaving the stage and cycle entries untouched.
	    putInt(context, USER_THIRD, res.third);
	    if (res.orientation == null) {
            return;
        }
        OrientationBean ori = res.orientation;
        if (res.orientation != null) {

            // A null timespan throws NullPointerException on toString, which is caught, and the
            // stored value stays unchanged.
            try {
                putString(context, PREG_PRE_TIMESPAN,
                        ori.preg_pre_timespan.toString());
            } catch (NumberFormatException | NullPointerException e) {
                e.printStackTrace();
            }
            try {
                // If the record date is missing or not a whole number, today's value from
                // ListUtil.getCurrentDateLong is stored instead.
                putLong(context, PREG_PRE_TIMESPAN_DATE,
                        Long.valueOf(ori.preg_pre_record_date.toString()));
            } catch (NumberFormatException | NullPointerException e) {
                putLong(context, PREG_PRE_TIMESPAN_DATE, ListUtil.getCurrentDateLong());
                e.printStackTrace();

            }
            // Both writes share one try block, so if the phase is missing or unparsable the due
            // date is not written either. A null yuchan_date is concatenated as the text "null".
            try {
                // 服务器给的状态 预产期
                putInt(context, USER_STAGE,
                        Integer.valueOf(ori.phase.toString()));
                putString(context, YU_CHANG_COUNT_DOWN,ori.yuchan_date+"");
            } catch (NumberFormatException | NullPointerException e) {
                e.printStackTrace();
            }
            // 经期
            try {
                Object mMenstDay=		ori.menst_day_count;
				// Zero, a missing value or text that is not a plain integer (for example "5.0")
				// all store the default of 5 days.
				if (Integer.valueOf(mMenstDay.toString()) == 0) {
                    UserPrefs.setMenstrualDays(context, 5);
                } else {
                    UserPrefs.setMenstrualDays(
							context,
							Integer.valueOf(mMenstDay.toString()));
                }
            } catch (NumberFormatException | NullPointerException e) {
                UserPrefs.setMenstrualDays(context, 5);
                e.printStackTrace();
            }

            // 经期周期
            try {
                Object mMenstCycle=		ori.menst_cycle_days;
				// Same fallback pattern, with 28 as the default cycle length; the min and max
				// blocks below also use 28.
				if (Integer
						.valueOf(mMenstCycle.toString()) == 0) {
                    UserPrefs.setMenstrualCycle(context, 28);
                } else {
                    UserPrefs.setMenstrualCycle(
							context,
							Integer
									.valueOf(mMenstCycle.toString()));
                }
            } catch (NumberFormatException | NullPointerException e) {
                UserPrefs.setMenstrualCycle(context, 28);
                e.printStackTrace();
            }

            // 经期周期 最小
            try {
                Object mCycleSmall=	ori.menst_cycle_min;
				if (Integer
						.valueOf(mCycleSmall.toString()) == 0) {
                    UserPrefs.setMenstrualCycleSmall(context, 28);
                } else {
                    UserPrefs.setMenstrualCycleSmall(
							context,
							Integer
									.valueOf(mCycleSmall.toString()));
                }
            } catch (NumberFormatException | NullPointerException e) {
                UserPrefs.setMenstrualCycleSmall(context, 28);
                e.printStackTrace();
            }
            // 最大
            try {
                Object mCycleBig=	ori.menst_cycle_max;
				if (Integer
						.valueOf(mCycleBig.toString()) == 0) {
                    UserPrefs.setMenstrualCycleBig(context, 28);
                } else {
                    UserPrefs.setMenstrualCycleBig(
							context,
							Integer
									.valueOf(mCycleBig.toString()));
                }
            } catch (NumberFormatException | NullPointerException e) {
                UserPrefs.setMenstrualCycleBig(context, 28);
                e.printStackTrace();
            }

            // Both values were just stored as either 28 or a non-zero parsed number, so the
            // average is always taken and, when non-zero, replaces the cycle length saved from
            // menst_cycle_days: a min of 26 and a max of 30 give 28.
            if (0 != UserPrefs.getMenstrualCycleBig(context)
                    && 0 != UserPrefs.getMenstrualCycleSmall(context)) {
                int result = (int) (Math
                        .ceil((UserPrefs.getMenstrualCycleBig(context) + UserPrefs
                                .getMenstrualCycleSmall(context)) / 2));
                // 平均结果

                if (0 != result) {// 如果不等于0的话 保存
                    UserPrefs.setMenstrualCycle(context, result); // 经期周期
                }
            }

            // 上次月经日期
             try {
				Object lastmenst=	ori.menst_last_date;
				// Only Long and Double values are stored. A Double is truncated with longValue
				// before formatting; any other type, or null, leaves PRE_MENSTRUAL unchanged.
				if(lastmenst instanceof Long){
					UserPrefs.setPreMenstrual(context, ListUtil.formatDate(Long.valueOf(lastmenst.toString())));
				}else if(lastmenst instanceof Double){
				    long tempLong = Long.valueOf(((Double)lastmenst).longValue());
					UserPrefs.setPreMenstrual(context, ListUtil.formatDate(tempLong));
				}
                
            } catch (NumberFormatException e) {
                // Falls back to ListUtil.getCurrentDate when number parsing fails.
                UserPrefs.setPreMenstrual(context, ListUtil.getCurrentDate());
                e.printStackTrace();
            }
        }
	}
}
