/*
 * Watches the message pager: selecting page 1 while tongzhi_red_dian is visible clears the stored
 * notific_number and hides that dot.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;

class MessagePageChangeListener implements ViewPager.OnPageChangeListener {

    final MyMessageActivity activity;

    MessagePageChangeListener(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only page 1 is handled. Other pages leave the dot alone, and when the dot is already
        // hidden the preference is not written.
        switch (position) {
            case 1:
                if (activity.tongzhi_red_dian.getVisibility() == View.VISIBLE) {
                    // The key is set to an empty string rather than removed, so readers get the
                    // empty value and not their default.
                    UserPrefs.putString(activity.context, "notific_number", "");
                    activity.tongzhi_red_dian.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
