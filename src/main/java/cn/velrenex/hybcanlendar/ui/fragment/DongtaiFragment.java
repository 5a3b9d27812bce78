/*
 * Shows a paged list of UserGroupBean entries from api/v1/user_rel/dongtai, with pull-to-refresh,
 * load-more and an empty-state layout. onCreateView inflates the layout and lets ButterKnife fill
 * the three view fields. initViews4 then installs a DongtaiRefreshListener and starts the first
 * load. loadFeed sends the request with a DongtaiResultCallback that carries the request type, and
 * onRefreshDone and onLoadMoreDone read the response kept in feed. page counts the pages already
 * shown and is sent as page + 1, so it advances only after a page has arrived.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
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

import main.java.cn.velrenex.hybcanlendar.dao.DongtaiFeed;
import main.java.cn.velrenex.hybcanlendar.dao.UserGroupBean;
import main.java.cn.velrenex.hybcanlendar.ui.adapter.UserGroupListAdapter;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseHaoFragment;
import main.java.cn.velrenex.hybcanlendar.util.CommonUtils;
import main.java.cn.velrenex.hybcanlendar.util.ListUtil;
import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;
import main.java.cn.velrenex.hybcanlendar.view.refresh.HybRefreshLayout;

public class DongtaiFragment extends BaseHaoFragment {


    public static final int REQUEST_REFRESH = 3;
    public static final int REQUEST_LOAD_MORE = 5;
    public static final int REQUEST_DELETE = 6;
    DongtaiFeed feed;
    List<UserGroupBean> groups = new ArrayList<>();
    Activity activity;
    UserGroupListAdapter adapter;
    @Bind(R.id.dongtai_list)
    ListView customListView;
    @Bind(R.id.nothing_alert_layout)
    RelativeLayout nothing_alert_layout;
    @Bind(R.id.refresh_Layout)
    HybRefreshLayout refresh_Layout;
    /**
     * Request types passed to loadFeed and on to DongtaiResultCallback; loadFeed treats only
     * initType and refreshType specially, so any other value requests page + 1.
     */
    private final int initType = 0;
    private final int refreshType = 1;
    private final int loadMoreType = 7;
    private final int errorType = 8;
    /**
     * Number of pages already loaded: 0 before the first page, set to 1 by onRefreshDone and
     * raised by one for each non-empty load-more.
     */
    private int page = 0;
    /**
     * Sent as limit; showFeed enables load-more only when the first page returns at least this
     * many rows.
     */
    private int pageSize = 20;
    /*** 异步处理 ***/
    Handler handler = new DongtaiMessageHandler(DongtaiFragment.this);

    /**
     * Creates a new instance of DongtaiFragment.
     */
    public static DongtaiFragment tryLazyLoad() {
        DongtaiFragment f = new DongtaiFragment();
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
     * onCreateView here does not call super and inflates dongtai_layout itself, so this returns 0.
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

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dongtai_layout, null);
        activity = getActivity();
        ButterKnife.bind(this, view);
        initViews4();
        return view;
    }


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

    private void initViews4() {
        nothing_alert_layout.setVisibility(View.GONE);

        //下拉刷新
        refresh_Layout.setLayoutRefreshListener(new DongtaiRefreshListener(DongtaiFragment.this));

        // The first load uses initType, which also shows the progress dialog.
        loadFeed(initType);
    }


    public void onFirstHidden() {
        // customListView is non-null only after ButterKnife has bound the view, so this check
        // keeps refresh_Layout from being used before onCreateView.
        if (customListView != null) {
            refresh_Layout.finishRefresh();
        }

    }

    void loadFeed(int requestType) {
        // With no network, both the refresh and the load-more indicators are stopped so the
        // gesture does not keep spinning, and no request is sent.
        if (!ListUtil.isNetworkAvailable(activity)) {
            CommonUtils.showShortToast(activity, activity.getResources().getString(R.string.no_net_connet));
            refresh_Layout.finishRefresh();
            refresh_Layout.finishLoadMore();
            return;
        }
        // Init and refresh restart from the first page; load-more leaves page unchanged, so page +
        // 1 is the next page not yet shown.
        if (requestType == initType || requestType == refreshType) {
            page = 0;
            if (requestType == initType) {
                showProgressDialog();
            }
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("accesstoken", UserPrefs.getString(activity, "user_accesstoken", ""));
        // Server pages count from 1. With page 0 this sends page=1, and after one loaded page a
        // load-more sends page=2.
        params.put("page", (page + 1) + "");
        params.put("limit", pageSize + "");
        FeedRequest.fetchFeed(DongtaiFeed.class, activity, FeedRequest.buildUrl("api/v1/user_rel/dongtai"), params, new DongtaiResultCallback(this ,requestType));
    }

    /*** 刷新完成 ***/
    final void onRefreshDone() {
        refresh_Layout.finishRefresh();
        // Load-more is switched off here, and showFeed turns it back on only for a full first
        // page.
        refresh_Layout.setCanLoadMore(false);
        // One page is now shown, so the next load-more asks for page 2.
        page = 1;
        showFeed();

    }

    /*** 加载更多完成 ***/
    final void onLoadMoreDone() {
        refresh_Layout.finishLoadMore();
        // A non-empty page is appended to groups, the list the adapter was built on, so
        // notifyDataSetChanged shows it. An empty or missing page ends load-more.
        if (feed != null && feed.data != null && feed.data.size() > 0) {
            //新动态
            page++;
            groups.addAll(feed.data);
            adapter.notifyDataSetChanged();
            refresh_Layout.setCanLoadMore(true);
        } else {
            refresh_Layout.setCanLoadMore(false);
        }

    }

    /*** 显示数据 ***/
    private void showFeed() {
        if (feed != null && feed.data != null && feed.data.size() > 0) {

            // groups becomes the response list itself, which the new adapter and later load-more
            // appends then share.
            groups = feed.data;
            // Example: 20 rows with pageSize 20 enable load-more, while 12 rows leave it off
            // because onRefreshDone already turned it off.
            if (groups.size() >= pageSize) {
                refresh_Layout.setCanLoadMore(true);
            }

            // The adapter takes an ArrayList, so feed.data must be one at runtime for this cast to
            // succeed.
            adapter = new UserGroupListAdapter(activity, (ArrayList<UserGroupBean>) groups);
            customListView.setAdapter(adapter);

            customListView.setVisibility(View.VISIBLE);
            nothing_alert_layout.setVisibility(View.GONE);
        } else {
            nothing_alert_layout.setVisibility(View.VISIBLE);
            customListView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts analytics page tracking; onPause ends it under the same name, and the two names
        // must match.
        MobclickAgent.onPageStart("DongtaiFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("DongtaiFragment");
    }


}
