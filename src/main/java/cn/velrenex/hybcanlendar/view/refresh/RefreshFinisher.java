/*
 * Runs 500 ms after finishRefresh. If a refresh is active, it slides the child back to 0 and the
 * header above the top over 400 ms, then stops the header animation and notifies the listener.
 */
package main.java.cn.velrenex.hybcanlendar.view.refresh;

/**
 * 该Runnable用于Handler发送消息,用于完成下拉刷新的操作
 */
class RefreshFinisher implements Runnable {
    final HybRefreshLayout layout;

    RefreshFinisher(HybRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        // When no refresh is in progress, a posted finish does nothing.
        if (layout.isRefreshing) {
            layout.createAnimatorTranslationY(layout.mChildView, 0, 400);
            layout.createAnimatorTranslationY(layout.mHeadView, 0 - layout.mHeadHeight, 400);
            layout.mHeadView.onComlete(layout);
            if (layout.refreshListener != null) {
                layout.refreshListener.onRefreshComplete();
            }
            layout.isRefreshing = false;
        }
    }
}
