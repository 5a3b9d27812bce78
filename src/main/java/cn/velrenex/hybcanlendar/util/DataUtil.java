/*
 * Text and date helpers: turning date-time strings into relative labels, a same-day test, today's
 * date as a yyyyMMdd number, blank and email checks, number parsing with fallbacks, and reading a
 * whole stream into one string. Date work goes through two ThreadLocal-held SimpleDateFormat
 * objects.
 */
package main.java.cn.velrenex.hybcanlendar.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

public class DataUtil {
	private static final Pattern EMAIL_PATTERN = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");

	/** format pattern: yyyy-MM-dd HH:mm:ss, e.g. 1995-12-21 20:30:00 */
	private static final ThreadLocal<SimpleDateFormat> DATE_TIME_FORMAT = new DateTimeFormatFactory();
	/** format pattern: yyyy-MM-dd, e.g. 1995-12-21 */
	private static final ThreadLocal<SimpleDateFormat> DATE_FORMAT = new DateFormatFactory();

	/**
	 * Returns null instead of throwing when the text does not fit the date-time format.
	 */
	public static Date parseDate(String s) {
		try {
			return DATE_TIME_FORMAT.get().parse(s);
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * @param timeString
	 *            String e.g. 2013-08-07 16:07:10
	 * @return
	 */
	public static String formatRelativeTime(String timeString) {
		// Stays empty if no branch below matches; for example, a target on a later calendar day
		// gives a negative day count.
		String relativeTime = "";
		Date date = DataUtil.parseDate(timeString);
		if (date == null) {
			return "Unknown";
		}

		Calendar now = Calendar.getInstance();

		String nowTimeString = DATE_FORMAT.get().format(now.getTime());
		String targetTimeString = DATE_FORMAT.get().format(date);
		// 是否为同一天
		if (nowTimeString.equals(targetTimeString)) {
			// 计算两个时间相差的小时数，判断是几小时前，还是几分钟前
			int diffHours = (int) ((now.getTimeInMillis() - date.getTime()) / (1000 * 60 * 60));
			// Hours are truncated: with now at 16:07 and the target at 14:30 the gap is 97
			// minutes, which gives 1 hour. Under one hour the minutes are shown, never fewer than
			// 1, so a target of 16:06:30 gives "1分钟前".
			if (diffHours == 0) {
				relativeTime = Math.max((now.getTimeInMillis() - date.getTime()) / (1000 * 60), 1) + "分钟前";
			} else {
				relativeTime = diffHours + "小时前";
			}
		} else {
			// 计算相差的天数
			long earlyDays = (date.getTime() + now.getTimeZone().getOffset(date.getTime())) / (1000 * 60 * 60 * 24);
			long nowDays = (now.getTimeInMillis() + now.getTimeZone().getOffset(now.getTimeInMillis())) / (1000 * 60 * 60 * 24);
			int diffDays = (int) (nowDays - earlyDays);
			if (diffDays == 0) {
				int diffHours = (int) ((now.getTimeInMillis() - date.getTime()) / (1000 * 60 * 60));
				if (diffHours == 0) {
					relativeTime = Math.max((now.getTimeInMillis() - date.getTime()) / (1000 * 60), 1) + "分钟前";
				} else {
					relativeTime = diffHours + "小时前";
				}
			} else if (diffDays == 1) { // 昨天
				relativeTime = "昨天";
			} else if (diffDays == 2) { // 前天
				relativeTime = "前天";
			} else if (diffDays > 2 && diffDays <= 10) { // 10天之内，相差大于2天
				relativeTime = diffDays + "天前";
			} else if (diffDays > 10) // 大于10天
			{
				relativeTime = DATE_FORMAT.get().format(date); // 精确年月日
			}
		}

		return relativeTime;
	}

	/**
	 * 是否为当天
	 * 
	 * @param theTime
	 * @return
	 */
	public static boolean isToday(String theTime) {
		Date date = DataUtil.parseDate(theTime);
		Date now = new Date();
		if (date != null) {
			return DATE_FORMAT.get().format(now).equals(DATE_FORMAT.get().format(date));
		}
		return false;
	}

	/**
	 * @return 返回20151211格式的数字型日期
	 */
	public static long getTodayAsNumber() {
		// Formats today, strips the dashes and parses the rest, so "2015-12-11" becomes 20151211.
		Calendar now = Calendar.getInstance();
		String nowDateTime = DATE_FORMAT.get().format(now.getTime());
		nowDateTime = nowDateTime.replace("-", "");
		return Long.parseLong(nowDateTime);
	}

	/**
	 * Only space, tab, CR and LF count as blank; any other character, including other Unicode
	 * spaces, stops the loop early and leaves i less than len.
	 */
	public static boolean isBlank(String text) {
		int i, len;
		if (text == null || "".equals(text)) {
			return true;
		}
		for (i = 0, len = text.length(); i < len; i++) {
			char c = text.charAt(i);
			if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
				break;
			}
		}
		return i == len;
	}

	public static boolean isEmail(String s) {
		if (s == null || s.trim().length() == 0) {
			return false;
		}
		return EMAIL_PATTERN.matcher(s).matches();
	}

	/**
	 * Any exception falls back to defValue, so null, "" and "12a" all return it, while "12"
	 * returns 12.
	 */
	public static int parseIntOrDefault(String value, int defValue) {
		try {
			return Integer.parseInt(value);
		} catch (Exception e) {
			return defValue;
		}
	}

	/**
	 * Parses the object's toString: Integer 7 gives 7, but Double 7.0 gives "7.0", which fails to
	 * parse and yields 0.
	 */
	public static int toInt(Object value) {
		return value != null ? parseIntOrDefault(value.toString(), 0) : 0;
	}

	public static long parseLongOrZero(String value) {
		try {
			return Long.parseLong(value);
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Boolean.parseBoolean returns true only for "true" in any letter case, and false for
	 * everything else, null included.
	 */
	public static boolean parseBooleanOrFalse(String value) {
		try {
			return Boolean.parseBoolean(value);
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 读取inputStream内容
	 * 
	 * @param is
	 * @return
	 */
	public static String readStream(InputStream is) {
		// Lines are appended without separators, so "a\nb" comes back as "ab". On an IOException
		// the stack trace is printed and the text read so far is returned; the stream passed in is
		// closed before the method returns.
		StringBuffer sb = new StringBuffer();
		String line = "";
		InputStreamReader isr = new InputStreamReader(is);
		BufferedReader br = new BufferedReader(isr);
		try {
			line = br.readLine();
			while (line != null) {
				sb.append(line);
				line = br.readLine();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (isr != null) {
					isr.close();
					isr.close();
				}
				if (br != null) {
					br.close();
				}
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
			}
		}
		return sb.toString();
	}

}
