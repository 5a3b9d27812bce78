/*
 * Receives the results of UserInfoActivity's profile data requests, and loadType chooses the
 * follow-up. Types 0 and 1 hide the loading dialog and refresh the profile, and type 2 reports a
 * successful load-more. Success and failure both replace the activity's userInfoFeed. Success also
 * resets Constants.isProfileChanged, a flag shared across the app.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.text.TextUtils;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.ToastUtil;
import com.alvolix.util.request.FeedCallback;

import main.java.cn.velrenex.hybcanlendar.dao.UserInfoFeed;
import main.java.cn.velrenex.hybcanlendar.util.CommonUtils;
import main.java.cn.velrenex.hybcanlendar.util.Constants;

import com.android.volley.VolleyError;

class UserInfoLoadCallback implements FeedCallback {
    UserInfoActivity activity;
    int loadType;

    UserInfoLoadCallback(UserInfoActivity activity, int loadType) {
        this.activity = activity;
        // loadType is fixed per request; UserInfoLoadMoreListener asks for type 2.
        this.loadType = loadType;
    }

    @Override
    public <T extends BaseFeed> void onSuccess(T feed) {
        activity.userInfoFeed = (UserInfoFeed) feed;
        // A successful response clears the profile-changed flag.
        Constants.isProfileChanged = false;
        // Any other loadType only stores the feed and clears the flag, leaving the loading dialog
        // as it is.
        if (loadType == 0 || loadType == 1) {
            if (System.currentTimeMillis() - activity.lastRequestTime > 2000) {
                activity.hideLoadingDialogDelayed();
                activity.refreshUserInfo();
            } else {
                activity.hideLoadingDialogDelayed();
                activity.refreshUserInfo();
            }
        } else if (loadType == 2) {
            activity.onLoadMoreSuccess();
        }
    }

    @Override
    public <T extends BaseFeed> void onFailure(T feed) {
        // The cast assumes a UserInfoFeed; a null feed or empty msg means no toast after the
        // dialog closes.
        activity.userInfoFeed = (UserInfoFeed) feed;
        activity.hideLoadingDialogDelayed();
        if (activity.userInfoFeed != null && !TextUtils.isEmpty(activity.userInfoFeed.msg)) {
            ToastUtil.showToast(activity.activity, activity.userInfoFeed.msg);
        }
    }

    @Override
    public void onError(VolleyError e) {
        activity.hideLoadingDialogDelayed();
        CommonUtils.showShortToast(activity.activity, activity.activity.getResources().getString(R.string.post_fail));
    }
}
