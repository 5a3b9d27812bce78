package com.alvolix.mode;

import android.view.View;
import android.widget.RatingBar;

import com.alvolix.widget.calendar.RecordItemLayout;

import java.util.ArrayList;

import calendar.DayRecord;

/**
 * The selected day's record panel: its records with the rows that show them, the rating bar, the
 * view shown for a future day and the callback of the rows.
 */
public class TodayCalMode {

    public ArrayList<DayRecord> dayRecords;

    public ArrayList<RecordItemLayout> recordItemLayouts;

    public RatingBar ratingBar;

    public View weilaiView;

    public RecordItemLayout.RecordCallback jilvCallBack;

}
