/*
 * AnimUtil callback for NewUserActivity that does nothing; no work follows when the animation
 * ends.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import main.java.cn.velrenex.hybcanlendar.util.AnimUtil;

class NewUserEmptyCallback implements AnimUtil.Callback {
    final NewUserActivity activity;

    NewUserEmptyCallback(NewUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationFinished() {

    }
}
