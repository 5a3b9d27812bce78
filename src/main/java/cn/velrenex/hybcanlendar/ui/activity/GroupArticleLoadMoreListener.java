/*
 * Load-more listener for the reply list that asks the activity to load replies with mode 2 each
 * time the list requests more.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import main.java.cn.velrenex.hybcanlendar.view.NewCustomListView;

class GroupArticleLoadMoreListener implements NewCustomListView.OnLoadMoreListener {
    final GroupArticalActivity activity;

    GroupArticleLoadMoreListener(GroupArticalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadReplies(2);
    }
}
