/*
 * Feed callback that only records the server's reply. Success and failure both store the feed in
 * the activity's baseFeed without showing anything. A network error hides the loading view and
 * toasts the post-failure string.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.ToastUtil;
import com.alvolix.util.request.FeedCallback;

import com.android.volley.VolleyError;

class GroupArticleFeedCallback implements FeedCallback {
    final GroupArticalActivity activity;

    GroupArticleFeedCallback(GroupArticalActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T extends BaseFeed> void onSuccess(T baseFeed) {
        activity.baseFeed = baseFeed;
    }

    @Override
    public <T extends BaseFeed> void onFailure(T baseFeed) {
        activity.baseFeed = baseFeed;
    }

    @Override
    public void onError(VolleyError error) {
        activity.hideLoading();
        ToastUtil.show(activity.context, activity.resources.getString(R.string.post_fail));
    }
}
