/*
 * Records a day picked in the calendar panel's single-choice dialog. Every choice or cancel first
 * dismisses the panel's menstDialog. A non-empty choice is parsed into year, month and day and
 * passed as a CustomDate to MenstCycleUtil.updateGoDate with the panel's activity and the database
 * given at construction. The panel's calendarHelper is then refreshed so the calendar shows the
 * stored change.
 */
package com.alvolix.ui;

import android.content.Context;
import android.text.TextUtils;

import calendar.CalMenstDB;

import com.alvolix.mode.CustomDate;
import com.alvolix.util.CommonUtils;
import com.alvolix.util.cycle.MenstCycleUtil;
import com.alvolix.widget.SingleChoiceDialog;

class DateInputCallback extends SingleChoiceDialog {
    final CalendarPanel panel;
    final int year;
    final CalMenstDB db;

    DateInputCallback(CalendarPanel calendarPanel, Context context, int i, CalMenstDB menstDb) {
        super(context);
        this.panel = calendarPanel;
        this.year = i;
        this.db = menstDb;
    }
    @Override
    public void setDateTitle(String dateTitle) {
        panel.menstDialog.dismiss();
        if (!TextUtils.isEmpty(dateTitle)) {
            // The title is one of the panel's "yyyy-MM-dd" candidate days.
            long sTime = CommonUtils.parseDate(dateTitle) / 1000;
            // The text is turned into milliseconds, then seconds, then formatted back into text.
            // The split below reads parts 0, 1 and 2 of that result as year, month and day.
            String bill = CommonUtils.formatSecondsToDate(sTime);
            String[] binArray = bill.split("-");
            // Any parse or index failure, or an exception from the update or refresh, is swallowed
            // here. The dialog is already closed, so the user sees no change.
            try {
                int sYear = Integer.valueOf(binArray[0]);
                int sMonth = Integer.valueOf(binArray[1]);
                int sDay = Integer.valueOf(binArray[2]);
                // A zero year, month or day is not a usable date, so nothing is saved.
                if (sYear == 0 || sMonth == 0 || sDay == 0) {
                    return;
                }
                CustomDate goDate = new CustomDate(sYear, sMonth, sDay);
                MenstCycleUtil.updateGoDate(panel.activity, db, goDate, true);
                panel.calendarHelper.refreshData();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onCancel(String dateTitle) {
        panel.menstDialog.dismiss();
    }
}
