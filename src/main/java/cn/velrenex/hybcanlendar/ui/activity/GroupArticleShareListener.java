/*
 * After a share completes, posts a share record to "api/v1/topic/share" with the stored access
 * token and share type "topic_share", and hands the reply to GroupArticleShareCallback. Errors and
 * cancels send nothing.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.request.FeedRequest;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;

/**
 * 详情分享友盟回调
 */
class GroupArticleShareListener implements UMShareListener {

	final GroupArticalActivity activity;

	GroupArticleShareListener(GroupArticalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(SHARE_MEDIA share_media) {
		HashMap<String, String> shareMap = new HashMap<>();
		// When no token is stored, the request is still sent with an empty accesstoken.
		shareMap.put("accesstoken", UserPrefs.getString(activity.context, "user_accesstoken", ""));
		shareMap.put("share_type", "topic_share");
		FeedRequest.fetchFeedWithContext(BaseFeed.class, activity.context, FeedRequest.buildUrl("api/v1/topic/share"), shareMap, new GroupArticleShareCallback(this));
	}

	@Override
	public void onError(SHARE_MEDIA share_media, Throwable throwable) {

	}

	@Override
	public void onCancel(SHARE_MEDIA share_media) {

	}
}
