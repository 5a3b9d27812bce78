package main.java.cn.velrenex.hybcanlendar.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.alvolix.util.CommonUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Shared helpers of the community side: list checks, network, dp to px, dates, pictures and the
 * app version. Where the calendar side has the same helper, this one uses it.
 */
public class ListUtil {

    public static boolean isEmpty(List<?> list) {
        return CommonUtils.isEmpty(list);
    }

    public static boolean isNotEmpty(List<?> list) {
        return !isEmpty(list);
    }

    public static boolean isNetworkAvailable(Context context) {
        return CommonUtils.isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return CommonUtils.isNetworkAvailable(context);
    }

    // -------- dp and screen --------

    public static int dip2px(Context context, float dp) {
        return CommonUtils.dip2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return CommonUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return CommonUtils.getScreenHeight(context);
    }

    // -------- dates --------

    /** Today as "yyyy-MM-dd". */
    public static String getTodayDate() {
        return CommonUtils.getCurrentDate();
    }

    public static String getCurrentDate() {
        return getTodayDate();
    }

    /** "yyyy-MM-dd" of a time in seconds. */
    public static String formatDate(long seconds) {
        return CommonUtils.formatDate(seconds);
    }

    /** Local midnight of a "yyyy-MM-dd" day, in millis. */
    public static long dateToMillis(String date) {
        return CommonUtils.dateToMillis(date);
    }

    public static long dayStartMillis(String date) {
        return dateToMillis(date);
    }

    public static long currentMillis() {
        return System.currentTimeMillis();
    }

    public static long getCurrentTime() {
        return currentMillis();
    }

    /** Today as a number, e.g. 20151216. */
    public static long getCurrentDateLong() {
        return DataUtil.getTodayAsNumber();
    }

    /** The check-in day, "yyyyMMdd". */
    public static String getDayTag() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    /** A "yyyyMMdd" day tag shown as "yyyy-MM-dd"; any other text is shown as it is. */
    public static String formatDayTag(String dayTag) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("yyyyMMdd").parse(dayTag));
        } catch (ParseException e) {
            return dayTag;
        }
    }

    public static String getDateDirName() {
        return CommonUtils.getDateDirName();
    }

    // -------- app and device --------

    /** Creates the app's folders on external storage; nothing happens when it is not mounted. */
    public static void init(Context context) {
        String[] dirs = {ImageLoader2.imageDir, ImageLoader2.fanseImageDir, ImageLoader2.dataDir,
                ImageLoader2.voiceDir};
        for (String dir : dirs) {
            if (dir != null) {
                new File(dir).mkdirs();
            }
        }
    }

    public static String getAppVersion(Context context) {
        return CommonUtils.getAppVersion(context);
    }

    public static String getVersionName(Context context) {
        return getAppVersion(context);
    }

    public static boolean isNewerVersion(Context context, String version) {
        return CommonUtils.isNewerVersion(context, version);
    }

    public static boolean isHoneycombOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /** Whether a task of this app is open, so a notification tap can go straight to its page. */
    @SuppressWarnings("deprecation")
    public static boolean isAppRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(100);
        if (tasks != null) {
            for (ActivityManager.RunningTaskInfo task : tasks) {
                if (task.baseActivity != null
                        && context.getPackageName().equals(task.baseActivity.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The push alias of a user, the same one the main screen binds. */
    public static String toAliasTag(String userId) {
        return CommonUtils.toPushAlias(userId);
    }

    /** The password as sent to the server: its MD5. */
    public static String encodePassword(String password) {
        return CommonUtils.hash(password);
    }

    public static String md5(String text) {
        return CommonUtils.hash(text);
    }

    // -------- pictures --------

    public static byte[] bitmapToBytes(Bitmap bitmap) {
        return CommonUtils.compressBitmap(bitmap);
    }

    public static byte[] bitmapToBytes(Bitmap bitmap, int scale) {
        return CommonUtils.compressBitmap(bitmap, scale);
    }

    public static String getSizeParam(int width, int height, int quality) {
        return CommonUtils.buildResizeParams(width, height, quality);
    }

    /** The image service's parameters that scale a picture to the width, at the JPEG quality. */
    public static String getWidthParam(int width, int quality) {
        return "?x-oss-process=image/resize,w_" + width + "/quality,q_" + quality;
    }

    /** The file path behind a content or file address. */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (index >= 0) {
                        path = cursor.getString(index);
                    }
                }
            } finally {
                cursor.close();
            }
        }
        return path;
    }

    /** The picture at a local path or content address, or null when it cannot be read. */
    public static Bitmap getBitmapFromUri(Activity activity, Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return BitmapFactory.decodeFile(uri.getPath());
        }
        try {
            InputStream in = activity.getContentResolver().openInputStream(uri);
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    /** A draft's picture, kept at the local path it was inserted from; null when it is gone. */
    public static Bitmap loadCachedBitmap(String path) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        return BitmapUtil.decodeRotatedBitmap(path, 720);
    }

    /** Downloads a picture; blocks, so not for the main thread. Null when it cannot be had. */
    public static Bitmap loadBitmapFromUrl(String url) {
        return HttpImageDownloader.downloadBitmap(url);
    }
}
