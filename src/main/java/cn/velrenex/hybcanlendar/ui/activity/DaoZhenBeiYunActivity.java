/*
 * Shows a paged list of articles in one of two categories, chosen by an extra, with
 * pull-to-refresh and load-more. initView sets the title and the adapter and starts the first
 * load. loadArticles turns a refresh mode into a page number and a cache choice and requests that
 * page, and onRefreshComplete ends the matching loading indicator. articles is the list handed to
 * the adapter.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.HaoEvent;
import com.alvolix.util.request.FeedRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.java.cn.velrenex.hybcanlendar.dao.FoundBean;
import main.java.cn.velrenex.hybcanlendar.dao.FoundFeed;
import main.java.cn.velrenex.hybcanlendar.ui.adapter.HaoYunBaiKeAdapter;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseAppCompatActivity;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseTitleActivity;
import main.java.cn.velrenex.hybcanlendar.util.ListUtil;
import main.java.cn.velrenex.hybcanlendar.view.refresh.HybRefreshLayout;

public class DaoZhenBeiYunActivity extends BaseTitleActivity {

    @Bind(R.id.refresh_Layout)
    HybRefreshLayout refresh_Layout;
    @Bind(R.id.lv_baike)
    ListView lv_baike;
    HaoYunBaiKeAdapter adapter;
    List<FoundBean> articles = new  ArrayList<>();
    /**
     * Default category. readExtras replaces it with the extra's value, which is null if the extra
     * is absent.
     */
    private String articleType = "found_guide";

    /**
     * 1-based page of the last request. Load-more increments it before the request is sent.
     */
    int currentPage = 1;
    public static String ARTICLE_TYPE_KEY = "wenzhang_type";

    @Override
    protected boolean needsToolbar() {
        return false;
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    protected View getLoadingTarget() {
        return refresh_Layout;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_baike;
    }

    @Override
    protected boolean isTranslucent() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getTransitionMode() {
        return null;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void readExtras(Bundle extras) {
        articleType = extras.getString(ARTICLE_TYPE_KEY);
    }

    @Override
    protected void initView() {
        // Any value other than "found_guide", null included, gets the second title.
        if ("found_guide".equals(articleType)) {
            setTitleText("导诊贴士");
        } else {
            setTitleText("备孕技巧");
        }

        refresh_Layout.setLayoutRefreshListener(new DaoZhenRefreshListener(this));
        adapter = new HaoYunBaiKeAdapter(context,articles, articleType);
        lv_baike.setOnItemClickListener(new DaoZhenItemClickListener(this));
        lv_baike.setAdapter(adapter);
        loadArticles(0);
    }

     /**
     * Load article data.
     * refreshMode: 0 = first load, 1 = pull to refresh, 2 = load more.
     */
     final void loadArticles(int refreshMode) {
         // Worked example: the first load requests page 1 and allows the cache. Two load-mores
         // then request pages 2 and 3 from the network, and a pull-to-refresh starts again at page
         // 1. Any other mode keeps the current page and skips the cache.
         boolean useCache;
         switch (refreshMode) {
             case 0:
                currentPage = 1;
                useCache = true;
                 break;
             case 1:
                 // With no network no request is sent, so the refresh indicator is closed and a
                 // toast shown here before returning.
                 if (!ListUtil.isNetworkAvailable(context)) {
                     refresh_Layout.finishRefresh();
                     showToastReturnNull(resources.getString(R.string.no_net_connet));
                     return;
                 }
                 //取得的是当前触发刷新是的第一页数据
                 currentPage = 1;
                 useCache = false;
                 break;
             case 2:
                 if (!ListUtil.isNetworkAvailable(context)) {
                     refresh_Layout.finishLoadMore();
                     showToastReturnNull(resources.getString(R.string.no_net_connet));
                     return;
                 }
                 currentPage += 1;
                useCache = false;
                 break;
             default:
                useCache = false;
                 break;
         }

        HashMap<String, String> params = new HashMap<String, String>();
        // Each page asks for up to 20 items. The category appears in the path segment, in the tab
        // parameter and as the argument ahead of useCache.
        params.put("page", "" + currentPage);
        params.put("limit", "20");

        params.put("tab", articleType);
        FeedRequest.fetchCachedFeed(FoundFeed.class, context,
                FeedRequest.buildUrl("api/v1/news/", new String[]{articleType}), params,
                articleType, useCache, new FoundLoadCallback(this, refreshMode));
     }

     /**
      * Ends the indicator for the mode values used by loadArticles. 0 hides the initial loading
      * view, 1 stops pull-to-refresh and 2 stops load-more; other values do nothing.
      */
     final void onRefreshComplete(int refreshMode) {
         switch (refreshMode) {
             case 0:
                 hideLoading();
                 break;
             case 1:
                 refresh_Layout.finishRefresh();
                 break;
             case 2:
               refresh_Layout.finishLoadMore();
                 break;
             default:
                 break;
         }
     }
    @Override
    protected void onHaoEvent(HaoEvent event) {
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
