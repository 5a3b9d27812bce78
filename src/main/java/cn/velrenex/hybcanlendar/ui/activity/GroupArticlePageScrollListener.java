package main.java.cn.velrenex.hybcanlendar.ui.activity;

import main.java.cn.velrenex.hybcanlendar.view.NewCustomListView;

class GroupArticlePageScrollListener implements NewCustomListView.OnScrollPositionListener {
    final GroupArticalActivity activity;

    GroupArticlePageScrollListener(GroupArticalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollPosition(int i) {
        // Header positions count as the first reply. Example: firstPage 3, pageSize 20, position
        // 25 gives (40 + 23) / 20 + 1 = 4.
        if (i < 2) {
            i = 2;
        }
        // The first two list positions are headers, the rest map to replies of the loaded pages
        activity.currentPage = ((activity.firstPage - 1) * activity.pageSize + i - 2) / activity.pageSize + 1;
        activity.page_text.setText(activity.currentPage + "/" + activity.maxPage + "页");
    }
}
