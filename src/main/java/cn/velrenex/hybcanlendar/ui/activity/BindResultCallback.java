/*
 * Handles the reply to a bind request. Success calls loadUserLevel on the activity, while a
 * failure response or a network error hides the loading dialog and shows a toast.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.text.TextUtils;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.request.FeedCallback;

import com.android.volley.VolleyError;

/**
 * 绑定请求回调
 */
class BindResultCallback implements FeedCallback {

    final MyBasicInfoEditActivity activity;

    BindResultCallback(MyBasicInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T extends BaseFeed> void onSuccess(T feed) {
        // The loading dialog is not hidden on this path, unlike the failure paths.
        activity.loadUserLevel();
    }

    @Override
    public <T extends BaseFeed> void onFailure(T feed) {
        activity.hideLoadingDialogDelayed();
        // The server's message is shown when it has text; otherwise the fixed bind-failed text is
        // shown.
        if (!TextUtils.isEmpty(feed.msg)) {
            activity.showToastReturnNull(feed.msg);
        } else {
            activity.showToastReturnNull("绑定失败");
        }
    }

    @Override
    public void onError(VolleyError error) {
        activity.hideLoadingDialogDelayed();

        activity.showToastReturnNull("绑定失败");
    }
}
