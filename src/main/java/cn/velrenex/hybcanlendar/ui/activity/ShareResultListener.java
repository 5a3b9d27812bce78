/*
 * After a UMeng share succeeds, reports an article share to the server on the api/v1/topic/share
 * endpoint. Share errors and cancellations are ignored.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.request.FeedRequest;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;

/**
 * 分享成功回调
 */
class ShareResultListener implements UMShareListener {

    final ArticleDetailedActivity activity;

    ShareResultListener(ArticleDetailedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The token is read from user_accesstoken, and the empty default is sent when none is
        // stored.
        params.put("accesstoken", UserPrefs.getString(activity.context, "user_accesstoken", ""));
        params.put("share_type", "art_share");
        // The reply goes to a ToastFeedCallback built with this listener. A request is posted for
        // every successful share, with no check for repeats.
        FeedRequest.fetchFeedWithContext(BaseFeed.class, activity.context, FeedRequest.buildUrl("api/v1/topic/share"), params, new ToastFeedCallback(this));
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
    }
}
