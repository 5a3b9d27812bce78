package com.alvolix.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * Notes which picture cell of the row a touch falls on (cells are width wide, left to right), for
 * the click that follows; the touch itself goes on.
 */
class GridTouchListener implements View.OnTouchListener {

    final AddPicLayout layout;

    GridTouchListener(AddPicLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && layout.width > 0) {
            layout.select_index = (int) (event.getX() / layout.width);
        }
        return false;
    }
}
