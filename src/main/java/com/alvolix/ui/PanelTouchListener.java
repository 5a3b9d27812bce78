/*
 * On each touch of the pull layout, lets its parents intercept touch events again and returns
 * false so normal dispatch continues.
 */
package com.alvolix.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸 PullLayout 时允许父布局拦截触摸事件
 */
class PanelTouchListener implements View.OnTouchListener {
    final CalendarPanel panel;

    PanelTouchListener(CalendarPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        panel.pullLayout.requestDisallowInterceptTouchEvent(false);
        return false;
    }
}
