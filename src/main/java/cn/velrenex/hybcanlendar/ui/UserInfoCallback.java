/*
 * Handles the profile reply for AlvoLixActivity. Every outcome hides its loading dialog after a
 * delay, success with a non-null feed fills the menu's profile views, and a network error also
 * shows the post_fail toast.
 */
package main.java.cn.velrenex.hybcanlendar.ui;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.request.FeedCallback;

import main.java.cn.velrenex.hybcanlendar.dao.UserInfoFeed;
import com.alvolix.util.ToastUtil;

import com.android.volley.VolleyError;

class UserInfoCallback implements FeedCallback {
    final AlvoLixActivity activity;

    UserInfoCallback(AlvoLixActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T extends BaseFeed> void onSuccess(T feed) {
        activity.hideLoadingDialogDelayed();
        UserInfoFeed userInfoFeed = (UserInfoFeed) feed;
        if (userInfoFeed != null) {
            activity.showUserInfo(userInfoFeed);
        }
    }

    @Override
    public <T extends BaseFeed> void onFailure(T feed) {
        activity.hideLoadingDialogDelayed();
    }

    @Override
    public void onError(VolleyError error) {
        activity.hideLoadingDialogDelayed();
        ToastUtil.showShortToast(activity.selfActivity, activity.selfActivity.getResources().getString(R.string.post_fail));
    }
}
