/*
 * Runs once after layout to size the tabs, set the tab colors with dongtaiTab and place the bottom
 * underline.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;

/**
 * 布局完成后，设置下划线位置、颜色
 */
class GroupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final MyGroupActivity activity;

    GroupLayoutListener( MyGroupActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so later layout passes do not repeat this setup.
        activity.dongtaiTab.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // The width is only known after layout, which is why this runs here.
        activity.tabWidth = activity.dongtaiTab.getWidth();
        activity.initTitleViews();
        // Start and end x are both tabGap, so the line moves straight there, and setFillAfter
        // keeps it in place.
        TranslateAnimation ta = new TranslateAnimation(activity.tabGap, activity.tabGap, 0, 0);
        activity.updateTabColors(activity.dongtaiTab, null);
        ta.setFillAfter(true);
        ta.setDuration(300);
        activity.bottomLine.startAnimation(ta);
    }
}
