/*
 * Animates UserInfoActivity's head image from the list's scroll callback. In state 1, the image
 * shrinks and rises in step with curY over the first 40dp. States above 1 pin it at half size and
 * 20dp up, and states below 1 restore full size and position.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import com.nineoldandroids.view.ViewHelper;

import main.java.cn.velrenex.hybcanlendar.util.ListUtil;
import main.java.cn.velrenex.hybcanlendar.view.CustomListView;

class UserInfoScrollListener implements CustomListView.OnListScrollListener {
    UserInfoActivity activity;

    UserInfoScrollListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListScrolled(float curY, int state, boolean down) {
        if (state == 1) {
            // shrink and lift the head image while the header is pulled
            if (curY > 0 && curY <= ListUtil.dpToPx(activity.activity, 40.0F)) {
                float scale = 1 - curY / ListUtil.dpToPx(activity.activity, 80.0F);
                float transY = curY / ListUtil.dpToPx(activity.activity, 40.0F);
                // Both scroll directions apply the same translation.
                if (down)
                    ViewHelper.setTranslationY(activity.headImage,
                            -ListUtil.dpToPx(activity.activity, 20.0F) * transY);
                else
                    ViewHelper.setTranslationY(activity.headImage,
                            -ListUtil.dpToPx(activity.activity, 20.0F) * transY);
                ViewHelper.setScaleX(activity.headImage, scale);
                ViewHelper.setScaleY(activity.headImage, scale);
            }
        } else if (state > 1) {
            ViewHelper.setTranslationY(activity.headImage, -ListUtil.dpToPx(activity.activity, 20.0F));
            ViewHelper.setScaleX(activity.headImage, 0.5f);
            ViewHelper.setScaleY(activity.headImage, 0.5f);
        } else if (state < 1) {
            ViewHelper.setTranslationY(activity.headImage, 0);
            ViewHelper.setScaleX(activity.headImage, 1);
            ViewHelper.setScaleY(activity.headImage, 1);
        }
    }
}
