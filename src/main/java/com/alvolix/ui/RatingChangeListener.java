package com.alvolix.ui;

import android.widget.RatingBar;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    final CalendarPanel panel;

    RatingChangeListener(CalendarPanel calendarPanel) {
        this.panel = calendarPanel;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Saves only a change the user made, not the setRating that shows a day. The rating is
        // stored as its float text, so 3 stars becomes "3.0".
        if (fromUser) {
            CalendarPanel.saveRecord(panel.activity, "" + rating, 16, this.panel);
        }
    }
}
