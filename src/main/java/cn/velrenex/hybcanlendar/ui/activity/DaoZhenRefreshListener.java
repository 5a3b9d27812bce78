/*
 * Connects the pull-to-refresh layout to DaoZhenBeiYunActivity: refresh calls loadArticles(1) and
 * load-more calls loadArticles(2). Both completion hooks do nothing.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import main.java.cn.velrenex.hybcanlendar.view.refresh.RefreshListener;

class DaoZhenRefreshListener
    implements RefreshListener
{
    final DaoZhenBeiYunActivity activity;

    DaoZhenRefreshListener(DaoZhenBeiYunActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onLoadMore()
    {
        // FoundLoadCallback appends the results for type 2 and replaces the list for types 0 and
        // 1.
        activity.loadArticles(2);
    }

    @Override
    public void onLoadMoreComplete()
    {
    }

    @Override
    public void onRefresh()
    {
        activity.loadArticles(1);
    }

    @Override
    public void onRefreshComplete()
    {
    }
}
