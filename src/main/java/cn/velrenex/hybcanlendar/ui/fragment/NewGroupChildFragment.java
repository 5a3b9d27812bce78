/*
 * Shows the post list for one tab of a circle (QuanZiBean), with a header of circle details and a
 * member ranking grid on the "all" tab only. setupViews attaches the header and a TieZiAdapter
 * over articles, then requests the first page through loadTopics. loadTopics sends paging, tab and
 * circle parameters to api/v1/topics_new and passes the loadType to NewGroupDataCallback.
 * onRefreshComplete and onLoadMoreComplete read the shared feed: a refresh replaces the list
 * through updateList, while a load-more appends to cachedArticles. articles is the list the
 * adapter holds, so it is cleared and refilled but never reassigned.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.velrenex.hybcanlendar.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alvolix.mode.HaoEvent;
import com.alvolix.util.JsonUtils;
import com.alvolix.util.request.FeedRequest;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.java.cn.velrenex.hybcanlendar.dao.GroupArticleBean;
import main.java.cn.velrenex.hybcanlendar.dao.QuanZiBean;
import main.java.cn.velrenex.hybcanlendar.dao.QuanZiFeed;
import main.java.cn.velrenex.hybcanlendar.ui.activity.QuanZiActivity;
import main.java.cn.velrenex.hybcanlendar.ui.adapter.PaiHangHengAdapter;
import main.java.cn.velrenex.hybcanlendar.ui.adapter.TieZiAdapter;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseHaoFragment;
import main.java.cn.velrenex.hybcanlendar.util.Constants;
import main.java.cn.velrenex.hybcanlendar.util.ListUtil;
import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;
import main.java.cn.velrenex.hybcanlendar.view.refresh.HybRefreshLayout;

public class NewGroupChildFragment extends BaseHaoFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * These are loadType values. TYPE_INIT resets paging, while TYPE_LOAD_MORE keeps page so that
     * the next page is requested. loadTopics also treats 0 and 1 as restarts.
     */
    public static final int TYPE_INIT = 3;
    public static final int TYPE_REFRESH = 5;
    public static final int TYPE_LOAD_MORE = 6;
    public static final int TYPE_HEADER = 7;
    public static final int TYPE_RESET = 8;
    /**
     * Static flag shared by every instance. When it is true, the first instance to resume reloads
     * with loadType 1 and clears it.
     */
    public static boolean needRefresh = false;
    private final int TAB_ALL = 0;
    private final int TAB_NEWEST = 1;
    ImageView groupChangeView;
    /**
     * 头部
     **/
    private ImageView arrowView;
    private SimpleDraweeView logoView;
    private TextView nameText, introText, pregnantCountText;
    private GridView rankGrid;
    private PaiHangHengAdapter rankAdapter;
    Activity activity;
    private ListView listView;
    private HybRefreshLayout refreshLayout;
    private View headerView;
    TieZiAdapter adapter;
    List<GroupArticleBean> articles = new ArrayList<>(); // 页面数据
    List<GroupArticleBean> cachedArticles = new ArrayList<>(); // 缓存数据
    /**
     * Holds the most recent response. It starts as an empty QuanZiFeed rather than null.
     */
    QuanZiFeed feed = new QuanZiFeed();
    /**
     * Zero-based count of pages shown; requests send page + 1.
     */
    private int page = 0;
    private int pageSize = 20;
    String tab = "all";
    /**
     * Set to 1 once the header view has been added.
     */
    int headerShown=0;
    // 圈子
    QuanZiBean quanZi = new QuanZiBean();
    Handler handler = new Handler(new NewGroupMessageCallback(this));

    /**
     * tab and quanZi are stored only in fields, not in the arguments Bundle.
     */
    public static NewGroupChildFragment newInstance(String tab, QuanZiBean quanZi) {
        NewGroupChildFragment fragment = new NewGroupChildFragment();
        fragment.tab = tab;
        fragment.quanZi = quanZi;
        return fragment;
    }

    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.group_child_layout_new, null);
        activity = getActivity();
        setupViews(view);
        return view;
    }

    private void setupViews(View view) {
        refreshLayout = (HybRefreshLayout) view.findViewById(R.id.refresh_Layout);
        refreshLayout.setLayoutRefreshListener(new NewGroupChildRefreshListener(this));
        listView = (ListView) view.findViewById(R.id.group_article_list);
        // Only the "all" tab gets the circle header. It is added before setAdapter, as ListView
        // requires on older Android versions.
        if ("all".equals(tab)) {
            headerView = LayoutInflater.from(activity).inflate(R.layout.item_group_activity_head, null, false);
            listView.addHeaderView(headerView);
            headerShown=1;
        }
        adapter = new TieZiAdapter(activity, articles);
        listView.setAdapter(adapter);
        // The cache is read before the network request, so a cached first page can appear while
        // the request runs.
        loadCache();
        loadTopics(0);
    }

    /**
     * Does nothing on tabs without a header. Otherwise it looks up the header views, fills the
     * name, title and avatar from quanZi, builds the rank grid over the current feed.members and
     * wires the three click listeners. updateHeader must come after this, because it uses these
     * lookups.
     */
    final void onFirstHidden() {
        if (headerView == null) {
            return;
        }
        arrowView = (ImageView) headerView.findViewById(R.id.iv_jiantou);
        nameText = (TextView) headerView.findViewById(R.id.tv_group_name);
        nameText.setText(quanZi.getName());
        introText = (TextView) headerView.findViewById(R.id.tv_group_jieshao);
        introText.setText(quanZi.getTitle());
        pregnantCountText = (TextView) headerView.findViewById(R.id.tv_huaiyunrenshu);
        logoView = (SimpleDraweeView) headerView.findViewById(R.id.iv_logo);
        logoView.setImageURI(Uri.parse(quanZi.getAvatar()));
        rankAdapter = new PaiHangHengAdapter(activity, feed.members);
        rankGrid = (GridView) headerView.findViewById(R.id.gv_pahang);
        rankGrid.setAdapter(rankAdapter);
        groupChangeView = (ImageView) headerView.findViewById(R.id.iv_group_change);
        groupChangeView.setOnClickListener(new NewGroupChildJoinClickListener(this));
        headerView.findViewById(R.id.v_paihang).setOnClickListener(new NewGroupRankClickListener(this));
        headerView.findViewById(R.id.ll_group).setOnClickListener(new NewGroupDetailClickListener(this));
        updateHeader();
    }

    /**
     * Leaves groupChangeView hidden and arrowView visible. When huaiyun_count is positive, the
     * count is shown and the intro line is replaced by a fixed label; when it is 0, the circle
     * title set in onFirstHidden stays.
     */
    private void updateHeader() {
        groupChangeView.setVisibility(View.GONE);
        arrowView.setVisibility(View.GONE);
        arrowView.setVisibility(View.VISIBLE);
        if (feed.huaiyun_count > 0) {
            pregnantCountText.setVisibility(View.VISIBLE);
            pregnantCountText.setText("" + feed.huaiyun_count);
            introText.setText("已怀孕人数");
        }
        rankAdapter.notifyDataSetChanged();
    }

    private void loadCache() {
        String json = "";
        // When cached JSON is present, it is parsed into feed and shown as page 1 with load-more
        // off.
        if (!TextUtils.isEmpty(json)) {
            feed = JsonUtils.fromJson2(json, QuanZiFeed.class);
            if (!ListUtil.isEmpty(feed.data)) {
                refreshLayout.setCanLoadMore(false);
                page = 1;
                updateList();
            }
        }
    }

    void loadTopics(int loadType) {
        // loadType 0 and 1 restart at page 0. loadType 0 on the "newest" tab also shows a progress
        // dialog unless QuanZiActivity.isRefreshNeeded is set.
        if (loadType == 0 || loadType == 1) {
            page = 0;
            if (loadType == 0 && "newest".equals(tab) && !QuanZiActivity.isRefreshNeeded) {
                showProgressDialog();
            }
        }
        if (loadType == TYPE_INIT) {
            page = 0;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "" + (page + 1));
        params.put("limit", "" + pageSize);
        // The "is_hospital" tab is sent as tab "all" with is_hospital "1". Every other tab is sent
        // unchanged with is_hospital "0".
        params.put("tab", tab.equals("is_hospital") ? "all" : tab);
        params.put("q", "");
        params.put("is_hospital", tab.equals("is_hospital") ? "1" : "0");
        params.put("quanzi_id", "" + quanZi.get_id());
        params.put("t_id", "");
        params.put("accesstoken", UserPrefs.getString(activity, "user_accesstoken", ""));
        // For any loadType, t_id is the id of the last article currently shown, provided the list
        // is non-empty and that id is not empty.
        if (!ListUtil.isEmpty(articles) && !TextUtils.isEmpty(articles.get(articles.size() - 1).id)) {
            params.put("t_id", articles.get(articles.size() - 1).id);
        }
        FeedRequest.fetchFeed(QuanZiFeed.class, activity, FeedRequest.buildUrl("api/v1/topics_new"), params, new NewGroupDataCallback(this,loadType));
    }

    final void onRefreshComplete() {
        // Load-more is switched off first so that updateList alone decides whether it comes back
        // on. page becomes 1 for the page just shown.
        refreshLayout.finishRefresh();
        refreshLayout.setCanLoadMore(false);
        page = 1;
        updateList();
    }

    /**
     * Appends a further page. For example, with 20 items shown, a response of 20 makes
     * cachedArticles 40 long, which is then copied into articles, and page goes from 1 to 2. An
     * empty response turns load-more off and leaves page unchanged.
     */
    final void onLoadMoreComplete() {
        refreshLayout.finishLoadMore();
        if (feed != null && feed.data != null && feed.data.size() > 0) {
            page++;
            cachedArticles.addAll(feed.data);
            articles.clear();
            articles.addAll(cachedArticles);
            adapter.notifyDataSetChanged();
            refreshLayout.setCanLoadMore(true);
            // Posts a "positioncall" HaoEvent on the default EventBus while the article_double_tap
            // preference is still 0.
            if (UserPrefs.getInt(activity, "article_double_tap", 0) == 0) {
                HaoEvent evb = new HaoEvent("positioncall");
                EventBus.getDefault().post(evb);
            }
        } else {
            refreshLayout.setCanLoadMore(false);
        }
    }

    private void updateList() {
        if (feed != null && feed.data != null && feed.data.size() > 0) {
            // cachedArticles becomes the response list, and articles gets a copy so the adapter
            // keeps its own list. Load-more is on only for a full page of at least pageSize items.
            cachedArticles = feed.data;
            if (cachedArticles.size() >= pageSize) {
                refreshLayout.setCanLoadMore(true);
            } else {
                refreshLayout.setCanLoadMore(false);
            }
            articles.clear();
            articles.addAll(cachedArticles);
            adapter.notifyDataSetChanged();
            // Scrolls back to the first row, which is the header on the "all" tab.
            listView.setSelection(0);
            listView.setOnItemClickListener(new NewGroupItemClickListener(this));

        } else {
            refreshLayout.setCanLoadMore(false);
        }
    }

    /**
     * Scrolls to the top when items are shown, then reloads from the first page with TYPE_INIT.
     */
    public void tryLazyLoad() {
        if (listView != null && !ListUtil.isEmpty(articles)) {
            listView.setSelection(0);
        }
        loadTopics(TYPE_INIT);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Either condition reloads with loadType 1, and when both hold, two requests are sent.
        // Constants.isGroupFollowChanged is not cleared here.
        if (Constants.isGroupFollowChanged && "all".equals(tab)) {
            loadTopics(1);
        }
        if (needRefresh) {
            loadTopics(1);
            needRefresh = false;
        }
        // The analytics page name includes the tab, for example "GroupFragmentall".
        MobclickAgent.onPageStart("GroupFragment" + tab);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("GroupFragment" + tab);
    }

    /**
     * These base-class hooks are left empty or return null, 0 or false.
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
    public void onRefresh() {
        loadTopics(1);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Asks FeedRequest to cancel requests, passing the host activity as both arguments.
        FeedRequest.cancelRequests(getActivity(), getActivity());
    }
}
