/*
 * Keeps ShowWebImageActivity's position and "n/total" title in step with the pager, and resets the
 * image view of each newly selected page.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.support.v4.view.ViewPager;

class ShowWebImagePageListener implements ViewPager.OnPageChangeListener {
    ShowWebImageActivity activity;

    ShowWebImagePageListener(ShowWebImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        activity.position = arg0;
        activity.titleText.setText((activity.position + 1) + "/" + activity.imageCount);
        // imageViews must have an entry for every page index the pager can select.
        activity.imageViews[activity.position].reset();

    }
}
