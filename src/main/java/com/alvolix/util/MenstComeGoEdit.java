package com.alvolix.util;

import calendar.CalMenstDB;

/**
 * What a tap on a calendar day may do to the period around it: start it, end it, or undo the
 * start or end set on that very day; db is the period the day belongs to, date its cal id, and
 * changed tells that the day lies inside the period.
 */
public class MenstComeGoEdit {

    public enum MenstComeGoState {
        MESNT_COME, MESNT_COME_TODAY, MESNT_GO, MESNT_GO_TODAY
    }

    public MenstComeGoState state;

    public CalMenstDB db;

    public String date;

    public boolean changed;

}
