package com.alvolix.ui;

import android.widget.RatingBar;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    final CalendarPanel panel;

    RatingChangeListener(CalendarPanel calendarPanel) {
        this.panel = calendarPanel;
    }

    @Override
    public void onRatingChanged(RatingBar ratingbar, float rating, boolean fromUser) {
        // Saves on every change, user-made or programmatic, because fromUser is not checked. The
        // rating is stored as its float text, so 3 stars becomes "3.0".
        CalendarPanel.saveRecord(panel.activity, "" + rating, 16, this.panel);
    }
}
