/*
 * Receives the result of one friend-list request and closes whichever loading indicator that
 * request used, chosen by the load mode fixed at construction. Mode 0 pairs with the full-screen
 * loading view, mode 1 with pull-to-refresh and mode 2 with load-more. A success stores the feed
 * on the activity before either finish hook runs.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.request.FeedCallback;

import main.java.cn.velrenex.hybcanlendar.dao.FriendListFeed;
import main.java.cn.velrenex.hybcanlendar.util.Constants;

import com.android.volley.VolleyError;

class FriendListFeedCallback implements FeedCallback {

	final FriendListActivity activity;
	/**
	 * Only 0, 1 and 2 have meaning here; any other value skips both success hooks, and on failure
	 * it counts as a refresh-layout load.
	 */
	final int loadMode;

	FriendListFeedCallback(FriendListActivity activity, int loadMode) {
		this.activity = activity;
		this.loadMode = loadMode;
	}

	@Override
	public <T extends BaseFeed> void onSuccess(T feed) {
		// Stored before onRefreshFinished or onLoadMoreFinished is called, so the new feed is
		// already in place when they run.
		activity.feed = (FriendListFeed) feed;
		// Any successful response clears the friend-list-unloaded flag, whatever the load mode.
		Constants.isFriendListUnloaded = false;
		if (loadMode == 0
				|| loadMode == 1) {
			if (loadMode == 0) {
				activity.hideLoading();
			}else{
				activity.refresh_Layout.finishAll();
			}
			activity.onRefreshFinished();
		} else if (loadMode == 2) {
			activity.onLoadMoreFinished();
		}
	}

	@Override
	public <T extends BaseFeed> void onFailure(T feed) {
		activity.hideLoadingDialogDelayed();
		if (loadMode == 0) {
			activity.hideLoading();
		} else {
			activity.refresh_Layout.finishAll();
		}
	}

	@Override
	public void onError(VolleyError error) {
		activity.hideLoadingDialogDelayed();
		if (loadMode == 0) {
			activity.hideLoading();
		} else {
			activity.refresh_Layout.finishAll();
		}
	}
}
