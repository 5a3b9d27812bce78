/*
 * Reports the result of a request made from UserInfoActivity by storing the returned feed in
 * baseFeed and showing its message as a toast when there is one. Success and failure behave the
 * same. Only a network error hides the loading dialog and shows the generic post_fail text.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.text.TextUtils;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.request.FeedCallback;

import main.java.cn.velrenex.hybcanlendar.util.CommonUtils;

import com.android.volley.VolleyError;

class UserInfoAttentionCallback implements FeedCallback {
    UserInfoActivity activity;

    UserInfoAttentionCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T extends BaseFeed> void onSuccess(T feed) {
        // baseFeed is overwritten even when the feed is null.
        activity.baseFeed = feed;
        // A null feed or empty msg gives the user no feedback at all.
        if (activity.baseFeed != null && !TextUtils.isEmpty(activity.baseFeed.msg)) {
            CommonUtils.showShortToast(activity.activity, activity.baseFeed.msg);
        }
    }

    @Override
    public <T extends BaseFeed> void onFailure(T feed) {
        activity.baseFeed = feed;
        if (activity.baseFeed != null && !TextUtils.isEmpty(activity.baseFeed.msg)) {
            CommonUtils.showShortToast(activity.activity, activity.baseFeed.msg);
        }
    }

    @Override
    public void onError(VolleyError e) {
        activity.hideLoadingDialogDelayed();
        CommonUtils.showShortToast(activity.activity, activity.activity.getResources().getString(R.string.post_fail));
    }
}
