/*
 * Handles the reply to posting a comment. Every outcome clears isReplying and hides loading. A
 * success toasts the server message, resets and closes the reply dialog, and reloads replies in
 * mode 4 when the reader is on the last page.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.text.TextUtils;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.ToastUtil;
import com.alvolix.util.request.FeedCallback;

import main.java.cn.velrenex.hybcanlendar.dao.ReplyFeed;

import com.android.volley.VolleyError;

class GroupArticleReplyCallback implements FeedCallback {

	final GroupArticalActivity activity;

	GroupArticleReplyCallback(GroupArticalActivity activity) {
		this.activity = activity;
	}

	@Override
	public <T extends BaseFeed> void onSuccess(T feed) {
        activity.isReplying = false;
        activity.replyFeed = (ReplyFeed) feed;
        activity.hideLoading();
        if (activity.replyFeed != null && !TextUtils.isEmpty(activity.replyFeed.msg)) {
            ToastUtil.showLongToast(activity.context, activity.replyFeed.msg);
        }
        if (activity.replyDialog != null) {
            activity.replyDialog.initViews();
            activity.replyDialog.dismiss();
        }
        // Reloads only when currentPage equals maxPage; on any earlier page the list is left as it
        // is.
        if (activity.currentPage == activity.maxPage) {
            activity.loadReplies(4);
        }
	}

	@Override
	public <T extends BaseFeed> void onFailure(T feed) {
		activity.isReplying = false;
		activity.replyFeed = (ReplyFeed) feed;
		activity.hideLoading();
		// Falls back to a fixed failure message when the reply carries no msg.
		if (!TextUtils.isEmpty(activity.replyFeed.msg)) {
			ToastUtil.showLongToast(activity.context,activity.replyFeed.msg);
		} else {
			ToastUtil.showLongToast(activity.context,"发表评论失败");
		}
	}

	@Override
	public void onError(VolleyError error) {
		activity.isReplying = false;
		activity.hideLoading();
		ToastUtil.showLongToast(activity.context,activity.resources.getString(R.string.post_fail));
	}
}
