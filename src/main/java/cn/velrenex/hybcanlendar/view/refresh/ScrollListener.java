/*
 * Drives load-more for a ListView above API 18. Each scroll callback checks whether the last item
 * is visible. If load-more is enabled and idle, it marks a load as running and calls the
 * listener's onLoadMore directly, without the 500 ms delay used elsewhere.
 */
package main.java.cn.velrenex.hybcanlendar.view.refresh;

import android.util.Log;
import android.widget.AbsListView;

/**
 * 实现listView的滑动监听器，主要是实现加载更多
 */
class ScrollListener implements AbsListView.OnScrollListener {

final HybRefreshLayout layout;

ScrollListener(HybRefreshLayout layout) {
        this.layout = layout;
        }

@Override
public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

@Override
public void onScroll(AbsListView view, int firstVisibleItem,
        int visibleItemCount, int totalItemCount) {
        /**当第一个可见的位置+可见个数等于总个数的时候，说明滑动到底部了**/
        Log.i("onScroll",firstVisibleItem+","+visibleItemCount+","+totalItemCount);
        // With 20 items, first visible 15 and 5 visible, 15+5 equals 20, so the end is reached.
        // The flag then blocks repeats until the reset task posted by finishLoadMore clears it.
        if(layout.canLoadMore&&!layout.isLoadMoreing &&
        (visibleItemCount+firstVisibleItem==totalItemCount)){
        layout.isLoadMoreing = true;
        layout.refreshListener.onLoadMore();
        }
        }
        }
