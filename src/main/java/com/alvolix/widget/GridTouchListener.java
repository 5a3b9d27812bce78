package com.alvolix.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * Notes which picture cell of the AddPicLayout grid a touch went down on, so the click that
 * follows knows the picture; one cell per width of the row.
 */
class GridTouchListener implements View.OnTouchListener {
    final AddPicLayout layout;

    GridTouchListener(AddPicLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && layout.width > 0) {
            layout.select_index = (int) event.getX() / layout.width;
        }
        // Not consumed, so the grid's click listener still gets the tap.
        return false;
    }
}
