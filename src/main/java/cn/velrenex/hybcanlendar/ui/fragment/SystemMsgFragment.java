/*
 * Shows system messages in a paged list with pull refresh. initViews wires the refresh layout and
 * the list to SystemMsgRefreshListener and SystemMsgItemClickListener and loads the first page.
 * loadMessages sends page and limit with the access token and passes the mode on to
 * SystemMsgDataCallback. resetForRefresh and appendMessages read the feed field, which must be set
 * before they run. The first replaces the list and adapter through showMessages; the second
 * appends rows and adjusts load more.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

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

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.HaoEvent;
import com.alvolix.util.request.FeedRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.java.cn.velrenex.hybcanlendar.dao.SystemMsgBean;
import main.java.cn.velrenex.hybcanlendar.dao.SystemMsgFeed;
import main.java.cn.velrenex.hybcanlendar.ui.adapter.SystemMsgAdapter;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseHaoFragment;
import main.java.cn.velrenex.hybcanlendar.util.CommonUtils;
import main.java.cn.velrenex.hybcanlendar.util.ListUtil;
import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;
import main.java.cn.velrenex.hybcanlendar.view.refresh.HybRefreshLayout;

public class SystemMsgFragment extends BaseHaoFragment {
    public static final int MSG_TYPE_SYSTEM = 11;
    public static final int MSG_TYPE_REPLY = 12;

    private ListView listView;

    HybRefreshLayout refreshLayout;


    SystemMsgAdapter adapter;


    SystemMsgFeed feed;


    RelativeLayout emptyLayout;
    private TextView emptyTitleView;
    /**
     * loadMessages resets the page for both modes; the mode value only travels on to
     * SystemMsgDataCallback.
     */
    private final int MODE_REFRESH = 0;
    private final int MODE_LOAD_MORE = 1;

    List<SystemMsgBean> messages = new ArrayList<SystemMsgBean>();

    Activity activity;

    /**
     * Counts the pages already shown; each request asks for currentPage + 1.
     */
    private int currentPage = 0;

    private int pageLimit = 20;

    /**
     * Only creates and returns a new fragment with no arguments; loading starts later, in
     * onCreateView.
     */
    public static SystemMsgFragment tryLazyLoad() {
        SystemMsgFragment systemMsgFragment = new SystemMsgFragment();
        return systemMsgFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so no container supplies layout params for the root view.
        View view = inflater.inflate(R.layout.msg_fragment_layout, null);
        activity = getActivity();
        initViews(view);
        return view;

    }

    private void initViews(View view) {
        refreshLayout = (HybRefreshLayout) view.findViewById(R.id.refresh_Layout);
        refreshLayout.setLayoutRefreshListener(new SystemMsgRefreshListener(this));

        emptyLayout = (RelativeLayout) view
                .findViewById(R.id.nothing_alert_layout);
        emptyTitleView = (TextView) view.findViewById(R.id.nothing_alerttitle_text);
        emptyTitleView.setText("暂时没有通知哦");

        listView = (ListView) view.findViewById(R.id.my_message_list);
        listView.setOnItemClickListener(new SystemMsgItemClickListener(this));
        // The first load passes MODE_LOAD_MORE, which loadMessages also treats as a reset to page
        // 0.
        loadMessages(MODE_LOAD_MORE);
    }

    /**
     * Checks listView because refreshLayout and listView are both assigned only once initViews has
     * run.
     */
    public void onFirstHidden() {
        if (listView != null) {
            refreshLayout.finishRefresh();
        }
    }

    void loadMessages(int mode) {
        // With no network, both the refresh and load-more indicators are stopped so the layout
        // does not stay in a loading state.
        if (!ListUtil.isNetworkAvailable((Context) activity)) {
            CommonUtils.showShortToast(activity,
                    getResources().getString(R.string.no_net_connet));
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        // Both known modes set currentPage to 0, so the request asks for page 1 with limit 20;
        // only some other mode value would request currentPage + 1.
        if (mode == MODE_LOAD_MORE || mode == MODE_REFRESH) {
            // 刷新数据
            currentPage = 0;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accesstoken", UserPrefs.getString(activity,
                "user_accesstoken", ""));
        // Evaluated left to right as integer addition first, so 0 + 1 gives "1", not "01".
        params.put("page", currentPage + 1 + "");
        params.put("limit", pageLimit + "");
        FeedRequest.fetchFeed(SystemMsgFeed.class, activity,
                FeedRequest.buildUrl("api/v1/user/system_msg"), params,
                new SystemMsgDataCallback(this, mode));
    }

    /**
     * Marks one page as shown and turns load more off; showMessages turns it back on only when the
     * first page is full.
     */
    final void resetForRefresh() {
        refreshLayout.setCanLoadMore(false);
        currentPage = 1;
        showMessages();
    }

    final void appendMessages() {
        refreshLayout.finishLoadMore();
        // There are three cases. If rows arrived, the page is counted, the rows appended and load
        // more allowed. An empty list turns load more off. With no feed or data at all, load more
        // stays enabled.
        if (feed != null && feed.data != null && feed.data.size() > 0) {
            currentPage++;
            messages.addAll(feed.data);
            // adapter is created only in showMessages, so this path expects a page to have been
            // shown first.
            adapter.notifyDataSetChanged();
            refreshLayout.setCanLoadMore(true);
        } else if (feed != null && feed.data != null && feed.data.size() == 0) {
            refreshLayout.setCanLoadMore(false);
        } else {
            refreshLayout.setCanLoadMore(true);
        }
    }

    private void showMessages() {
        // With no data, the empty layout is shown, but the list and its adapter are left as they
        // were.
        if (feed != null && feed.data != null && feed.data.size() > 0) {
            // 显示数据
            emptyLayout.setVisibility(View.GONE);
            // The field now points at the feed's own list object, and a new adapter is built
            // around it.
            messages = feed.data;
            // With pageLimit 20, a first page of 20 or more rows enables load more; fewer rows
            // leave it off, as resetForRefresh set it.
            if (messages.size() >= pageLimit) {
                refreshLayout.setCanLoadMore(true);
            }
            adapter = new SystemMsgAdapter(activity, messages);
            listView.setAdapter(adapter);

        } else {
            // 显示提示
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SystemMsgFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SystemMsgFragment");
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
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
        // Cancels pending feed requests keyed on the activity when the fragment stops.
        FeedRequest.cancelRequests(getActivity(), getActivity());
    }

    Handler handler = new SystemMsgHandler(this);

}
