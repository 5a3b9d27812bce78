/*
 * Routes pull-to-refresh gestures to MessageFragment.loadMessages, passing 1 for a pull-down
 * refresh and 2 for a pull-up load-more; the completion hooks do nothing.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import main.java.cn.velrenex.hybcanlendar.view.refresh.RefreshListener;

class MessageRefreshListener implements RefreshListener
{
	final MessageFragment fragment;
	
	MessageRefreshListener(MessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefreshComplete() {}

	@Override
	public void onLoadMoreComplete() {}

	@Override
	public void onRefresh() {
		fragment.loadMessages(1);
	}

	@Override
	public void onLoadMore() {
		fragment.loadMessages(2);
	}
}
