/*
 * Turns refresh-layout gestures into gift list page loads: a pull resets page to 1 and reloads it,
 * and reaching the end advances page and loads that page.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import main.java.cn.velrenex.hybcanlendar.view.refresh.RefreshListener;

class GiftCenterRefreshListener implements RefreshListener {

	final GiftCenterActivity activity;

	GiftCenterRefreshListener(GiftCenterActivity activity) {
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
		activity.page = 1;
		activity.loadGiftList(activity.page);
	}

	@Override
	public void onLoadMore() {
		// page is advanced before the request, for example from 2 to 3, and stays there whatever
		// the reply.
		activity.page++;
		activity.loadGiftList(activity.page);
	}
}
