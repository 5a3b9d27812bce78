/*
 * Handles the response to a collect or de_collect request for a topic. It stores the returned feed
 * on the activity, updates selectedIndex, and posts a handler message so the handler shows the
 * toast. A network error hides the loading view and shows the post-failure string.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.ToastUtil;
import com.alvolix.util.request.FeedCallback;

import com.android.volley.VolleyError;

class GroupArticleCollectToggleCallback implements FeedCallback {
    final GroupArticalActivity activity;
    final String collectAction;

    GroupArticleCollectToggleCallback(GroupArticalActivity activity, String collectAction) {
        this.activity = activity;
        this.collectAction = collectAction;
    }

    @Override
    public <T extends BaseFeed> void onSuccess(T baseFeed) {
        activity.baseFeed = baseFeed;
        // selectedIndex 1 marks the topic as collected and any other action sets 0. The test uses
        // ==, so it matches only when the caller passes this same literal, as the share menu does.
        if (collectAction == "api/v1/topic/collect") {
            activity.selectedIndex = 1;
        } else {
            activity.selectedIndex = 0;
        }
        // Message 11 makes the handler toast baseFeed.msg or a fixed fallback text, so baseFeed
        // must be set first.
        activity.handler.sendEmptyMessage(11);
    }

    @Override
    public <T extends BaseFeed> void onFailure(T baseFeed) {
        activity.baseFeed = baseFeed;
        activity.handler.sendEmptyMessage(12);
    }

    @Override
    public void onError(VolleyError error) {
        activity.hideLoading();
        ToastUtil.show(activity.context, activity.resources.getString(R.string.post_fail));
    }
}
