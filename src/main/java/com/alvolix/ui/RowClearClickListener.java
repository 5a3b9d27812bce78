/*
 * Click handler that collapses the panel's pull layout to row 0 when it exists. It clears the
 * static selectedDay and redraws the calendar.
 */
package com.alvolix.ui;

import android.view.View;

class RowClearClickListener implements View.OnClickListener {
    final CalendarPanel panel;

    RowClearClickListener(CalendarPanel calendarPanel) {
        this.panel = calendarPanel;
    }

    @Override
    public void onClick(View arg0) {
        if (panel.pullLayout != null) {
            panel.pullLayout.rowChage(0);
        }
        CalendarPanel.selectedDay = null;
        panel.calendarHelper.refreshView();

    }
}
