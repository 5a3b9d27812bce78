/*
 * Plain holder pairing a date string with a menstDayType string.
 */
package com.alvolix.mode.chat;

public class JingQiData {
    public String date;
    public String menstDayType;

}
