/*
 * Turns the refresh view's gestures into topic loads on the group child fragment: a
 * pull-to-refresh calls loadTopics(1) and a load-more calls loadTopics(2). The completion
 * callbacks are empty.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import main.java.cn.velrenex.hybcanlendar.view.refresh.RefreshListener;

class NewGroupChildRefreshListener implements RefreshListener {
    final NewGroupChildFragment newGroupChildFragment;

    NewGroupChildRefreshListener(NewGroupChildFragment newGroupChildFragment) {
        this.newGroupChildFragment = newGroupChildFragment;

    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void onLoadMoreComplete() {

    }

    @Override
    public void onRefresh() {
        newGroupChildFragment.loadTopics(1);

    }

    @Override
    public void onLoadMore() {
        newGroupChildFragment.loadTopics(2);
    }
}
