/*
 * Handles the version check started from SettingActivity. The reply, cast to VersionFeed, is
 * stored in activity.versionFeed on success and on failure. Success hides the loading dialog and
 * calls showUpdateDialog. Failure shows a non-empty server msg, and error shows post_fail.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.text.TextUtils;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.BaseFeed;
import com.alvolix.mode.VersionFeed;
import com.alvolix.util.ToastUtil;
import com.alvolix.util.request.FeedCallback;

import main.java.cn.velrenex.hybcanlendar.util.CommonUtils;

import com.android.volley.VolleyError;

class VersionCheckCallback implements FeedCallback {

    final SettingActivity activity;

    VersionCheckCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T extends BaseFeed> void onSuccess(T baseFeed) {
        activity.versionFeed = (VersionFeed) baseFeed;
        activity.hideLoadingDialogDelayed();
        activity.hideLoadingDialogDelayed();
        // showUpdateDialog runs after versionFeed is assigned, so it reads this reply.
        activity.showUpdateDialog();
    }

    @Override
    public <T extends BaseFeed> void onFailure(T baseFeed) {
        activity.versionFeed = (VersionFeed) baseFeed;
        activity.hideLoadingDialogDelayed();
        // A null feed or empty msg leaves the user with no message, only the hidden dialog.
        if (activity.versionFeed != null && !TextUtils.isEmpty(activity.versionFeed.msg)) {
            ToastUtil.showMessage(activity.activity, activity.versionFeed.msg);
        }
    }

    @Override
    public void onError(VolleyError volleyError) {
        activity.hideLoadingDialogDelayed();
        // Toasts here use activity.activity as the context, not activity.context.
        CommonUtils.showShortToast(activity.activity, activity.activity.getResources().getString(R.string.post_fail));
    }
}
