/*
 * Pager listener that reruns the current keyword search in the tab that becomes selected. Page 0
 * searches articleFragment, page 1 sets the keyword on userFragment, and page 2 searches
 * baikeFragment.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.support.v4.view.ViewPager;

class GroupSearchPageChangeListener implements ViewPager.OnPageChangeListener {
    final GroupSearchActivity activity;

    GroupSearchPageChangeListener(GroupSearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Scroll events are ignored; only the final page selection triggers work.
     */
    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public void onPageSelected(int i) {
        // A null fragment is skipped, and page numbers other than 0 to 2 do nothing.
        switch (i) {
        default:
            break;
        case 0:
            if (activity.articleFragment != null) {
                activity.articleFragment.search(activity.keyword);
            }
            break;
        case 1:
            if (activity.userFragment != null) {
                activity.userFragment.setKeyword(activity.keyword);
            }
            break;
        case 2:
            if (activity.baikeFragment != null) {
                activity.baikeFragment.search(activity.keyword);
            }
            break;
        }
    }
}
