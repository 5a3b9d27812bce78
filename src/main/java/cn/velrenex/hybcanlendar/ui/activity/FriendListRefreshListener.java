/*
 * Turns refresh-layout gestures into friend list loads: a pull requests mode 1 and reaching the
 * end requests mode 2, while the two completion callbacks do nothing.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import main.java.cn.velrenex.hybcanlendar.view.refresh.RefreshListener;

class FriendListRefreshListener implements RefreshListener {

	final FriendListActivity activity;

	FriendListRefreshListener(FriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefreshComplete() {

	}

	@Override
	public void onLoadMoreComplete() {

	}

	@Override
	public void onRefresh() {
		activity.requestFriends(1);
	}

	@Override
	public void onLoadMore() {
		activity.requestFriends(2);
	}
}
