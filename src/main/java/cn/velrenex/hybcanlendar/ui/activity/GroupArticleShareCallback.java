/*
 * Handles the server's answer to a share record. A success stores the feed on the activity,
 * reached through the share listener, and toasts its message; failures and errors are ignored.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.ToastUtil;
import com.alvolix.util.request.FeedCallback;

import com.android.volley.VolleyError;

class GroupArticleShareCallback implements FeedCallback {

	final GroupArticleShareListener shareListener;

	GroupArticleShareCallback(GroupArticleShareListener shareListener) {
		this.shareListener = shareListener;
	}

	@Override
	public <T extends BaseFeed> void onSuccess(T feed) {
        shareListener.activity.feed = feed;
        ToastUtil.showLongToast(shareListener.activity.context, shareListener.activity.feed.msg);

	}

	@Override
	public <T extends BaseFeed> void onFailure(T feed) {
	}

	@Override
	public void onError(VolleyError error) {

	}
}
