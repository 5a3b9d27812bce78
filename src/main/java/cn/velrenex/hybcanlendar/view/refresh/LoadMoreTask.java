/*
 * Posted 500 ms after soveLoadMoreLogic to ask the listener for more data, and it does nothing
 * when no RefreshListener is set.
 */
package main.java.cn.velrenex.hybcanlendar.view.refresh;

/**
 *用于处理加载更多
 */
class LoadMoreTask implements Runnable {
        final HybRefreshLayout layout;
        LoadMoreTask(HybRefreshLayout layout) {
        this.layout = layout;
        }
        @Override
        public void run() {
        if (layout.refreshListener != null) {
        layout.refreshListener.onLoadMore();
        }
        }
        }
