/*
 * Static helpers for an Android app: network checks, toasts, screen metrics, intents for SMS,
 * dialing and links, device and app version strings, bitmap encoding and sampled decoding, and
 * deleting a media file found through a content Uri. The methods do not depend on each other,
 * except getUserAgent, which joins getAppVersion, getOsName, getOsVersion and getDeviceModel into
 * one string. Each call takes its Context or Activity as a parameter, and no method reads a stored
 * field.
 */
package com.alvolix.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 杂物工具类
 */
public class AppUtils {

	private static String moduleName = "commonLib";

	/**
	 * True only when Wi-Fi is switched on and the current connection reports a nonzero IP address.
	 * A null connection info leaves LocalIp at 0, so the result is false.
	 */
	public static boolean isWifiConnected(Context context) {
		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifi = wifiManager.getConnectionInfo();
		int LocalIp = 0;
		if (wifi != null) {
			LocalIp = wifi.getIpAddress();
		}
		if (wifiManager.isWifiEnabled() && LocalIp != 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 将位图转换为PNG字节数组
	 * 
	 * @param bitmap
	 * @return
	 */
	@SuppressLint("NewApi")
	public static byte[] bitmapToPngBytes(Bitmap bitmap, int quality) {
		// Bitmap.compress ignores the quality value for lossless PNG, so both overloads produce
		// the same bytes.
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, quality, output);
		return output.toByteArray();
	}

	public static byte[] bitmapToPngBytes(Bitmap bitmap) {
		return bitmapToPngBytes(bitmap, 100);
	}

	/***
	 * 判断网络是否可用
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isNetworkConnected(Context context) {
		// Returns false when the service is missing, when there is no active network, or when the
		// lookup throws. Otherwise the active network's availability flag decides.
		boolean netStatus = false;
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager == null) {
			return false;
		}
		try {
			NetworkInfo networkInfo = connectivityManager
					.getActiveNetworkInfo();
			netStatus = (networkInfo == null) ? false : networkInfo
					.isAvailable();
		} catch (Exception e) {
			netStatus = false;

		}
		return netStatus;
	}

	public static boolean isEnabled(Context context) {
		return true;
	}

	/**
	 * 短时间显示一个信息
	 * 
	 * @param context
	 * @param strID
	 */
	public static void showToast(Context context, String strID) {
		// The String overloads show text as given. The int overloads pass a string resource ID for
		// Toast to resolve.
		Toast.makeText(context, strID, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context context, int strId) {
		Toast.makeText(context, strId, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 长时间显示一个信息
	 * 
	 * @param context
	 * @param strId
	 */
	public static void showLongToast(Context context, int strId) {
		Toast.makeText(context, strId, Toast.LENGTH_LONG).show();
	}

	public static void showLongToast(Context context, String str) {
		Toast.makeText(context, str, Toast.LENGTH_LONG).show();
	}

	/******************************** 获取屏幕宽 ******************************/
	public static int getScreenWidth(Context context) {
		// Reads metrics from the context's resources, so any Context works. getScreenResolution
		// and getScreenSize need an Activity window.
		DisplayMetrics metric = context.getResources().getDisplayMetrics();
		return metric.widthPixels;
	}

	/**
	 * 将信息发送给指定号码
	 * 
	 * @param context
	 * @param phone
	 * @param smsBody
	 */
	public static void sendSms(Context context, String phone, String smsBody) {
		// ACTION_SENDTO with an smsto: Uri opens a messaging app addressed to phone, with smsBody
		// prefilled through the sms_body extra. The user still sends the message.
		Uri sendto = Uri.parse("smsto:" + phone);
		Intent sendIntent = new Intent(Intent.ACTION_SENDTO, sendto);
		sendIntent.putExtra("sms_body", smsBody);
		context.startActivity(sendIntent);
	}

	/**
	 * 给指定号码拨号
	 * 
	 * @param context
	 * @param phoneNumber
	 */
	public static void dialPhone(Context context, String phoneNumber) {
		// ACTION_DIAL only fills the number into the dialer and places no call.
		// FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it.
		Uri uri = Uri.parse("tel:" + phoneNumber);
		Intent intent = new Intent(Intent.ACTION_DIAL, uri);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 打开链接，缺少协议时补上http://
	 */
	public static void openUrl(Context context, String pUrl) {
		if (!TextUtils.isEmpty(pUrl)) {
			if (!pUrl.startsWith("http")) {
				pUrl = "http://" + pUrl;
			}
		}

		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri content_url = Uri.parse(pUrl);
		intent.setData(content_url);
		context.startActivity(intent);

	}

	/**
	 * 获取手机型号
	 * 
	 * @return 手机型号
	 */
	public static String getDeviceModel(Activity pActivity) {
		// The Activity parameter is not read here, nor in getOsName or getOsVersion; the values
		// come from Build or a constant.
		return Build.MODEL;
	}

	public static String getOsName(Activity pActivity) {

		return "Android";
	}

	/**
	 * 获取手机系统版本号
	 * 
	 * @return
	 */
	public static String getOsVersion(Activity pActivity) {
		return Build.VERSION.RELEASE;
	}

	/**
	 * 获取应用程序版本号
	 * 
	 * @return
	 */
	public static String getAppVersion(Activity pActivity) {
		// Returns the versionName of the app's own package, or an empty string if the package
		// manager cannot find it.
		PackageManager manager = pActivity.getPackageManager();
		PackageInfo info;
		try {
			info = manager.getPackageInfo(pActivity.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
		String version = info.versionName;
		return version;
	}

	/**
	 * 获取屏幕尺寸，格式为 宽*高
	 * 
	 * @param pActivity
	 * @return
	 */
	public static String getScreenResolution(Activity pActivity) {
		DisplayMetrics metric = new DisplayMetrics();
		pActivity.getWindowManager().getDefaultDisplay().getMetrics(metric);
		// Formatted as width*height in pixels, for example 1080*1920.
		return metric.widthPixels + "*" + metric.heightPixels;
	}

	public static String getDeviceId2(Activity pActivity) {
		TelephonyManager tm = (TelephonyManager) pActivity
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	/**
	 * 获取屏幕宽和高
	 * 
	 * @param context
	 *            上下文，须为Activity
	 * @return {宽, 高}
	 */
	public static int[] getScreenSize(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		// A non-Activity context makes this cast throw ClassCastException. The result is {width,
		// height} in pixels.
		Activity activity = (Activity) context;
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		return new int[] { screenWidth, screenHeight };
	}

	/**
	 * 获取app版本号和系统相关信息，用于user agent
	 */
	public static String getUserAgent(Activity pActivity) {
		// With version 2.0, release 10 and model X1 the result is ExampleClient/2.0 (Android 10;
		// X1).
		return "ExampleClient/" + getAppVersion(pActivity) + " ("
				+ getOsName(pActivity) + " " + getOsVersion(pActivity) + "; "
				+ getDeviceModel(pActivity) + ")";
	}

	public static Bitmap decodeSampledBitmap(Context context, String path) {
		Bitmap bitmap = null;
		try {
			BitmapFactory.Options opt = new BitmapFactory.Options();
			// This first pass reads only the image size into opt without allocating pixels, so the
			// sample size is known before the real decode.
			opt.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, opt);
			opt.inJustDecodeBounds = false;
			// The factor is the larger of height/1024 and width/1024, truncated, with a minimum of
			// 1. A 4000x3000 image gives 3, which the decoder rounds down to 2, for a 2000x1500
			// bitmap.
			int sampleSize = (int) (opt.outHeight / 1024f);
			int sampleWidth = (int) (opt.outWidth / 1024f);
			if(sampleSize > sampleWidth){
				sampleWidth = sampleSize;
			}
			opt.inSampleSize = sampleWidth > 1 ? sampleWidth : 1;
			// Any exception in either decode is swallowed and null is returned.
			bitmap = BitmapFactory.decodeFile(path, opt);
		} catch (Exception e) {
		}
		return bitmap;
	}

	public static void deleteFileByUri(Activity act,Uri data){
		// managedQuery ties the cursor to the Activity's lifecycle. Only the first row's DATA
		// column, the file path, is used.
		Cursor cursor = act.managedQuery(data, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	    cursor.moveToFirst();
	    String path = cursor.getString(column_index);
	    File f = new File(path);
	    // The file is removed at this call.
	    f.delete();
	}
}
