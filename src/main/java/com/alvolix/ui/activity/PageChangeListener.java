/*
 * Keeps ShowWebImageActivity's current position and its one-based "n/total" title in step with the
 * pager. On each page change it also calls reset on the newly shown page's gesture image.
 */
package com.alvolix.ui.activity;

class PageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final ShowWebImageActivity activity;

    PageChangeListener(ShowWebImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int i)
    {
    }

    @Override
    public void onPageScrolled(int i, float f, int j)
    {
    }

    @Override
    public void onPageSelected(int i)
    {
        activity.position = i;
        // Example: index 2 of 5 images shows "3/5".
        activity.titleText.setText((new StringBuilder()).append(activity.position + 1).append("/").append(activity.imageCount).toString());
        activity.gestureImages[activity.position].reset();
    }
}
