/*
 * Applies a MessageFeed response to MessageFragment, storing the feed on the fragment and toggling
 * the empty layout by status: 1 hides it, anything else shows it. On success with status 1, load
 * types 0 and 1 go through onFirstHidden, hide the progress dialog via handler code 12 and finish
 * the refresh, while type 2 finishes a load-more. Failure and error hide the dialog with code 12
 * and end the refresh indicator; failure toasts the server message when present, and error toasts
 * the generic post-failure string.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.BaseFeed;

import com.alvolix.util.request.FeedCallback;

import main.java.cn.velrenex.hybcanlendar.dao.MessageFeed;
import main.java.cn.velrenex.hybcanlendar.util.CommonUtils;

import com.android.volley.VolleyError;

class MessageResultCallback implements FeedCallback
{
	final MessageFragment fragment;
	final int loadType;
	
	MessageResultCallback(MessageFragment fragment, int loadType) {
		this.fragment = fragment;
		this.loadType = loadType;
	}
	
	@Override
	public <T extends BaseFeed> void onSuccess(T feed) {
		fragment.feed = (MessageFeed) feed;
		if (fragment.feed.status == 1) {
			fragment.emptyLayout.setVisibility(View.GONE);
			if ((loadType == 1) || (loadType == 0)) {
				fragment.onFirstHidden();
				fragment.handler.sendEmptyMessage(12);
				fragment.onRefreshDone();
			} else if (loadType == 2) {
				fragment.onLoadMoreDone();
			}
		} else {
			fragment.emptyLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public <T extends BaseFeed> void onFailure(T feed) {
		fragment.feed = (MessageFeed) feed;
		// Every failure hides the progress dialog and shows the server's message when there is one.
		fragment.handler.sendEmptyMessage(12);
		if ((fragment.feed != null)
				&& (!TextUtils.isEmpty(fragment.feed.msg)))
			CommonUtils.showShortToast(fragment.activity,
					fragment.feed.msg);
		if (fragment.feed.status == 1) {
			fragment.emptyLayout.setVisibility(View.GONE);
		} else {
			fragment.emptyLayout.setVisibility(View.VISIBLE);
		}
		// Failure and error both end the refresh indicator; a failed load-more steps back a page.
		if (loadType == 2)
			fragment.pageIndex--;
		if (fragment.refreshLayout != null)
			fragment.refreshLayout.finishAll();
	}

	@Override
	public void onError(VolleyError error) {
		// For a failed load-more, pageIndex drops by one, e.g. from 3 to 2, the same step
		// onFailure takes.
		if (loadType == 2)
			fragment.pageIndex--;
		fragment.handler.sendEmptyMessage(12);
		if (fragment.refreshLayout != null)
			fragment.refreshLayout.finishAll();
		CommonUtils.showShortToast(fragment.activity, fragment.activity
				.getResources().getString(R.string.post_fail));
	}
}
