/*
 * Turns page selections on a ViewPager into slide calls on a fixed array of reused calendar views.
 * onPageSelected first compares the new position with the last one to set a direction. It then
 * calls rightSilde or leftSilde on the view at position modulo the array length and resets the
 * direction. lastPosition starts at initialPage, so the first move away from that page is
 * classified correctly.
 */
package com.alvolix.widget.calendar;

import android.os.Handler;
import android.support.v4.view.ViewPager;

public class CalendarViewPagerLisenter implements ViewPager.OnPageChangeListener {
    private CalendarView[] calendarViews;
    private SildeDirection direction = SildeDirection.NO_SILDE;
    private CustomViewPagerAdapter<CalendarView> adapter;
    int lastPosition = initialPage;
    private Handler handler = new Handler();
    /**
     * Starting page; the adapter count is Integer.MAX_VALUE, so there is room to page left from
     * here.
     */
    public static final int initialPage = 498;
    public static final int pageLimit = 5;

    public CalendarViewPagerLisenter(CustomViewPagerAdapter<CalendarView> adapter) {
        this.calendarViews = adapter.getViews();
        this.adapter = adapter;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }


    @Override
    public void onPageSelected(int position) {
        trackDirection(position);
        applySlide(position);
    }

    private void applySlide(int position) {
        if (direction == SildeDirection.RIGHT) {
            // Example: with 3 views, selecting 499 after 498 calls rightSilde on views[1].
            calendarViews[position % calendarViews.length].rightSilde();
        } else if (direction == SildeDirection.LEFT) {
            calendarViews[position % calendarViews.length].leftSilde();
        }
        // trackDirection leaves the direction alone when the position is unchanged, so this reset
        // makes a repeated selection trigger no slide.
        direction = SildeDirection.NO_SILDE;
    }

    private void trackDirection(int position) {
        if (position > lastPosition) {
            direction = SildeDirection.RIGHT;
        } else if (position < lastPosition) {
            direction = SildeDirection.LEFT;
        }
        lastPosition = position;
    }

    enum SildeDirection {
        RIGHT, LEFT, NO_SILDE;
    }
}
