package com.alvolix.mode;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * One day of the calendar grid: its date (month may run one past either end of the year, the
 * date fields below then hold the real day), its place in the grid and its period, note and
 * click states.
 */
public class CustomDate {

    public enum NormalState {
        NOT_MENST_DAY, MENST_COME_DAY, MENST_GO_DAY, MENST_PERIOD_DAY, MENSTRUAL_PERIOD_DAY,
        OVUL_COME_DAY, OVUL_GO_DAY, OVUL_DAY, OVUL_PERIOD_DAY, OVULATION_DAY, OVULATION_PERIOD_DAY
    }

    public enum NoteState {
        DAY_NOTE_NORMAL, DAY_NOTE_HAVE, SLEEP_TOGETHER_DAY
    }

    public enum ClickState {
        NORMAL_DAY, CLICK_DAY
    }

    public int year;
    public int month;
    public int day;
    public int week;
    public int row;
    /** Local midnight of the day, in seconds. */
    public long dateLongSec;
    /** The day as yyyy-MM-dd. */
    public String dateString;
    public NormalState normalState = NormalState.NOT_MENST_DAY;
    public NoteState noteState = NoteState.DAY_NOTE_NORMAL;
    public ClickState clickState = ClickState.NORMAL_DAY;

    /** Today. */
    public CustomDate() {
        Calendar c = Calendar.getInstance();
        set(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    public CustomDate(int year, int month, int day) {
        set(year, month, day);
    }

    private void set(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        dateLongSec = c.getTimeInMillis() / 1000L;
        dateString = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(c.getTime());
    }

    /** The given day of the month that date shows. */
    public static CustomDate modifiDayForObject(CustomDate date, int day) {
        return new CustomDate(date.year, date.month, day);
    }

    public long getDateLong() {
        return dateLongSec * 1000L;
    }

}
