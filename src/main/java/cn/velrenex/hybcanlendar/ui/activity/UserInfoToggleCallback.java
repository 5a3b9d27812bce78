package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.text.TextUtils;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.request.FeedCallback;

import main.java.cn.velrenex.hybcanlendar.util.CommonUtils;

import com.android.volley.VolleyError;

/**
 * Result of a request that flips myShield between 0 and 1.
 */
class UserInfoToggleCallback implements FeedCallback {
    UserInfoActivity activity;

    UserInfoToggleCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T extends BaseFeed> void onSuccess(T feed) {
        activity.hideLoadingDialogDelayed();
        activity.baseFeed = feed;
        // The server message is shown only when non-empty.
        if (activity.baseFeed != null && !TextUtils.isEmpty(activity.baseFeed.msg)) {
            CommonUtils.showShortToast(activity.activity, activity.baseFeed.msg);
        }
        // flip the state between 0 and 1
        if (activity.myShield == 0) {
            // The flip happens only after server success; failure and network errors leave
            // myShield unchanged. Any value other than 0 becomes 0.
            activity.myShield = 1;
        } else {
            activity.myShield = 0;
        }
    }

    @Override
    public <T extends BaseFeed> void onFailure(T feed) {
        activity.hideLoadingDialogDelayed();
        activity.baseFeed = feed;
        if (activity.baseFeed != null && !TextUtils.isEmpty(activity.baseFeed.msg)) {
            CommonUtils.showShortToast(activity.activity, activity.baseFeed.msg);
        }
    }

    @Override
    public void onError(VolleyError e) {
        // A network error hides loading and shows the generic post_fail text.
        activity.hideLoadingDialogDelayed();
        CommonUtils.showShortToast(activity.activity, activity.activity.getResources().getString(R.string.post_fail));
    }
}
