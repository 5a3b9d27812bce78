/*
 * Shows the user's saved news articles, paged from api/v1/user/collectList, with pull-to-refresh,
 * load-more and an empty-state layout. onCreateView inflates the layout, lets ButterKnife fill the
 * three view fields and calls setupViews. setupViews either shows articles kept from an earlier
 * view again or starts the first load. loadArticles sends the request with a
 * MySaveFoundResultCallback that carries the load type, and onRefreshDone and onLoadMoreDone read
 * the response kept in feed. articles, the adapter and the item click listener share one list, so
 * rows appended by onLoadMoreDone show after notifyDataSetChanged.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.HaoEvent;
import com.alvolix.util.request.FeedRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import main.java.cn.velrenex.hybcanlendar.dao.FoundBean;
import main.java.cn.velrenex.hybcanlendar.dao.FoundFeed;
import main.java.cn.velrenex.hybcanlendar.ui.adapter.HaoYunBaiKeAdapter;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseHaoFragment;
import main.java.cn.velrenex.hybcanlendar.util.CommonUtils;
import main.java.cn.velrenex.hybcanlendar.util.ListUtil;
import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;
import main.java.cn.velrenex.hybcanlendar.view.refresh.HybRefreshLayout;

public class MySaveFoundFragment extends BaseHaoFragment implements SwipeRefreshLayout.OnRefreshListener {
    Activity activity;
    HaoYunBaiKeAdapter adapter;
    @Bind(R.id.found_dayread_article_list)
    ListView customListView;
    @Bind(R.id.nothing_alert_layout)
    RelativeLayout nothing_alert_layout;
    FoundFeed feed;
    @Bind(R.id.refresh_Layout)
    HybRefreshLayout refresh_Layout;
    public static final int REQUEST_REFRESH = 3;
    public static final int REQUEST_LOAD_MORE = 5;
    public static final int REQUEST_DELETE = 6;
    /**
     * Load types; loadArticles resets page only for initType and refreshType, and any other value
     * requests page + 1.
     */
    private final int initType = 0;
    private final int refreshType = 1;
    private final int loadMoreType = 7;
    private final int errorType = 8;
    /**
     * Pages already loaded: reset to 0 by setupViews, set to 1 after a refresh and raised by one
     * for each appended page.
     */
    private int page = 0;
    private int pageSize = 20;
    /**
     * A field of the fragment instance, so it outlives a recreated view and lets setupViews skip
     * the request when it already holds rows.
     */
    List<FoundBean> articles = new ArrayList<>();
    /**
     * Creates a new instance of MySaveFoundFragment.
     */
    public static MySaveFoundFragment tryLazyLoad() {
        MySaveFoundFragment f = new MySaveFoundFragment();
        return f;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViews() {

    }

    /**
     * onCreateView here does not call super and inflates save_founddayread_layout itself, so this
     * returns 0.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onHaoEvent(HaoEvent event) {

    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.save_founddayread_layout, null);
        activity = getActivity();
        // Binding must come before setupViews, which uses refresh_Layout and nothing_alert_layout
        // right away.
        ButterKnife.bind(this, view);
        setupViews(view);
        return view;
    }

    private void setupViews(View view) {
        page = 0;

        /*** 下拉刷新 ***/
        nothing_alert_layout.setVisibility(View.GONE);
        refresh_Layout.setLayoutRefreshListener(new MySaveFoundRefreshListener(this));

        // Rows left from an earlier view are shown again without a request; otherwise the first
        // page is loaded with initType.
        if (articles.size() > 0) {
            showArticles(articles);
        } else {
            loadArticles(initType);
        }
    }

    /**
     * 显示新闻
     *
     * @param list
     */
    private void showArticles(List<FoundBean> list) {
        // A null or empty list keeps the current adapter; onRefreshDone switches between the list
        // and the empty state.
        if (list == null || list.size() <= 0) return;
        // The adapter and the click listener both receive list, so rows appended to it later reach
        // both of them.
        adapter = new HaoYunBaiKeAdapter(activity, list, "found_save");
        customListView.setAdapter(adapter);
        customListView.setOnItemClickListener(new MySaveFoundItemClickListener(this, list ));
    }

    /**
     * 根据type（初始化，刷新，加载更多）加载不同的数据
     *
     * @param type
     */
    void loadArticles(int type) {
        // With no network, both indicators are stopped and no request is sent.
        if (!ListUtil.isNetworkAvailable(activity)) {
            CommonUtils.showShortToast(activity, activity.getResources()
                    .getString(R.string.no_net_connet));
            refresh_Layout.finishRefresh();
            refresh_Layout.finishLoadMore();
            return;
        }
        // Only init and refresh restart from page 1; for load-more page + 1 is the next page, so
        // page 1 sends page=2.
        if (type == refreshType || type == initType) {
            page = 0;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("accesstoken", UserPrefs.getString(activity, "user_accesstoken", ""));
        params.put("page", (page + 1) + "");
        params.put("limit", pageSize + "");
        params.put("type", "news");

        FeedRequest.fetchFeed(FoundFeed.class, activity, FeedRequest.buildUrl("api/v1/user/collectList"), params,
                new MySaveFoundResultCallback(MySaveFoundFragment.this, type));

    }


    /**
     * This satisfies SwipeRefreshLayout.OnRefreshListener and reloads from the first page, while
     * refresh_Layout itself is given a MySaveFoundRefreshListener.
     */
    @Override
    public void onRefresh() {
        loadArticles(refreshType);
    }

    /**
     * 刷新完毕的回调
     */
    final void onRefreshDone() {
        refresh_Layout.finishRefresh();
        refresh_Layout.setCanLoadMore(false);
        // One page is now loaded, so the next load-more requests page 2.
        page = 1;
        if (feed != null && feed.data != null && feed.data.size() > 0) {
            articles = feed.data;
            // Example: 20 rows enable load-more, and 19 or fewer leave it off.
            if (articles.size() < pageSize) {//初始数据<pageSize
                refresh_Layout.setCanLoadMore(false);
            } else {
                refresh_Layout.setCanLoadMore(true);
            }
            showArticles(articles);
        } else {
            // An explicit empty list replaces articles so the empty state shows; a null feed or
            // null data keeps the previous articles.
            if (feed != null && feed.data != null && feed.data.size() == 0) {
                articles = feed.data;
                CommonUtils.showShortToast(activity, "您还没有收藏文章~快去收藏吧~");
            }
            refresh_Layout.setCanLoadMore(false);
        }
        // Visibility follows articles, so with no rows the whole refresh layout is hidden together
        // with the list.
        if (!ListUtil.isEmpty(articles)) {
            nothing_alert_layout.setVisibility(View.GONE);
            refresh_Layout.setVisibility(View.VISIBLE);
        } else {
            nothing_alert_layout.setVisibility(View.VISIBLE);
            refresh_Layout.setVisibility(View.GONE);
        }
    }

    /**
     * 加载更完毕的回调
     */
    final void onLoadMoreDone() {
        refresh_Layout.finishLoadMore();
        if (feed != null && feed.data != null && feed.data.size() > 0) {
            // page advances only for a non-empty page, and load-more stays on only if that page
            // was full: 20 rows keep it on, 8 rows turn it off.
            page++;
            articles.addAll(feed.data);
            adapter.notifyDataSetChanged();
            if (feed.data.size() >= pageSize) {
                refresh_Layout.setCanLoadMore(true);
            } else {
                refresh_Layout.setCanLoadMore(false);
            }
        } else {
            refresh_Layout.setCanLoadMore(false);
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MySaveFoundFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MySaveFoundFragment");
    }

    /**
     * 异步处理
     */
    Handler handler = new MySaveFoundMessageHandler(MySaveFoundFragment.this);

    @Override
    public void onStop() {
        super.onStop();
        // Cancels pending FeedRequest calls registered under the host activity when the fragment
        // stops.
        FeedRequest.cancelRequests(getActivity(), getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
