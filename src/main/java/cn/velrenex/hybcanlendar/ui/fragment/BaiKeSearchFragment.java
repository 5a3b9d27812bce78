/*
 * Searches articles by keyword and shows them in a pull-to-refresh list, with an empty-state panel
 * when nothing matches. It mirrors the post search flow: search leads to loadData, which sends a
 * paged request flagged "article" to the topic search endpoint with a result callback built on
 * this fragment. That callback path reaches feed, resetToFirstPage and appendPage through package
 * access, and both methods expect feed to hold the latest response. items is given to
 * HaoYunBaiKeAdapter once and is always cleared or extended in place before notifyDataSetChanged.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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

import main.java.cn.velrenex.hybcanlendar.dao.FoundBean;
import main.java.cn.velrenex.hybcanlendar.dao.FoundFeed;
import main.java.cn.velrenex.hybcanlendar.ui.activity.GroupSearchActivity;
import main.java.cn.velrenex.hybcanlendar.ui.adapter.HaoYunBaiKeAdapter;
import main.java.cn.velrenex.hybcanlendar.util.CommonUtils;
import main.java.cn.velrenex.hybcanlendar.util.ListUtil;
import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;
import main.java.cn.velrenex.hybcanlendar.view.refresh.HybRefreshLayout;

public class BaiKeSearchFragment extends BaseHaoFragment {
    @Bind(R.id.group_article_list)
    ListView group_article_list;

    @Bind(R.id.nothing_alert_layout)
    LinearLayout nothing_alert_layout ;

    @Bind(R.id.nothing_alerttitle_text)
    TextView nothing_alerttitle_text ;

    @Bind(R.id.refresh_Layout)
    HybRefreshLayout refresh_Layout ;

    Activity activity ;
    GroupSearchActivity searchActivity ;

    private HaoYunBaiKeAdapter adapter;

    List<FoundBean> items = new ArrayList<FoundBean>();
    FoundFeed feed ;

    private int page = 0;
    private int pageSize = 20;
    private String keyword = "" ;

    /**
     * The stored search activity lets loadData show the search UI. Without it, that step is
     * skipped.
     */
    public static BaiKeSearchFragment newInstance(GroupSearchActivity searchActivity) {
        BaiKeSearchFragment f = new BaiKeSearchFragment();
        f.searchActivity = searchActivity ;
        return f;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without a parent and binds before initViews, since initViews uses
        // refresh_Layout and group_article_list right away.
        View view = inflater.inflate(R.layout.group_child_layout_new, null);
        activity = getActivity();
        ButterKnife.bind(this, view);
        initViews(view);
        return view;
    }

    private void initViews(View view){

        refresh_Layout.setCanLoadMore(true);
        refresh_Layout.setLayoutRefreshListener(new BaiKeSearchRefreshListener(this));

        group_article_list.setOnItemClickListener(new BaiKeSearchItemClickListener(this));

        // The adapter gets the same items list instance that showResults and appendPage later
        // change, along with the fixed "found_dayread" string.
        adapter = new HaoYunBaiKeAdapter(activity, items,"found_dayread");
        group_article_list.setAdapter(adapter);
    }

    public void search(String keyword){
        // An empty keyword keeps the previous one, so an empty search repeats the last query
        // instead of sending an empty search term.
        if(!TextUtils.isEmpty(keyword)){
            this.keyword = keyword;
        }
        activity = getActivity();
        loadData(1);
    }

    public void tryLoadData() {
        // Both bound views are checked, so this is a no-op before binding or after unbind.
        if (group_article_list != null &&refresh_Layout!=null) {

            refresh_Layout.finishRefresh();

        }
    }

    public void onFirstHide() {
        items.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    void loadData(final int loadType){

        // With no network it shows a toast, stops any running refresh or load-more indicator and
        // returns without a request. The null check allows calls before the view exists.
        if(!ListUtil.isNetworkAvailable(activity)){
            CommonUtils.showShortToast(activity,getResources().getString(R.string.no_net_connet));
            if (refresh_Layout != null) {
                refresh_Layout.finishAll();
            }
            return ;
        }

        // load types 1 and 0 start again from the first page
        if (loadType==1||loadType==0) {
            // Example: search calls loadData(1), so page is set to 0 and "page" is sent as 1. Once
            // resetToFirstPage sets page to 1, a load-more call sends 2.
            page = 0;
        }

        HashMap<String,String> params = new HashMap<>() ;
        params.put("accesstoken",UserPrefs.getString(activity,"user_accesstoken","")) ;
        params.put("page",(page+1)+"");
        params.put("limit",pageSize+"");
        params.put("search",keyword);
        // The "article" flag is the only difference from the post search request to the same
        // endpoint.
        params.put("flag","article") ;
        if(searchActivity!=null){
            searchActivity.setSearchVisible(true);
        }
        FeedRequest.fetchFeed(FoundFeed.class, activity, FeedRequest.buildUrl("api/v1/topic/search"), params, new BaiKeSearchResultCallback(this, loadType));
    }

    final void resetToFirstPage() {
        // Load more starts off for a fresh result set. showResults only re-enables it for a full
        // page.
        refresh_Layout.setCanLoadMore(false);

        // reset items
        page = 1;
        showResults();
    }

    final void appendPage() {
        // load more complete
        refresh_Layout.finishLoadMore();

        // load data
        if (feed != null &&!ListUtil.isEmpty(feed.data)) {
            // Only a non-empty page moves page forward, so an empty reply leaves the next request
            // number unchanged.
            page++;
            items.addAll(feed.data);
            adapter.notifyDataSetChanged();

            refresh_Layout.setCanLoadMore(true);

        } else if (feed != null && feed.data != null && feed.data.isEmpty()) {

            // An empty list ends paging. A null feed or null data falls through to the last
            // branch, which keeps load more on for a retry.
            refresh_Layout.setCanLoadMore(false);

        } else {

            refresh_Layout.setCanLoadMore(true);
        }
    }

    private void showResults() {
        // Any exception while updating the list or the empty-state views is caught and dropped,
        // leaving the views as they were when it was thrown.
        try{
            if(feed != null && !ListUtil.isEmpty(feed.data)) {
                nothing_alert_layout.setVisibility(View.GONE);
                items.clear();
                items.addAll(feed.data);
                // Example: with pageSize 20, 20 articles turn load more on; 12 leave it off, as
                // resetToFirstPage set it.
                if(items.size()>=pageSize){
                    refresh_Layout.setCanLoadMore(true);
                }
                adapter.notifyDataSetChanged();
                refresh_Layout.setVisibility(View.VISIBLE);
            }else{
                items.clear();
                adapter.notifyDataSetChanged();
                refresh_Layout.setVisibility(View.GONE);
                // The no-match message includes the keyword that was searched.
                nothing_alerttitle_text.setText("没有找到和“"+keyword+"“相符的文章");
                nothing_alert_layout.setVisibility(View.VISIBLE);
            }

        }catch (Exception e){

        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Asks FeedRequest to cancel requests tied to the host activity when the fragment stops.
        FeedRequest.cancelRequests(getActivity(), getActivity());
    }

    /**
     * View setup happens in onCreateView, so these base-class hooks are empty or return null, 0 or
     * false.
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
        MobclickAgent.onPageStart("ArticleSearchFragment");
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("ArticleSearchFragment");
        super.onPause();
    }


}
