/*
 * Refresh listener for the group tag list. A pull-to-refresh reloads groups with mode 1, while
 * load-more and both completion events do nothing.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import main.java.cn.velrenex.hybcanlendar.view.refresh.RefreshListener;

class GroupTagRefreshListener implements RefreshListener {
    final GroupTagActivity activity;

    GroupTagRefreshListener(GroupTagActivity activity) {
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
        activity.loadGroups(1);
    }

    @Override
    public void onLoadMore() {
    }
}
