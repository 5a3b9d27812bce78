/*
 * Feed callback for requests whose only feedback is the server's message. Success and failure both
 * store the feed on the activity and toast its msg when that is non-empty. A network error hides
 * the loading view and toasts the post-failure string.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.text.TextUtils;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.ToastUtil;
import com.alvolix.util.request.FeedCallback;

import com.android.volley.VolleyError;

class GroupArticleToastCallback implements FeedCallback {
    final GroupArticalActivity activity;

    GroupArticleToastCallback(GroupArticalActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T extends BaseFeed> void onSuccess(T baseFeed) {
        activity.baseFeed = baseFeed;
        // A null feed or an empty msg shows nothing, and the loading view is not hidden on this
        // path.
        if (activity.baseFeed != null && !TextUtils.isEmpty(activity.baseFeed.msg)) {
            ToastUtil.show(activity.context, activity.baseFeed.msg);
        }
    }

    @Override
    public <T extends BaseFeed> void onFailure(T baseFeed) {
        activity.baseFeed = baseFeed;
        if (activity.baseFeed != null && !TextUtils.isEmpty(activity.baseFeed.msg)) {
            ToastUtil.show(activity.context, activity.baseFeed.msg);
        }
    }

    @Override
    public void onError(VolleyError error) {
        activity.hideLoading();
        ToastUtil.show(activity.context, activity.resources.getString(R.string.post_fail));
    }
}
