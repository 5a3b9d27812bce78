/*
 * Static date helpers for a calendar view built on java.util.Calendar: current date and time
 * fields, month lengths, the first weekday of a month, day arithmetic, and today or current-month
 * tests on CustomDate. Public months are 1-based, converted from Calendar's 0-based MONTH where it
 * is read. Each getCurrent call builds a fresh Calendar, so isToday reads the clock three times.
 */
package com.alvolix.util;

import android.annotation.SuppressLint;

import com.alvolix.mode.CustomDate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CalendarUtils {
   /**
    * Sunday first, matching the 0-based index returned by getFirstWeekdayOfMonth.
    */
   public static String[] WEEK_NAMES = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

   /**
    * An out-of-range month moves into the neighbouring year before lookup. Month 13, or any month
    * above 12, reads January of year+1, and month 0 or below reads December of year-1.
    */
   public static int getDaysInMonth(int year, int month) {
      if(month > 12) {
         month = 1;
         ++year;
      } else if(month < 1) {
         month = 12;
         --year;
      }

      int[] monthLengths = new int[]{31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
      // Gregorian leap rule: 2000 and 2024 give February 29 days, 1900 gives 28.
      if(year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
         monthLengths[1] = 29;
      }

      try {
         return monthLengths[month - 1];
      } catch (Exception e) {
         e.getStackTrace();
         return 0;
      }
   }

   public static int getCurrentYear() {
      return Calendar.getInstance().get(1);
   }

   public static int getCurrentMonth() {
      // Field 2 is Calendar.MONTH, which is 0-based, hence the +1.
      return Calendar.getInstance().get(2) + 1;
   }

   public static int getCurrentDay() {
      return Calendar.getInstance().get(5);
   }

   public static int getCurrentWeekDay() {
      // Calendar.DAY_OF_WEEK: 1 for Sunday through 7 for Saturday.
      return Calendar.getInstance().get(7);
   }

   public static int getCurrentHour() {
      return Calendar.getInstance().get(11);
   }

   public static int getCurrentMinute() {
      return Calendar.getInstance().get(12);
   }

   public static CustomDate getNextWeekStart() {
      Calendar todayData = Calendar.getInstance();
      int weekDay = getCurrentWeekDay();
      // Days until the next Sunday. Sunday (1) gives 7 and Saturday (7) gives 1, so the result is
      // always after today.
      int offset = 7 - weekDay + 1;
      todayData.add(5, offset);
      return new CustomDate(todayData.get(1), todayData.get(2) + 1, todayData.get(5));
   }

   public static int[] addDaysToDate(int year, int month, int day, int offset) {
      int[] array = new int[3];
      Calendar calendar = Calendar.getInstance();
      calendar.set(1, year);
      calendar.set(2, month);
      calendar.set(5, day);
      calendar.add(5, offset);
      array[0] = calendar.get(1);
      array[1] = calendar.get(2) + 1;
      array[2] = calendar.get(5);
      return array;
   }

   public static int getFirstWeekdayOfMonth(int year, int month) {
      Calendar calendar = Calendar.getInstance();
      Date date = buildFirstDayDate(year, month);
      calendar.setTime(date);
      // DAY_OF_WEEK minus one gives 0 for Sunday through 6 for Saturday.
      int w = calendar.get(7) - 1;
      if(w < 0) {
         w = 0;
      }

      return w;
   }

   @SuppressLint({"SimpleDateFormat"})
   public static Date buildFirstDayDate(int year, int month) {
      // Zero-pads the month so "yyyy-MM-dd" parses, e.g. 3 becomes "03". A ParseException leaves
      // the result null.
      String monthStr = month > 9?month + "":"0" + month;
      String dateString = year + "-" + monthStr + "-" + "01";
      Date dateResult = null;

      try {
         dateResult = (new SimpleDateFormat("yyyy-MM-dd")).parse(dateString);
      } catch (ParseException e) {
      }

      return dateResult;
   }

   public static boolean isToday(CustomDate date) {
      return date.year == getCurrentYear() && date.month == getCurrentMonth() && date.day == getCurrentDay();
   }

   public static boolean isInCurrentMonth(CustomDate date) {
      return date.year == getCurrentYear() && date.month == getCurrentMonth();
   }
}
