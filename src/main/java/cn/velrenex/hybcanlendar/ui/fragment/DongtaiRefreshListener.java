/*
 * Routes pull-to-refresh gestures to DongtaiFragment.loadFeed, passing 1 for a pull-down refresh
 * and 2 for a pull-up load-more; the completion hooks do nothing.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import main.java.cn.velrenex.hybcanlendar.view.refresh.RefreshListener;

class DongtaiRefreshListener implements RefreshListener
{
	final DongtaiFragment fragment;
	
	DongtaiRefreshListener(DongtaiFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onRefreshComplete() {}

	@Override
	public void onLoadMoreComplete() {}

	@Override
	public void onRefresh() {
		this.fragment.loadFeed(1);
	}

	@Override
	public void onLoadMore() {
		this.fragment.loadFeed(2);
	}
}
