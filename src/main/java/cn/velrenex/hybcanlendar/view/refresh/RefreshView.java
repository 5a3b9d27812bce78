/*
 * Hooks that HybRefreshLayout calls on its header and footer views. The progress passed to onPull
 * reaches 1.0 at the release threshold for a refresh.
 */
package main.java.cn.velrenex.hybcanlendar.view.refresh;

/**
 * 下拉刷新更多声明的接口 顶部和底部的View都进行实现 设置一些用于刷新的动画
 */

public interface RefreshView {

void onPull(HybRefreshLayout layout, float progress);

void onRelease(HybRefreshLayout layout, float progress);

void onBegin(HybRefreshLayout layout);

void onRefreshing(HybRefreshLayout layout);

void onComlete(HybRefreshLayout layout);
}
