/*
 * Pull-to-refresh hooks for the ranking list. A refresh reloads ranks in mode 1, so
 * RankingFeedCallback ends the refresh indicator. Completion hides the loading dialog, and
 * load-more does nothing.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import main.java.cn.velrenex.hybcanlendar.view.refresh.RefreshListener;

class RankingRefreshListener implements RefreshListener {
    final PaiHangActivity activity;

    RankingRefreshListener(PaiHangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onLoadMoreComplete() {

    }

    @Override
    public void onRefresh() {
        activity.loadRank(1);
    }

    @Override
    public void onRefreshComplete() {
        activity.hideLoadingDialogDelayed();
    }
}
