package com.alvolix.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Shared helpers of the calendar side: list checks, dp to px, screen size, dates and times,
 * hashes and local pictures. Dates are "yyyy-MM-dd" text; a long called a time here is in seconds
 * unless its name says millis.
 */
public class CommonUtils {

    private static final String DATE_PATTERN = "yyyy-MM-dd";

    private static final long MILLIS_PER_DAY = 24L * 60 * 60 * 1000;

    /** A compressed upload stops getting smaller at this many bytes. */
    private static final int MAX_UPLOAD_BYTES = 100 * 1024;

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isListEmpty(List<?> list) {
        return isEmpty(list);
    }

    // -------- dp and screen --------

    /** dp to px, rounded to the nearest pixel. */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp(Context context, float dp) {
        return dip2px(context, dp);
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
        return AppUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** {width, height}; the context must be an Activity. */
    public static int[] getScreenSize(Context context) {
        return AppUtils.getScreenSize(context);
    }

    /** The bottom dialogs span the whole screen width. */
    public static int getDialogWidth(Activity activity) {
        return getScreenWidth(activity);
    }

    public static boolean isNetworkAvailable(Context context) {
        return AppUtils.isNetworkConnected(context);
    }

    // -------- app --------

    /** The installed versionName, or "" when it cannot be read. */
    public static String getAppVersion(Context context) {
        try {
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return version != null ? version : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * True when version is higher than the installed one, compared part by part as numbers:
     * "1.10" is newer than "1.9", "1.2" equals "1.2.0". A part that is no number counts as 0.
     */
    public static boolean isNewerVersion(Context context, String version) {
        String[] remote = version.trim().split("\\.");
        String[] local = getAppVersion(context).trim().split("\\.");
        for (int i = 0; i < Math.max(remote.length, local.length); i++) {
            int r = i < remote.length ? toInt(remote[i]) : 0;
            int l = i < local.length ? toInt(local[i]) : 0;
            if (r != l) {
                return r > l;
            }
        }
        return false;
    }

    private static int toInt(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The push alias of a user: the MD5 of the user id, so bind and unbind name the same alias. */
    public static String toPushAlias(String userId) {
        return hash(userId);
    }

    // -------- now --------

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static long currentSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    public static long getCurrentSeconds() {
        return currentSeconds();
    }

    public static long getCurrentTimestamp() {
        return currentSeconds();
    }

    public static long getRealTime() {
        return currentSeconds();
    }

    /** Today as "yyyy-MM-dd". */
    public static String getCurrentDate() {
        return new SimpleDateFormat(DATE_PATTERN).format(new Date());
    }

    public static String getToday() {
        return getCurrentDate();
    }

    public static String getTodayDate() {
        return getCurrentDate();
    }

    public static String getTodayString() {
        return getCurrentDate();
    }

    public static String formatToday() {
        return getCurrentDate();
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** 1 for January. */
    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static int getHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    // -------- seconds to text --------

    /** "yyyy-MM-dd" of a time in seconds. */
    public static String formatDate(long seconds) {
        return new SimpleDateFormat(DATE_PATTERN).format(new Date(seconds * 1000));
    }

    public static String getStringDate(long seconds) {
        return formatDate(seconds);
    }

    public static String formatDateString(long seconds) {
        return formatDate(seconds);
    }

    public static String formatSecondsToDate(long seconds) {
        return formatDate(seconds);
    }

    /** "yyyy-MM-dd HH:mm", the form the date-time picker writes. */
    public static String formatTimestamp(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
    }

    /** "MM/dd", the chart's label of a day. */
    public static String getDDate(long seconds) {
        return new SimpleDateFormat("MM/dd").format(new Date(seconds * 1000));
    }

    public static int getDayOfMonth(long seconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(seconds * 1000);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /** The start (local midnight) of the day the millis fall on. */
    public static Date toDate(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /** Today's folder name for saved pictures, "yyyyMMdd". */
    public static String getDateDirName() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    // -------- text to millis (0 when the text does not parse) --------

    private static long parse(String text, String pattern, TimeZone zone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        if (zone != null) {
            format.setTimeZone(zone);
        }
        try {
            return format.parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** Local midnight of a "yyyy-MM-dd" day, in millis; text after the day is ignored. */
    public static long parseDate(String date) {
        return parse(date, DATE_PATTERN, null);
    }

    public static long dateToMillis(String date) {
        return parseDate(date);
    }

    public static long parseDateMillis(String date) {
        return parseDate(date);
    }

    public static long parseTimeMillis(String date) {
        return parseDate(date);
    }

    public static long parseDayToMillis(String date) {
        return parseDate(date);
    }

    /** Midnight UTC of a "yyyy-MM-dd" day, in millis. */
    public static long parseDateUtc(String date) {
        return parse(date, DATE_PATTERN, TimeZone.getTimeZone("UTC"));
    }

    /** A "yyyy-MM-dd HH:mm" time, in millis. */
    public static long parseTimeToMillis(String time) {
        return parse(time, "yyyy-MM-dd HH:mm", null);
    }

    /** Whole days from "yyyy-MM-dd" day b to day a; negative when a is earlier. */
    public static int daysBetween(String a, String b) {
        return (int) Math.round((parseDate(a) - parseDate(b)) / (double) MILLIS_PER_DAY);
    }

    public static int getDiffDate(String a, String b) {
        return daysBetween(a, b);
    }

    public static int getMonth(String date) {
        return fieldOf(date, Calendar.MONTH) + 1;
    }

    public static int getDay(String date) {
        return fieldOf(date, Calendar.DAY_OF_MONTH);
    }

    private static int fieldOf(String date, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(parseDate(date));
        return calendar.get(field);
    }

    /** "周一" … "周日" of a "yyyy-MM-dd" day. */
    public static String getWeekday(String date) {
        return CalendarUtils.WEEK_NAMES[fieldOf(date, Calendar.DAY_OF_WEEK) - 1];
    }

    public static String parseWeek(String date) {
        return getWeekday(date);
    }

    // -------- hashes --------

    /** Lower-case hex MD5 of the UTF-8 text. */
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String hashKey(String text) {
        return hash(text);
    }

    /** MD5 of text followed by salt. */
    public static String md5(Context context, String text, String salt) {
        return hash(text + salt);
    }

    // -------- pictures and files --------

    /**
     * JPEG bytes for upload: quality starts at 100 and drops by 10 until the picture fits in
     * 100 KB or quality reaches 10.
     */
    public static byte[] compressBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > MAX_UPLOAD_BYTES && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    /** As compressBitmap(Bitmap), after shrinking both sides by the given factor. */
    public static byte[] compressBitmap(Bitmap bitmap, int scale) {
        if (scale > 1) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / scale),
                    Math.max(1, bitmap.getHeight() / scale), true);
        }
        return compressBitmap(bitmap);
    }

    /** A local picture, sampled down to about 1024 px; null when it cannot be read. */
    public static Bitmap loadBitmap(Context context, String path) {
        return AppUtils.decodeSampledBitmap(context, path);
    }

    public static Bitmap loadLocalBitmap(Context context, String path) {
        return loadBitmap(context, path);
    }

    public static Bitmap decodeBitmap(Context context, String path) {
        return loadBitmap(context, path);
    }

    /** A local picture decoded at 1/sampleSize of its size; null when it cannot be read. */
    public static Bitmap loadBitmap(Context context, String path, int sampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The whole file, or null when it cannot be read. */
    public static byte[] readFileBytes(String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /** Deletes the local picture file; nothing happens for a remote address or a missing file. */
    public static void deletePic(Context context, String path) {
        new File(path).delete();
    }

    /** The image service's parameters that crop a picture to w x h at the given JPEG quality. */
    public static String buildResizeParams(int width, int height, int quality) {
        return "?x-oss-process=image/resize,m_fill,w_" + width + ",h_" + height + "/quality,q_" + quality;
    }
}
