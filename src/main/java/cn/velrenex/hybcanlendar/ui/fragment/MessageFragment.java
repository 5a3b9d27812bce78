/*
 * Shows a paged list of LetterBean messages from api/v1/user/msgList_new, with pull-to-refresh,
 * load-more, item tap and long-press listeners, and an empty-state layout. onCreateView inflates
 * the layout, and setupViews finds each view by id, attaches the listeners and requests the first
 * page. loadMessages sends list requests with a MessageResultCallback that carries the load type,
 * and deleteMessage sends a delete request with a MessageDeleteCallback. onRefreshDone and
 * onLoadMoreDone read the response kept in feed. pageIndex is advanced before a load-more request
 * and stepped back when no page comes back.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import android.app.Activity;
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
import java.util.Map;

import main.java.cn.velrenex.hybcanlendar.dao.LetterBean;
import main.java.cn.velrenex.hybcanlendar.dao.MessageFeed;
import main.java.cn.velrenex.hybcanlendar.ui.adapter.MessageNewAdapter;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseHaoFragment;
import main.java.cn.velrenex.hybcanlendar.util.CommonUtils;
import main.java.cn.velrenex.hybcanlendar.util.ListUtil;
import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;
import main.java.cn.velrenex.hybcanlendar.view.IphoneDialog;
import main.java.cn.velrenex.hybcanlendar.view.refresh.HybRefreshLayout;

public class MessageFragment extends BaseHaoFragment {


    public static final int REQUEST_DELETE_MESSAGE = 11;
    public static final int REQUEST_ALERT = 12;
    List<LetterBean> letters = new ArrayList<>();
    Activity activity;
    private ListView messageList;
    HybRefreshLayout refreshLayout;
    MessageNewAdapter adapter;
    MessageFeed feed;
    RelativeLayout emptyLayout;
    private TextView emptyTitle;
    IphoneDialog dialog;
    /**
     * Zero-based index of the last requested page; each request sends pageIndex + 1.
     */
    int pageIndex = 0;
    private int pageSize = 20;
    /**
     * The Handler is bound to the looper of the thread that constructs the fragment, and it passes
     * its messages to MessageHandlerCallback.
     */
    Handler handler = new Handler(new MessageHandlerCallback(this));

    /**
     * Creates a new instance of MessageFragment.
     */
    public static MessageFragment tryLazyLoad() {
        MessageFragment f = new MessageFragment();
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
     * onCreateView here does not call super and inflates msg_fragment_layout itself, so this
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
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // setupViews must run next, because every view field is assigned there and the first
        // request is started there.
        View view = inflater.inflate(R.layout.msg_fragment_layout, null);
        activity = getActivity();
        setupViews(view);
        return view;
    }


    private void setupViews(View view) {
        refreshLayout = (HybRefreshLayout) view.findViewById(R.id.refresh_Layout);
        // 下拉刷新，上拉加载，通过下面监听实现
        refreshLayout.setLayoutRefreshListener(new MessageRefreshListener(MessageFragment.this));

        emptyLayout = (RelativeLayout) view.findViewById(R.id.nothing_alert_layout);
        emptyTitle = (TextView) view.findViewById(R.id.nothing_alerttitle_text);
        emptyTitle.setText("暂时没有提醒哦");

        messageList = (ListView) view.findViewById(R.id.my_message_list);

        messageList.setOnItemClickListener(new MessageItemClickListener(MessageFragment.this));

        messageList.setOnItemLongClickListener(new MessageItemLongClickListener(MessageFragment.this));

        // Type 0 starts from the first page.
        loadMessages(0);
    }

    /***
     * 删除消息
     **/
    final void deleteMessage(String msgid) {
        // Sends the message id with the user's access token; the outcome goes to
        // MessageDeleteCallback, and the list is not changed here.
        Map<String, String> params = new HashMap<String, String>();
        params.put("accesstoken", UserPrefs.getString(activity,
                "user_accesstoken", ""));
        params.put("id", msgid);
        FeedRequest.fetchFeed(MessageFeed.class, activity, FeedRequest.buildUrl("api/v1/user/message/del"), params,
                new MessageDeleteCallback(MessageFragment.this));

    }


    public void onFirstHidden() {
        // messageList is set only in setupViews, so this skips the call before the view exists.
        if (messageList != null) {
            refreshLayout.finishRefresh();
        }

    }

    void loadMessages(int type) {
        // With no network, both indicators are stopped and no request is sent, so pageIndex is not
        // touched either.
        boolean isNetworkAvailable = ListUtil.isNetworkAvailable(activity);
        if (!isNetworkAvailable) {
            CommonUtils.showShortToast(activity, getResources().getString(
                    R.string.no_net_connet));
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        } else {
            // 0、1：从第一页重新加载；2：加载下一页
            switch (type) {
                case 0:
                    pageIndex = 0;
                    break;
                case 1:
                    pageIndex = 0;
                    break;
                case 2:
                    // Raised before the request, and onLoadMoreDone steps it back if no page
                    // arrives; from 0 this sends page=2.
                    pageIndex++;
                    break;
                // Any other type keeps pageIndex and requests the same page again.
                default:
                    break;
            }

            Map<String, String> params = new HashMap<String, String>();
            params.put("accesstoken", UserPrefs.getString(activity,
                    "user_accesstoken", ""));
            params.put("page", (pageIndex + 1) + "");
            params.put("limit", pageSize + "");
            params.put("diaryalert", "1");
            FeedRequest.fetchFeed(MessageFeed.class, activity, FeedRequest.buildUrl("api/v1/user/msgList_new"), params,
                    new MessageResultCallback(MessageFragment.this, type));
        }
    }

    final void onRefreshDone() {
        // Load-more stays off unless showMessages finds a full first page.
        refreshLayout.setCanLoadMore(false);
        showMessages();

    }

    final void onLoadMoreDone() {
        refreshLayout.finishLoadMore();
        if (feed != null && !ListUtil.isEmpty(feed.data)) {
            //新动态
            // letters is the list the adapter was built on, so the new rows show after
            // notifyDataSetChanged.
            letters.addAll(feed.data);
            adapter.notifyDataSetChanged();
            refreshLayout.setCanLoadMore(true);
        } else if (feed != null && feed.data != null && feed.data.size() == 0) {
            // An empty list from the server means there are no further pages, so load-more is
            // turned off and pageIndex keeps the index of that empty page.
            refreshLayout.setCanLoadMore(false);
        } else {
            // The page was not received, so step back to request it again on the next pull.
            pageIndex--;
            // Example: a load-more from pageIndex 0 raises it to 1; if feed is null it returns to
            // 0, and the next pull sends page=2 again.
            refreshLayout.setCanLoadMore(true);
        }
    }

    /*** 显示数据 ***/
    private void showMessages() {
        // letters becomes the response list, which the new adapter shows and load-more appends to;
        // 20 rows enable load-more and fewer rows leave it off.
        if (feed != null && feed.data != null && feed.data.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            letters = feed.data;
            if (letters.size() >= pageSize) {
                refreshLayout.setCanLoadMore(true);
            }
            adapter = new MessageNewAdapter(activity, letters);
            messageList.setAdapter(adapter);
        } else {
            // An empty or missing response shows the empty-state layout, and the list and its
            // current adapter are left as they are.
            emptyLayout.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void onStop() {
        super.onStop();
        // Cancels pending FeedRequest calls registered under the host activity when the fragment
        // stops.
        FeedRequest.cancelRequests(getActivity(), getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics start and end calls are paired by this page name in onResume and onPause.
        MobclickAgent.onPageStart("MessageFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MessageFragment");
    }
}
