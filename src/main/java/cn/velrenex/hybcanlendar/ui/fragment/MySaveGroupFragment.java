/*
 * Shows one of three personal post lists for the user identified by the stored access token,
 * chosen by an integer type: collected posts (0), posts written (1) or replies (2). onCreateView
 * binds the views with ButterKnife. setupViews then sets the empty-state texts, installs the
 * refresh listener and requests the first page through loadData(int). loadData picks the endpoint
 * by type and hands the response to a listener that receives the loadType. tryLazyLoad and
 * onFirstHidden read the shared feed field: the first shows a first page through updateList, the
 * second appends a further page, and both use page and pageSize to decide whether more can be
 * loaded.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.HaoEvent;
import com.alvolix.util.request.FeedRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.java.cn.velrenex.hybcanlendar.dao.GroupArticleBean;
import main.java.cn.velrenex.hybcanlendar.dao.GroupArticleFeed;
import main.java.cn.velrenex.hybcanlendar.ui.adapter.TieZiAdapter;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseHaoFragment;
import main.java.cn.velrenex.hybcanlendar.util.CommonUtils;
import main.java.cn.velrenex.hybcanlendar.util.ListUtil;
import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;
import main.java.cn.velrenex.hybcanlendar.view.refresh.HybRefreshLayout;

public class MySaveGroupFragment extends BaseHaoFragment {
    /**
     * setupViews and loadData switch on 0, 1 and 2. A type outside those values gets no
     * empty-state text and sends no request.
     */
    public static final int TYPE_COLLECT = 3;
    public static final int TYPE_TOPIC = 5;
    public static final int TYPE_REPLY = 6;
    /**
     * These are loadType values for loadData(int). Both reset page to 0, so every request made
     * with them asks for page 1.
     */
    private final int PAGE_FIRST = 0;
    private final int PAGE_NEXT = 1;
    private final int STATE_EMPTY = 7;
    private final int STATE_LOADED = 8;
    GroupArticleFeed feed;
    @Bind(R.id.save_article_list)
    ListView customListView;
    List<GroupArticleBean> articles = new ArrayList<>();
    TieZiAdapter adapter;
    @Bind(R.id.refresh_Layout)
    HybRefreshLayout refresh_Layout;
    /**
     * Zero-based count of loaded pages. The request sends page + 1, so page 0 asks the server for
     * page 1.
     */
    private int page = 0;
    private int pageSize = 20;
    private int type=0;
    Activity activity;
    @Bind(R.id.nothing_alerttitle_text)
    TextView nothing_alerttitle_text;
    @Bind(R.id.nothing_alertcontent_text)
    TextView nothing_alertcontent_text;
    @Bind(R.id.nothing_alert_layout)
    RelativeLayout nothing_alert_layout;
    Handler handler = new MySaveGroupHandler(this);

    /**
     * type is stored only in the field, not in the arguments Bundle. An instance the system
     * recreates through the no-argument constructor therefore has type 0.
     */
    public static MySaveGroupFragment newInstance(int type) {
        MySaveGroupFragment fragment = new MySaveGroupFragment();
        fragment.type = type;
        return fragment;
    }

    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.save_artical_layout, null);
        activity = getActivity();
        // Binding must come before setupViews, because setupViews reads the bound fields. activity
        // is set first because loadData uses it for the request and the preferences.
        ButterKnife.bind(this, view);
        setupViews(view);
        return view;
    }

    private void setupViews(View view) {
        // The empty-state layout starts hidden. tryLazyLoad shows it when the first page has no
        // data.
        nothing_alert_layout.setVisibility(View.GONE);
        switch (type){
            case 0:
                nothing_alerttitle_text.setText("你还没有收藏过帖子");
                nothing_alertcontent_text.setText("点击帖子顶部“...”即可收藏哦");
                break;
            case 1:
                nothing_alerttitle_text.setText("你还没有发过贴");
                nothing_alertcontent_text.setText("赶紧去圈子，发表处女贴吧~");
                break;
            case 2:
                nothing_alerttitle_text.setText("你还没有回过贴哦");
                nothing_alertcontent_text.setText("赶紧去圈子，消灭零回复吧~");
                break;
        }
        refresh_Layout.setLayoutRefreshListener(new MySaveGroupRefreshListener(this));
        loadData(PAGE_FIRST);
    }

    final void loadData(int loadType) {
        // When CommonUtils.isSupportedDevice fails, this shows the no_net_connet string, ends both
        // the refresh and load-more indicators so neither stays active, and sends nothing.
        if (!CommonUtils.isSupportedDevice((Context) activity)) {
            CommonUtils.showShortToast(activity, activity.getResources().getString(R.string.no_net_connet));
            refresh_Layout.finishRefresh();
            refresh_Layout.finishLoadMore();
            return;
        }
        // PAGE_FIRST and PAGE_NEXT both restart at page 0. Any other loadType keeps the current
        // page; for example, page 2 is sent as "3".
        if (loadType == PAGE_FIRST || loadType == PAGE_NEXT) {
            page = 0;
        }
        HashMap<String, String> params = new HashMap<>();
        // 添加必要参数
        params.put("accesstoken", UserPrefs.getString(activity, "user_accesstoken", ""));
        params.put("page", "" + (page + 1));
        params.put("limit", "" + pageSize);
        // Type 0 calls collectList. Types 1 and 2 share list_topics and differ only in the type
        // parameter and the listener class.
        switch (type){
            case 0:
                FeedRequest.fetchFeed(GroupArticleFeed.class, activity, FeedRequest.buildUrl("api/v1/user/collectList"), params, new MySaveGroupFeedListener(this,loadType));
                break;
            case 1:
                params.put("type","topic");
                FeedRequest.fetchFeed(GroupArticleFeed.class, activity, FeedRequest.buildUrl("api/v1/user/list_topics"), params, new MySaveGroupFeedListenerB(this,loadType));
                break;
            case 2:
                params.put("type","reply");
                FeedRequest.fetchFeed(GroupArticleFeed.class, activity, FeedRequest.buildUrl("api/v1/user/list_topics"), params, new MySaveGroupFeedListenerC(this,loadType));
                break;
        }
    }

    final void tryLazyLoad() {
        refresh_Layout.finishRefresh();
        refresh_Layout.setCanLoadMore(false);
        // page becomes 1 (the value of PAGE_NEXT), so one page counts as loaded.
        page = PAGE_NEXT;
        // Shows the list when the response has items and the empty-state layout otherwise,
        // including when feed is null.
        if (feed != null && !ListUtil.isEmpty(feed.data)) {
            customListView.setVisibility(View.VISIBLE);
            nothing_alert_layout.setVisibility(View.GONE);
        } else {
            customListView.setVisibility(View.GONE);
            nothing_alert_layout.setVisibility(View.VISIBLE);
        }
        updateList();
    }

    /**
     * Appends a further page. page grows by one for each non-empty response and load-more stays
     * on; an empty or missing response turns load-more off. This relies on updateList having
     * already created adapter, since it only notifies it.
     */
    final void onFirstHidden() {
        refresh_Layout.finishLoadMore();
        if (feed != null && feed.data != null && feed.data.size() > 0) {
            page++;
            articles.addAll(feed.data);
            adapter.notifyDataSetChanged();
            refresh_Layout.setCanLoadMore(true);
        } else {
            refresh_Layout.setCanLoadMore(false);
        }
    }

    /**
     * articles is replaced by the response list itself, and a new TieZiAdapter is built on it.
     * Load-more is enabled only for a full page: 20 items turn it on, 13 turn it off. An empty
     * list leaves the views as they are, and a null feed or data turns load-more off.
     */
    private void updateList() {
        if (feed != null && feed.data != null && feed.data.size() > 0) {
            articles = feed.data;
            if (articles.size() >= pageSize) {
                refresh_Layout.setCanLoadMore(true);
            } else {
                refresh_Layout.setCanLoadMore(false);
            }
            adapter = new TieZiAdapter(activity, articles);
            customListView.setAdapter(adapter);
            customListView.setOnItemClickListener(new MySaveGroupItemClickListener(this));
        } else if (feed != null && feed.data != null && feed.data.size() == 0) {
            switch (type) {
                default:
                    break;
            }
        } else {
            refresh_Layout.setCanLoadMore(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page start to Umeng analytics; onPause reports the matching end under the
        // same name.
        MobclickAgent.onPageStart("MySaveGroupFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MySaveGroupFragment");
    }

    /**
     * These base-class hooks are left empty or return null, 0 or false. This fragment inflates its
     * view and starts loading in onCreateView instead.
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
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViews() {

    }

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
    public void onStop() {
        super.onStop();
        // Asks FeedRequest to cancel requests, passing the host activity as both arguments.
        FeedRequest.cancelRequests(getActivity(), getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
