/*
 * Connects the refresh view to loadDiaries: pull-down calls it with 1 and load-more with 2,
 * matching DiaryListCallback's replace and append cases.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import main.java.cn.velrenex.hybcanlendar.view.refresh.RefreshListener;

/**
 * 下拉刷新
 */
class DiaryRefreshListener implements RefreshListener {

    final MyDiaryActivity activity;

    DiaryRefreshListener(MyDiaryActivity activity) {
        this.activity = activity;
    }

    /**
     * The completion hooks do nothing; DiaryListCallback stops the refresh itself.
     */
    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void onLoadMoreComplete() {

    }

    @Override
    public void onRefresh() {
        activity.loadDiaries(1);
    }

    @Override
    public void onLoadMore() {
        activity.loadDiaries(2);
    }
}
