/*
 * Shows post search results for a keyword in a pull-to-refresh list with an empty-state panel.
 * search stores the keyword and calls loadData, which builds paged request parameters and gives
 * FeedRequest a result callback built on this fragment. feed, resetToFirstPage and appendPage have
 * package access. Both methods read feed, so it must hold the latest response before either one
 * runs. The articles list is given to the adapter once, then cleared or refilled in place and
 * followed by notifyDataSetChanged. page counts the pages already shown and becomes a one-based
 * request number.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.HaoEvent;
import com.alvolix.ui.BaseHaoFragment;
import com.alvolix.util.request.FeedRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.java.cn.velrenex.hybcanlendar.dao.GroupArticleBean;
import main.java.cn.velrenex.hybcanlendar.dao.GroupArticleFeed;
import main.java.cn.velrenex.hybcanlendar.ui.activity.GroupSearchActivity;
import main.java.cn.velrenex.hybcanlendar.ui.adapter.TieZiAdapter;
import main.java.cn.velrenex.hybcanlendar.util.CommonUtils;
import main.java.cn.velrenex.hybcanlendar.util.ListUtil;
import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;
import main.java.cn.velrenex.hybcanlendar.view.refresh.HybRefreshLayout;

public class ArticleSearchFragment extends BaseHaoFragment {
    @Bind(R.id.group_article_list)
    ListView customListView;

    @Bind(R.id.nothing_alert_layout)
    LinearLayout nothing_alert_layout ;

    @Bind(R.id.nothing_alerttitle_text)
    TextView nothing_alerttitle_text ;

    @Bind(R.id.refresh_Layout)
    HybRefreshLayout refresh_Layout ;

    Activity activity ;
    GroupSearchActivity searchActivity ;

    private TieZiAdapter adapter;

    List<GroupArticleBean> articles = new ArrayList<GroupArticleBean>();
    GroupArticleFeed feed ;

    private int page = 0;
    private int pageSize = 20;
    private String keyword = "" ;

    /**
     * Keeps the host search activity so that loadData can call setSearchVisible on it. A fragment
     * made with the plain constructor has null here and skips that call.
     */
    public static ArticleSearchFragment newInstance(GroupSearchActivity searchActivity) {
        ArticleSearchFragment f = new ArticleSearchFragment();
        f.searchActivity = searchActivity ;
        return f;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent. Binding must come before initViews, because
        // initViews uses the bound views at once.
        View view = inflater.inflate(R.layout.group_child_layout_new, null);
        activity = getActivity();
        ButterKnife.bind(this, view);
        initViews(view);
        return view;
    }

    private void initViews(View view){

        refresh_Layout.setCanLoadMore(true);
        refresh_Layout.setLayoutRefreshListener(new ArticleSearchRefreshListener(this));

        customListView.setOnItemClickListener(new ArticleSearchItemClickListener(this));

        adapter = new TieZiAdapter(activity, articles);
        customListView.setAdapter(adapter);
    }

    /**
     * Replaces the keyword even when it is empty. It also re-reads the activity, so a search
     * started before onCreateView still gets a context.
     */
    public void search(String keyword){
        this.keyword = keyword ;
        this.activity = getActivity() ;
        loadData(1);
    }

    public void tryLoadData() {
        // customListView is null until the view is bound, so a call before onCreateView or after
        // unbind does nothing.
        if (customListView != null) {

            refresh_Layout.finishRefresh();

        }
    }

    public void onFirstHide() {
        articles.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    void loadData(final int loadType){

        // Without a network no request is sent. finishAll stops any refresh or load-more indicator
        // that led here, and the null check covers calls made before the view exists.
        if(!ListUtil.isNetworkAvailable(activity)){
            CommonUtils.showShortToast(activity,getResources().getString(R.string.no_net_connet));
            if (refresh_Layout != null) {
                refresh_Layout.finishAll();
            }
            return ;
        }

        // load types 1 and 0 start again from the first page
        if (loadType==1||loadType==0) {
            // Example: a new search calls loadData(1), so page becomes 0 and the request asks for
            // page 1. After resetToFirstPage, page is 1, so a later load of another type asks for
            // page 2.
            page = 0;
        }

        HashMap<String,String> params = new HashMap<>() ;
        params.put("accesstoken",UserPrefs.getString(activity,"user_accesstoken","")) ;
        params.put("page",(page+1)+"");
        params.put("limit",pageSize+"");
        params.put("search",keyword);
        // flag is empty for post search. The article fragment sends "article" to the same
        // endpoint.
        params.put("flag","") ;
        if(searchActivity!=null){
            searchActivity.setSearchVisible(true);
        }
        FeedRequest.fetchFeed(GroupArticleFeed.class, activity, FeedRequest.buildUrl("api/v1/topic/search"), params, new ArticleSearchResultCallback(this, loadType));
    }

    final void resetToFirstPage() {
        // Load more is switched off here, and showResults turns it back on only when a full page
        // came back.
        refresh_Layout.setCanLoadMore(false);

        // reset items
        page = 1;
        showResults();
    }

    final void appendPage() {
        // load more complete
        refresh_Layout.finishLoadMore();

        // load data
        if (feed != null && feed.data != null && feed.data.size() > 0) {
            // page only advances when items arrived, so a load-more that returns nothing asks for
            // the same page number next time.
            page++;
            articles.addAll(feed.data);
            adapter.notifyDataSetChanged();

            refresh_Layout.setCanLoadMore(true);

        } else if (feed != null && feed.data != null && feed.data.size() == 0) {

            // An empty list means there are no further pages, so load more stays off. A null feed
            // or null data leaves it on, so the user can try again.
            refresh_Layout.setCanLoadMore(false);

        } else {

            refresh_Layout.setCanLoadMore(true);
        }
    }

    private void showResults() {
        if(feed != null && feed.data != null && feed.data.size() > 0) {
            nothing_alert_layout.setVisibility(View.GONE);
            articles.clear();
            articles.addAll(feed.data);
            // Example: with pageSize 20, a first page of 20 results enables load more, while 15
            // results leave it off, as resetToFirstPage set it.
            if(articles.size()>=pageSize){
                refresh_Layout.setCanLoadMore(true);
            }
            adapter.notifyDataSetChanged();
            refresh_Layout.setVisibility(View.VISIBLE);
        }else{
            articles.clear();
            adapter.notifyDataSetChanged();
            refresh_Layout.setVisibility(View.GONE);
            // The empty-state message quotes the current keyword back to the user.
            nothing_alerttitle_text.setText("没有找到和“"+keyword+"“相符的帖子");
            nothing_alert_layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Asks FeedRequest to cancel requests for the host activity once the fragment stops.
        FeedRequest.cancelRequests(getActivity(), getActivity());
    }

    /**
     * This fragment inflates and binds its own view in onCreateView. The base-class hooks below
     * are empty bodies, returning null, 0 or false where a value is needed.
     */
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
    protected View getContentView() {
        return null;
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void handleEvent(HaoEvent event) {

    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opens an analytics page session under this name. onPause ends it before the base pause
        // runs.
        MobclickAgent.onPageStart("ArticleSearchFragment");
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("ArticleSearchFragment");
        super.onPause();
    }


}
