/*
 * Pull-to-refresh listener for the reply list. At page 1 or below it clamps currentPage to 1 and
 * loads with mode 0; on any later page it loads with mode 1.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import main.java.cn.velrenex.hybcanlendar.view.NewCustomListView;

class GroupArticlePagerListener implements NewCustomListView.OnRefreshListener {
    final GroupArticalActivity activity;

    GroupArticlePagerListener(GroupArticalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (activity.currentPage <= 1) {
            activity.currentPage = 1;
            activity.loadReplies(0);
        } else {
            activity.loadReplies(1);
        }
    }
}
