/*
 * Posted 100 ms after finishLoadMore to clear isLoadMoreing, so a new load-more can start only
 * after that delay.
 */
package main.java.cn.velrenex.hybcanlendar.view.refresh;

/**
 * 重置加载更多的状态
 */
class LoadMoreResetTask implements Runnable {
        final HybRefreshLayout layout;
        LoadMoreResetTask(HybRefreshLayout layout) {
        this.layout = layout;
        }
        @Override
        public void run() {
        layout.isLoadMoreing = false;
        }
        }
