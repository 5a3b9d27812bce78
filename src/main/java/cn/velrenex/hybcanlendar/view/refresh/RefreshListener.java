/*
 * Callbacks the layout uses to start a refresh or a load-more and to report that each has
 * finished.
 */
package main.java.cn.velrenex.hybcanlendar.view.refresh;

/**
 * 刷新的监听器 用于处理刷新或者加载更多需要实现的接口
 */

public interface RefreshListener {
    void onRefreshComplete();

    void onLoadMoreComplete();

    void onRefresh();

    void onLoadMore();
}
