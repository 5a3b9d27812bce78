package com.alvolix.mode;

/**
 * Where a day lies in the cycle: type "1" period, "2" after the period, "3" fertile, "5" ovulation
 * day …, and which day of that phase it is.
 */
public class MenstDayType {

    public String type;

    public int day;

}
