/*
 * Static helpers shared by the app's screens. They gather stored cycle and pregnancy settings and
 * device facts into JSON strings, check for an app update at most once per prompted day, gate
 * screens behind login, and track how long the app is used each day. Usage time flows from
 * recordUsageDuration through saveDayUsage into the DayUseDB table. uploadDayUsage later sends
 * each finished day, and DayUseClearCallback deletes the row once the server accepts it. Update
 * checks pair with VersionCheckListener, which writes the download_tag date that checkAppUpdate
 * reads, while logout and handleActionCode clear or sync the locally stored cycle records.
 */
package main.java.cn.velrenex.hybcanlendar.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import calendar.DayUseDB;
import calendar.DayUseDBDao;

import cn.velrenex.hybcanlendar.R;

import com.google.gson.JsonObject;
import com.alvolix.DatabaseHolder;
import com.alvolix.mode.BaseFeed;
import com.alvolix.mode.HaoEvent;
import com.alvolix.mode.SynchronizationData;
import com.alvolix.mode.VersionFeed;
import com.alvolix.util.cycle.DayRecordManager;
import com.alvolix.util.cycle.MenstCycleUtil;
import com.alvolix.util.cycle.MenstDb;
import com.alvolix.util.request.FeedRequest;
import com.igexin.sdk.PushManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import main.java.cn.velrenex.hybcanlendar.dao.OrientationBean;
import main.java.cn.velrenex.hybcanlendar.ui.activity.LoginActivity;
import main.java.cn.velrenex.hybcanlendar.util.service.DownloadService;

// 应用工具类 - 提供应用程序相关的通用功能和辅助方法
public class AppHelper {

	/**
	 * 检查应用版本更新
	 * @param context 上下文
	 */
	public static void checkAppUpdate(Context context) {
		// download_tag holds the date on which the update dialog was last shown.
		// VersionCheckListener writes it; this method only reads it.
		String tag = UserPrefs.getString(context,"download_tag","");
		String date = ListUtil.getTodayDate();
		// A request is sent only when no prompt has been shown today: if the tag equals today's
		// date, nothing is sent. If the server offers no update, the tag keeps its old value and
		// the next call asks again.
		if(TextUtils.isEmpty(tag)||!tag.equals(date)){
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("accesstoken", UserPrefs.getString(context,"user_accesstoken",""));
			String url = FeedRequest.buildUrl("api/v1/download/android");
			// The reply is handled asynchronously by VersionCheckListener, which shows the dialog
			// and updates the tag.
			FeedRequest.fetchFeedWithContext(VersionFeed.class, context, url, params, new VersionCheckListener(context));
		}

	}


	public static boolean isLoggedIn(Context activity){
		// Login state comes only from UserPrefs.isNotThirdParty.
		boolean notif = UserPrefs.isNotThirdParty(activity);
		return notif;
	}

	/**
	 * 检查用户是否已登录，未登录则跳转登录页
	 * @param activity 当前Activity
	 * @return true已登录，false未登录
	 */
	public static boolean checkLoginOrRedirect(Context activity) {
		// Uses the same test as isLoggedIn; the difference is the redirect below.
		boolean isLogin = UserPrefs.isNotThirdParty(activity);
		if(!isLogin)
		{
			// LoginActivity is opened with firstStartKey set to false.
			Intent intent = new Intent(activity,LoginActivity.class);
			intent.putExtra(LoginActivity.firstStartKey,false);
			// The context must be an Activity, because it is cast below to set the transition. Any
			// other Context throws ClassCastException after the login screen has already been
			// started.
			activity.startActivity(intent);
			((Activity)activity).overridePendingTransition(0,R.anim.push_bottom_in);
			return false;
		}
		return true;
	}


	/**
	 * 构建用户方向信息对象
	 * @param mContext 上下文
	 * @return 方向信息Bean
	 */
	public static  final OrientationBean buildOrientationBean(Context mContext) {
		// Every field is text, and numeric preferences are turned into strings by concatenation. A
		// missing user_stage or preg_pre_timespan_date therefore shows up as "0".
		OrientationBean bean = new OrientationBean();

		String timespan = UserPrefs.getString(mContext, "preg_pre_timespan","");
		bean.preg_pre_timespan = timespan;
		String date = "" + UserPrefs.getLong(mContext, "preg_pre_timespan_date",0L);
		bean.preg_pre_record_date = date;
		bean.phase = ""+UserPrefs.getInt(mContext,"user_stage",0);
		bean.menst_day_count = ""+UserPrefs.getMenstrualDays(mContext);
		bean.menst_day_count_min = ""+UserPrefs.getMenstrualDaysSmall(mContext);
		bean.menst_day_count_max = ""+UserPrefs.getMenstrualDaysBig(mContext);
		// The regular flag is "1" only when the stored minimum and maximum period lengths give the
		// same text. For example, min 5 and max 5 give "1", and min 4 and max 6 give "0".
		if(bean.menst_day_count_min.equals(bean.menst_day_count_max))
		{
			bean.menst_day_count_regular = "1";
		}else
			bean.menst_day_count_regular = "0";
		bean.menst_cycle_days = ""+UserPrefs.getMenstrualCycle(mContext);
		bean.menst_cycle_min = ""+UserPrefs.getMenstrualCycleSmall(mContext);
		bean.menst_cycle_max = ""+UserPrefs.getMenstrualCycleBig(mContext);
		// The cycle flag follows the same rule: 28 and 28 give "1", and 26 and 32 give "0".
		if(bean.menst_cycle_min.equals(bean.menst_cycle_max))
		{
			bean.menst_cycle_regular = "1";
		}else
			bean.menst_cycle_regular = "0";
		// The last period date is turned into epoch milliseconds and sent in seconds. For example,
		// 1500000000000 ms becomes "1500000000".
		long time = ListUtil.dateToMillis(UserPrefs.getPreMenstrual(mContext));
		bean.menst_last_date = ""+time/1000;
		bean.beiyun_date = UserPrefs.getString(mContext,"beiyun_date","");
		bean.phase_second = UserPrefs.getString(mContext,"user_phase_second","");
		bean.yuchan_date = UserPrefs.getString(mContext, "yu_chang_count_down", "");
		return bean;
	}

	/**
	 * 构建方向信息JSON字符串
	 * @param mContext 上下文
	 * @return JSON格式的方向信息
	 */
	public static  final String buildOrientationJson(Context mContext) {
		// Builds the bean first and copies its fields one to one. A new field must therefore be
		// added both in buildOrientationBean and here to reach the JSON.
		OrientationBean bean = buildOrientationBean(mContext);
		JsonObject pp = new JsonObject();
		pp.addProperty("preg_pre_timespan", (String) bean.preg_pre_timespan);
		pp.addProperty("preg_pre_record_date", (String) bean.preg_pre_record_date);
		pp.addProperty("phase", bean.phase);
		pp.addProperty("phase_second",bean.phase_second);
		pp.addProperty("beiyun_date",bean.beiyun_date);
		pp.addProperty("menst_day_count", (String) bean.menst_day_count);
		pp.addProperty("menst_day_count_regular", (String) bean.menst_day_count_regular);
		pp.addProperty("menst_day_count_min", (String) bean.menst_day_count_min);
		pp.addProperty("menst_day_count_max", (String) bean.menst_day_count_max);
		pp.addProperty("menst_cycle_regular", (String) bean.menst_cycle_regular);
		pp.addProperty("menst_cycle_days", (String) bean.menst_cycle_days);
		pp.addProperty("menst_cycle_min", (String) bean.menst_cycle_min);
		pp.addProperty("menst_cycle_max", (String) bean.menst_cycle_max);
		pp.addProperty("menst_last_date", (String) bean.menst_last_date);
		pp.addProperty("yuchan_date", bean.yuchan_date);
		return pp.toString();
	}


	/**
	 * 构建设备信息JSON字符串
	 * @param mContext Activity上下文
	 * @return JSON格式的设备信息
	 */
	public static  String buildDeviceInfoJson(Activity mContext) {
		// {
		// "deviceID":"xxx",
		// "deviceType":"xxx",
		// "systemName":"xxx",
		// "systemVersion":"xxx",
		// "resolution":"xxx",
		// "imei":"xxx"
		// }
		JsonObject pp = new JsonObject();
		// deviceID and imei are both read from TelephonyManager.getDeviceId, so the two keys carry
		// the same value.
		String deviceid = getDeviceId3(mContext);
		pp.addProperty("deviceID", deviceid);
		String deviceType = getDeviceModel(mContext);
		pp.addProperty("deviceType", deviceType);
		String systemName = getSystemName(mContext);
		pp.addProperty("systemName", systemName);
		String systemVersion = getSystemVersion(mContext);
		pp.addProperty("systemVersion", systemVersion);
		// This is why the method needs an Activity: the resolution comes from its window's default
		// display.
		String resolution = getScreenResolution(mContext);
		pp.addProperty("resolution", resolution);
		String imei = getImei(mContext);
		pp.addProperty("imei", imei);
		return pp.toString();
	}


	/**
	 * 构建应用信息JSON字符串
	 * @param mContext 上下文
	 * @return JSON格式的应用信息，失败返回空字符串
	 */
	public static  String buildAppInfoJson(Context mContext) {
		// {
		// "app_version":"xxx",
		// "app_devname":"xxx",
		// "app_devtype":"xxx",
		// "app_devver":"xxx",
		// "app_devid":"xxx"
		// }
		String appJson = "";
		// Any exception while collecting fields discards the whole object, and the method returns
		// an empty string.
		try {
			JsonObject pp = new JsonObject();

			String app_version = ListUtil.getAppVersion(mContext);

			pp.addProperty("app_version", app_version);
			String app_devname = getDeviceModel(mContext);
			pp.addProperty("app_devname", app_devname);
			String app_devtype = getSystemName(mContext);
			pp.addProperty("app_devtype", app_devtype);
			String app_devver = getSystemVersion(mContext);
			pp.addProperty("app_devver", app_devver);
			// app_devid is the UUID kept by DeviceIdHelper, not the telephony id used by
			// buildDeviceInfoJson.
			DeviceIdHelper devicehelp = DeviceIdHelper.getInstance(mContext);
			UUID deviceuuid = devicehelp.getDeviceUuid();
			String devno = deviceuuid.toString();
			pp.addProperty("app_devid", devno);
			appJson = pp.toString();
		} catch (Exception e) {
		}

		return appJson;
	}


	/**
	 * 获取设备MAC地址
	 * @param mContext Activity上下文
	 * @return MAC地址字符串
	 */
	public static  String getMacAddress(Activity mContext) {
		// Twelve zeros are returned when there is no Wi-Fi service, no connection info or an empty
		// MAC, and also when an exception is thrown.
		String mac = "000000000000";
		try {
			// 取出WIFI的MAC地址
			WifiManager wifi = (WifiManager) mContext
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
			if (null != info) {

				if (TextUtils.isEmpty(info.getMacAddress())) {
					mac = "000000000000";
				} else {
					// Colons are removed, so six colon-separated pairs become a twelve-character
					// string.
					mac = info.getMacAddress().replace(":", "");
				}

			} else {
				mac = "000000000000";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return mac;
	}

	/**
	 * 获取设备ID
	 * @param mContext Activity上下文
	 * @return 设备ID字符串
	 */
	public static  String getDeviceId3(Activity mContext) {
		// The Activity is used only as a Context to reach the telephony service.
		TelephonyManager TelephonyMgr = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		return TelephonyMgr.getDeviceId();
	}


	/**
	 * 获取设备型号
	 * @param mContext 上下文
	 * @return 设备型号字符串
	 */
	public static  String getDeviceModel(Context mContext) {
		return android.os.Build.MODEL;
	}

	/**
	 * 获取系统名称
	 * @param mContext 上下文
	 * @return 系统名称（Android）
	 */
	public static  String getSystemName(Context mContext) {
		return "Android";
	}

	/**
	 * 获取系统版本
	 * @param mContext 上下文
	 * @return Android系统版本号
	 */
	public static  String getSystemVersion(Context mContext) {
		return android.os.Build.VERSION.RELEASE;
	}

	/**
	 * 获取应用版本名称
	 * @param mContext Activity上下文
	 * @return 版本名称字符串，失败返回空字符串
	 */
	public static  String getAppVersionName(Activity mContext) {
		PackageManager manager = mContext.getPackageManager();
		PackageInfo info = null;
		try {
			// On NameNotFoundException the method returns an empty string instead of a version
			// name.
			info = manager.getPackageInfo(mContext.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
		return info.versionName;
	}

	/**
	 * 获取屏幕分辨率
	 * @param mContext Activity上下文
	 * @return 分辨率字符串（格式：宽*高）
	 */
	public static  String getScreenResolution(Activity mContext) {
		DisplayMetrics dm = new DisplayMetrics();
		mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The result is width*height in pixels, for example 1080*1920.
		return dm.widthPixels + "*" + dm.heightPixels;
	}

	/**
	 * 获取IMEI码
	 * @param mContext Activity上下文
	 * @return IMEI设备ID
	 */
	public static  String getImei(Activity mContext) {
		TelephonyManager telephonyManager = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getDeviceId();
	}

	/**
	 * 获取屏幕尺寸
	 * @param mContext 上下文（需为Activity）
	 * @return 长度为2的数组，[0]为宽度，[1]为高度
	 */
	public static  int[] getScreenSize(Context mContext) {
		// The Context must be an Activity, since it is cast to reach the window manager. Index 0
		// holds the width and index 1 the height, in pixels.
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		// then the screen width is dm.widthPixels,height is dm.heightPixels;
		int[] ints = new int[2];
		ints[0] = dm.widthPixels;
		ints[1] = dm.heightPixels;
		return ints;
	}


	/**
	 * 启动下载服务
	 * @param context 上下文
	 * @param downloadUrl 下载地址
	 */
	public static	void startDownloadService(Context context,String downloadUrl,
											  String url_value,String contentDisposition,int mimetype){
		Intent intent = new Intent(context, DownloadService.class);
		// The download URL travels to the service as the DownloadService.a extra.
		intent.putExtra(DownloadService.a, downloadUrl);
		context.startService(intent);
	}


	/**
	 * 记录用户使用时长
	 * @param mContext 上下文
	 * @param foreStart 进入前台时间戳
	 */
	public static	void recordUsageDuration(Context mContext,long foreStart){
		// foreStart is passed to formatDate divided by 1000 to get the day on which the foreground
		// session began.
		String date =  ListUtil.formatDate(foreStart / 1000);
		String current = ListUtil.getTodayDate();
		long foreEnd =  ListUtil.currentMillis();
		if(foreEnd>foreStart) {
			// A session that crosses midnight is split: the start day gets the time up to today's
			// start, and today gets the rest. For example, a start at 23:50 and an end at 00:20
			// give 10 minutes to the earlier date and 20 minutes to today. A span over several
			// midnights puts everything before today's start on the start day.
			if(!date.equals(current)){
				saveDayUsage(mContext,date, ListUtil.dayStartMillis(current) - foreStart);
				saveDayUsage(mContext,current, foreEnd - ListUtil.dayStartMillis(current));
			}else
				saveDayUsage(mContext,date, foreEnd - foreStart);
		} else {
			// When the clock reads no later than foreStart, zero is added. This still creates a
			// row for the start day if none exists.
			saveDayUsage(mContext,date, 0);
		}
	}

	/**
	 * 保存每日使用时长
	 * @param mContext 上下文
	 * @param date 日期
	 * @param durtion 使用时长
	 */
	public static	void saveDayUsage(Context mContext,String date, long durtion){
		// If the query throws, the list stays empty and a new row is inserted for the date.
		List<DayUseDB> clyd = new ArrayList<DayUseDB>();
		try {
			clyd = DatabaseHolder.getDaoSession(mContext).getDayUseDBDao().queryBuilder()
					.where(DayUseDBDao.Properties.Date.eq(date)).build().list();
		} catch (Exception e) {
		}
		if (!ListUtil.isEmpty(clyd)) {
			// Only the first matching row is updated. The new duration is added to the stored one,
			// so repeated calls for the same date accumulate.
			DayUseDB dayBean = clyd.get(0);
			if(dayBean!=null){
				long durt =dayBean.getDurtion();
				dayBean.setDurtion(durt+durtion);
				DatabaseHolder.getDaoSession(mContext).getDayUseDBDao()
						.insertOrReplace(dayBean);
			}
		} else {
			// A new row is created when no row exists for the date. An exception from the insert
			// is caught and ignored.
			DayUseDB dayBean = new DayUseDB();
			dayBean.setDurtion(durtion);
			dayBean.setDate(date);
			try {
				DatabaseHolder.getDaoSession(mContext).getDayUseDBDao().insert(dayBean);
			} catch (Exception e) {
			}

		}
	}

	/**
	 * 上传每日使用时长到服务器
	 * @param mContext Activity上下文
	 */
	//upload use times
	public static	void uploadDayUsage(Activity mContext){
		// A failed query leaves the list empty, and nothing is uploaded.
		List<DayUseDB> clyd = new ArrayList<DayUseDB>();
		try {
			clyd = DatabaseHolder.getDaoSession(mContext).getDayUseDBDao().queryBuilder().list();
		} catch (Exception e) {
		}

		if (!ListUtil.isEmpty(clyd)) {
			for(DayUseDB dbDay:clyd){
				if(!ListUtil.getTodayDate().equals(dbDay.getDate()))//不等于当天才上传
				{
					// Today's row is skipped because saveDayUsage may still add to it. Each
					// earlier day is sent in its own request.
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("accesstoken", UserPrefs.getString(mContext, "user_accesstoken",""));
					String date = dbDay.getDate();
					long durtion = dbDay.getDurtion();
					// The stored duration is sent as run_second without any unit conversion.
					params.put("run_second", ""+durtion);
					params.put("devive_id",getDeviceId3(mContext));
					params.put("devive_type",getDeviceModel(mContext));
					// On a successful reply the callback deletes this day's row. On failure or error
					// the row stays for the next call.
					FeedRequest.fetchFeed(BaseFeed.class, mContext, FeedRequest.buildUrl("api/new/level/record"), params, new DayUseClearCallback(mContext, dbDay));
				}
			}
		}
	}

	public static void logout(Context mContext) {
		// All steps share one try block. An exception in an earlier step skips the later ones and
		// is ignored.
		try{
			if(!ListUtil.isEmpty(MenstCycleUtil.menstRecords)){
				MenstCycleUtil.menstRecords.clear();
				// The static in-memory record list is emptied and dropped, along with the stored
				// cycle and day records below.
				MenstCycleUtil.menstRecords = null;
			}
			// user_id is read before clearAll because the push alias is built from it after the
			// preferences are wiped.
			String userId = UserPrefs.getString(mContext, "user_id","");
			UserPrefs.clearAll(mContext);
			MenstDb.deleteAllMenst(mContext);
			DayRecordManager.deleteAllRecords(mContext);
			String strTag = ListUtil.toAliasTag(userId);
			// Unbinds the push alias built from the old user id, so pushes stop reaching this
			// device for that user.
			PushManager.getInstance().unBindAlias(mContext,strTag,true);
		}catch (Exception e){
		}
	}


	/**
	 * 根据动作码执行同步相关操作
	 * @param context 上下文
	 * @param actionCode 动作码
	 */
	public static void handleActionCode(Context context, int actionCode) {
		// Code 1 starts an upload sync. Code 2 wipes the local cycle and day records and posts a
		// "dismiss" event with progressIndex 2. Code 3 starts a fetch sync, and any other code
		// does nothing. Each branch catches and ignores its own exceptions.
		switch (actionCode) {
			case 1:
				try{
					com.alvolix.util.cycle.RecordSyncManager.startUploadSync(context,true);
				}catch (Exception e){
				}
				break;
			case 2:
				try{
					MenstDb.deleteAllMenst(context);
					DayRecordManager.deleteAllRecords(context);
					SynchronizationData synchronizationData = new SynchronizationData();
					synchronizationData.progressIndex = 2;
					HaoEvent<SynchronizationData> callback = new HaoEvent<>("dismiss",
							synchronizationData);
					// The event goes to the default EventBus instance, where subscribers to
					// HaoEvent receive it.
					EventBus.getDefault().post(callback);
				}catch (Exception e){
				}
				break;
			case 3:
				try{
					com.alvolix.util.cycle.RecordSyncManager.startFetchSync(context,true);
				}catch (Exception e){
				}
				break;
			default:
				break;
		}
	}

}
