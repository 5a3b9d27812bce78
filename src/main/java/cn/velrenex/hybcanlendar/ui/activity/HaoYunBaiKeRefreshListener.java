/*
 * Refresh listener for the HaoYunBaiKeActivity list. Pull-to-refresh loads data with type 1 and
 * load-more with type 2, while both completion events do nothing.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import main.java.cn.velrenex.hybcanlendar.view.refresh.RefreshListener;

class HaoYunBaiKeRefreshListener implements RefreshListener {
    final HaoYunBaiKeActivity activity;

    HaoYunBaiKeRefreshListener(HaoYunBaiKeActivity activity) {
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
        activity.loadData(1);
    }

    @Override
    public void onLoadMore() {
        activity.loadData(2);
    }
}
