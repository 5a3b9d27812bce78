/*
 * Pages an endless sequence over a fixed array of calendar views, reusing views[position % length]
 * for every position. getCount returns Integer.MAX_VALUE and destroyItem leaves views attached, so
 * instantiateItem must detach a view still on the pager before re-adding it. requestReset makes
 * the next getItemPosition call return POSITION_NONE once.
 */
package com.alvolix.widget.calendar;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

public class CustomViewPagerAdapter<V extends View> extends PagerAdapter {

    @Override
    public int getItemPosition(Object object) {
        int itemPosition;
        if (resetPending) {
            itemPosition = PagerAdapter.POSITION_NONE;
            // Cleared after one use: only the first call after requestReset reports an item as
            // removed, and later calls use the default.
            resetPending = false;
        } else {
            itemPosition = super.getItemPosition(object);
        }
        return itemPosition;
    }

    private CalendarView[] views;

    public CustomViewPagerAdapter(CalendarView[] views) {
        this.views = views;

    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public void destroyItem(View container, int position, Object object) {

    }

    @Override
    public void finishUpdate(View arg0) {

    }

    @Override
    public int getCount() {
        // Effectively unbounded, so the pager never reaches an end; positions map to views by
        // modulo.
        return Integer.MAX_VALUE;

    }

    @Override
    public Object instantiateItem(View container, int position) {

        // A View can have only one parent. A reused view that is still attached is detached before
        // being re-added.
        if (views[position % views.length].getParent() != null) {
            View view = views[position % views.length];
            ((ViewPager) container).removeView(view);
        }
        ((ViewPager) container).addView(views[position % views.length], 0);
        // With 3 views, positions 3, 6 and 498 all return views[0].
        return views[position % views.length];

    }

    @Override
    public boolean isViewFromObject(View view, Object arg1) {
        // instantiateItem returns the view itself, so identity comparison matches page to view.
        return view == arg1;

    }

    @Override
    public Parcelable saveState() {
        return null;

    }

    @Override
    public void startUpdate(View container) {

    }

    public CalendarView[] getViews() {
        return views;
    }

    private boolean resetPending = false;

    public void requestReset() {
        resetPending = true;
    }
}
