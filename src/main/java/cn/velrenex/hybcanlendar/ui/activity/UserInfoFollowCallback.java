/*
 * Handles the follow request from UserInfoActivity. Success marks the profile as followed and
 * shows a fixed message. Failure shows the server's msg or a fixed fallback, and a network error
 * shows post_fail. Every path hides the loading dialog.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.text.TextUtils;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.request.FeedCallback;

import main.java.cn.velrenex.hybcanlendar.util.CommonUtils;

import com.android.volley.VolleyError;

class UserInfoFollowCallback implements FeedCallback {
    UserInfoActivity activity;

    UserInfoFollowCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T extends BaseFeed> void onSuccess(T feed) {
        activity.baseFeed = feed;
        activity.hideLoadingDialogDelayed();
        // 1 is the followed state; UserInfoUnfollowCallback passes 2 for the unfollowed state.
        activity.updateFollowState(1);
        CommonUtils.showShortToast(activity.activity, "已关注");
    }

    @Override
    public <T extends BaseFeed> void onFailure(T feed) {
        activity.baseFeed = feed;
        activity.hideLoadingDialogDelayed();
        // A null feed or an empty msg falls back to the fixed text, so failure always shows a
        // toast.
        if (activity.baseFeed != null && !TextUtils.isEmpty(activity.baseFeed.msg)) {
            CommonUtils.showShortToast(activity.activity, activity.baseFeed.msg);
        } else {
            CommonUtils.showShortToast(activity.activity, "添加关注失败");
        }
    }

    @Override
    public void onError(VolleyError e) {
        activity.hideLoadingDialogDelayed();
        CommonUtils.showShortToast(activity.activity, activity.activity.getResources().getString(R.string.post_fail));
    }
}
