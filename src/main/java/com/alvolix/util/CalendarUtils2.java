/*
 * Calendar arithmetic for a month view, using java.util.Calendar in the default time zone: month
 * lengths, current date fields, the first weekday of a month, next week's Sunday, day offsets and
 * month bounds. Most parameters take months 1 to 12, but getWeekOfMonth and addDays pass month
 * straight to Calendar.MONTH, where January is 0. Values built for CustomDate add one to
 * Calendar's month, so they match the 1-based fields that isToday and isCurrentMonth compare.
 */
package com.alvolix.util;

import com.alvolix.mode.CustomDate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日历工具类,提供了一系列获取日期的方法
 */
public class CalendarUtils2 {

	/**
	 * Index 0 is Sunday, matching the 0-based weekday from getFirstWeekdayOfMonth.
	 */
	public static String[] weekNames = { "周日", "周一", "周二", "周三", "周四", "周五",
			"周六" };

	/**
	 * 返回指定年月的天数
	 */
	public static int getDaysInMonth(int year, int month) {
		// A month one step out of range wraps into the neighbouring year. Month 13 of 2024 becomes
		// January 2025 (31 days), and month 0 becomes December of the previous year.
		if (month > 12) {
			month = 1;
			year += 1;
		} else if (month < 1) {
			month = 12;
			year -= 1;
		}
		int[] arr = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
		int days = 0;

		// Under the Gregorian leap rule, 2024 and 2000 give February 29 days and 1900 does not.
		if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) {
			arr[1] = 29; // 闰年2月29天
		}

		try {
			days = arr[month - 1];
		} catch (Exception e) {
			e.getStackTrace();
		}

		return days;
	}

	/**
	 * 得到当前的年份
	 * 
	 * @return
	 */
	public static int getCurrentYear() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	/**
	 * 得到当前月份
	 * 
	 * @return
	 */
	public static int getCurrentMonth() {
		// Calendar.MONTH counts from 0, hence the +1.
		return Calendar.getInstance().get(Calendar.MONTH) + 1;
	}

	/**
	 * 得到当前几号
	 * 
	 * @return
	 */
	public static int getCurrentDay() {
		return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 得到当前几号
	 * 
	 * @return
	 */
	public static int getCurrentDayOfMonth() {
		return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 得到当前星期几
	 * 
	 * @return
	 */
	public static int getCurrentWeekDay() {
		// Calendar numbers Sunday as 1 and Saturday as 7.
		return Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
	}

	public static int getWeekOfMonth(int year, int month) {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.YEAR, year);
		// Only year and month are replaced. The current day of month stays, so the week returned
		// is the one that day falls in.
		c.set(Calendar.MONTH, month);
		return c.get(Calendar.WEEK_OF_MONTH);
	}

	/**
	 * 得到当前是几点
	 * 
	 * @return
	 */
	public static int getCurrentHour() {
		return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
	}

	/**
	 * 得到当前是几分
	 * 
	 * @return
	 */
	public static int getCurrentMinute() {
		return Calendar.getInstance().get(Calendar.MINUTE);
	}

	/**
	 * 得到下周的第一天(周日)
	 * 
	 * @return
	 */
	public static CustomDate getNextWeekStart() {
		Calendar c = Calendar.getInstance();

		int currentWeekDay = getCurrentWeekDay();

		// Days to the next Sunday are 8 minus today's weekday: Wednesday (4) adds 4, and Sunday
		// (1) adds a full 7.
		int next_dt = 7 - currentWeekDay + 1;
		c.add(Calendar.DATE, next_dt);

		CustomDate date = new CustomDate(c.get(Calendar.YEAR),
				c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE));

		return date;
	}

	/*
	 * 获取当前日期n天之前、之后的日期
	 */
	public static int[] addDays(int year, int month, int day, int n) {
		int[] add = new int[3];
		Calendar c = Calendar.getInstance();
		c.set(Calendar.YEAR, year);
		// The month goes in 0-based and comes out with +1, so addDays(2024, 0, 31, 1) yields
		// {2024, 2, 1}.
		c.set(Calendar.MONTH, month);
		c.set(Calendar.DATE, day);
		c.add(Calendar.DATE, n);
		add[0] = c.get(Calendar.YEAR);
		add[1] = c.get(Calendar.MONTH) + 1;
		add[2] = c.get(Calendar.DATE);
		return add;
	}

	/**
	 * 返回月份1号位于周几
	 * 
	 * @param year
	 * @param month
	 * @return
	 */
	public static int getFirstWeekdayOfMonth(int year, int month) {
		int week = 0;
		Calendar c = Calendar.getInstance();
		c.setTime(getFirstDayOfMonth(year, month));
		int weeki = c.get(Calendar.DAY_OF_WEEK);
		// Shifts Calendar's 1..7 to 0 for Sunday through 6 for Saturday.
		week = weeki - 1;
		if (week < 0) {
			week = 0;
		}
		return week;
	}

	/**
	 * 获取年月的1号的日期
	 * 
	 * @param year
	 * @param month
	 * @return
	 */
	public static Date getFirstDayOfMonth(int year, int month) {

		String sdate;
		// Pads one-digit months to fit yyyy-MM-dd, so (2024, 3) gives 2024-03-01. A parse failure
		// returns null.
		if (month > 9) {
			sdate = year + "-" + month + "-01";
		} else {
			sdate = year + "-0" + month + "-01";
		}
		Date date = null;
		try {
			SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd");

			date = myFmt.parse(sdate);
		} catch (ParseException e) {
		}
		return date;
	}

	/**
	 * 判断CustomDate是否是今天
	 * 
	 * @param date
	 * @return
	 */
	public static boolean isToday(CustomDate date) {
		if (date.year == getCurrentYear() && date.month == getCurrentMonth()
				&& date.day == getCurrentDayOfMonth()) {
			return true;
		}
		return false;
	}

	/**
	 * 判断CustomDate是否在当前月
	 * 
	 * @return
	 */
	public static boolean isCurrentMonth(CustomDate date) {
		if (date.year == getCurrentYear() && date.month == getCurrentMonth()) {
			return true;
		}
		return false;
	}

	public static Date getMonthStart(int year, int month) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, year);
		// The time of day is kept from now; only the date moves to day 1 of the 1-based month.
		calendar.set(Calendar.MONTH, month - 1);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		return CommonUtils.toDate(calendar.getTimeInMillis());
	}

	public static Date getMonthEnd(int year, int month) {
		Calendar calendar = Calendar.getInstance();
		// Setting day 1 first stops a current date such as the 31st from spilling into the next
		// month before the actual maximum is read.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month - 1);
		calendar.set(Calendar.DAY_OF_MONTH,
				calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		return CommonUtils.toDate(calendar.getTimeInMillis());
	}

}
