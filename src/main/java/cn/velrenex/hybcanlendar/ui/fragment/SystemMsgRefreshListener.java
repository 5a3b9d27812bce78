/*
 * Turns the refresh view's gestures into message loads on the system message fragment: refresh
 * calls loadMessages(1) and load-more calls loadMessages(2). The completion callbacks are empty.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import main.java.cn.velrenex.hybcanlendar.view.refresh.RefreshListener;

class SystemMsgRefreshListener implements RefreshListener {
    final SystemMsgFragment systemMsgFragment;

    SystemMsgRefreshListener(SystemMsgFragment systemMsgFragment) {
        this.systemMsgFragment = systemMsgFragment;

    }

    @Override
    public void onRefreshComplete() {
    }

    @Override
    public void onLoadMoreComplete() {
    }

    @Override
    public void onRefresh() {

        systemMsgFragment.loadMessages(1);

    }

    @Override
    public void onLoadMore() {
        systemMsgFragment.loadMessages(2);
    }
}
