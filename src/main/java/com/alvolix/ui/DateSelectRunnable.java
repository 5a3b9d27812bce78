/*
 * Applies a tapped calendar day to the panel. It stores the day's dateString in the static
 * CalendarPanel.selectedDate and reloads the records. For a day later than now, the panel shows
 * the no-record view. For any other day, it refreshes the period status and record visibility. A
 * null date does nothing.
 */
package com.alvolix.ui;

import android.view.View;

import com.alvolix.mode.CustomDate;
import com.alvolix.util.CommonUtils;

class DateSelectRunnable implements Runnable {

    final CalendarPanel panel;
    final CustomDate date;

    DateSelectRunnable(CalendarPanel calendarPanel, CustomDate customDate) {
        this.panel = calendarPanel;
        this.date = customDate;
    }

    @Override
    public void run() {
        if (date != null) {
            CalendarPanel.selectedDate = date.dateString;
            panel.refreshRecords();
            // The stored date string is turned into seconds so it can be compared with
            // currentSeconds.
            long selectDateTime = CommonUtils.dateToMillis(CalendarPanel.selectedDate) / 1000;
            long nowDateTime = CommonUtils.currentSeconds();
            // A future date has no records to show
            if (panel.contentLayout != null && selectDateTime > nowDateTime) {
                panel.noRecordView.setVisibility(View.VISIBLE);
                panel.contentLayout.setVisibility(View.GONE);
            } else {
                panel.refreshMenstStatus(date);
                panel.updateRecordVisibility(date);
            }
        }
    }
}
