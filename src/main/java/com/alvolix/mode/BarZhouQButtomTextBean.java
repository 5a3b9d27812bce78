package com.alvolix.mode;

/**
 * One column of the cycle and temperature charts with the text under it: the day or cycle start
 * (date, year, month), its number, the recorded value and the day's place in the cycle.
 */
public class BarZhouQButtomTextBean {

    public String date;

    public String year;

    public String month;

    public String number;

    public String number_month;

    public String week;

    public String value;

    public int ruler;

    public boolean isRecord;

    public int love_type;

    public String menstDayType;

    public int menstDayStatus;

}
