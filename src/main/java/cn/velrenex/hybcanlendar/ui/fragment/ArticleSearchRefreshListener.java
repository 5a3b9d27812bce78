/*
 * Turns the refresh view's gestures into data loads on the article search fragment: a
 * pull-to-refresh calls loadData(1) and a load-more calls loadData(2). The two completion
 * callbacks do nothing.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import main.java.cn.velrenex.hybcanlendar.view.refresh.RefreshListener;

class ArticleSearchRefreshListener implements RefreshListener {
    final ArticleSearchFragment articleSearchFragment;

    ArticleSearchRefreshListener(ArticleSearchFragment articleSearchFragment) {
        this.articleSearchFragment = articleSearchFragment;

    }

    @Override
    public void onRefreshComplete() {


    }

    @Override
    public void onLoadMoreComplete() {

    }

    @Override
    public void onRefresh() {
        articleSearchFragment.loadData(1);

    }

    @Override
    public void onLoadMore() {
        articleSearchFragment.loadData(2);
    }
}
