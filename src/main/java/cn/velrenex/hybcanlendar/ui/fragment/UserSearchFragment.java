/*
 * Searches users by keyword and shows them in a paged list for a GroupSearchActivity. setKeyword
 * stores the term and starts a fresh search. loadUsers sends token, page, limit, keyword and a
 * fixed user flag to the topic search endpoint and passes the mode to UserSearchDataCallback.
 * resetForRefresh and appendUsers then read the feed field to replace or extend the users list,
 * which one FriendListAdapter shows. ButterKnife binds the views in onCreateView before initViews
 * uses them.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.HaoEvent;
import com.alvolix.util.request.FeedRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import main.java.cn.velrenex.hybcanlendar.dao.FriendListBean;
import main.java.cn.velrenex.hybcanlendar.dao.FriendListFeed;
import main.java.cn.velrenex.hybcanlendar.ui.activity.GroupSearchActivity;
import main.java.cn.velrenex.hybcanlendar.ui.adapter.FriendListAdapter;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseHaoFragment;
import main.java.cn.velrenex.hybcanlendar.util.ListUtil;
import main.java.cn.velrenex.hybcanlendar.util.CommonUtils;
import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;
import main.java.cn.velrenex.hybcanlendar.view.refresh.HybRefreshLayout;

public class UserSearchFragment extends BaseHaoFragment {
    public static final int MSG_CODE_3 = 3;
    public static final int MSG_CODE_5 = 5;
    public static final int MSG_CODE_6 = 6;
    public static final int MSG_CODE_7 = 7;

    Activity activity;
    @Bind(R.id.friend_list)
    ListView customListView;


    FriendListAdapter adapter;


    FriendListFeed feed;
    @Bind(R.id.nothing_alert_layout)
    LinearLayout nothing_alert_layout;
    @Bind(R.id.nothing_alerttitle_text)
    TextView nothing_alerttitle_text;

    /**
     * Set only through newInstance; it stays null for a fragment made another way, and loadUsers
     * then skips the setSearchVisible call.
     */
    GroupSearchActivity searchActivity;
    @Bind(R.id.refresh_Layout)
    HybRefreshLayout refresh_Layout;

    ArrayList<FriendListBean> users = new ArrayList<FriendListBean>();


    private int currentPage = 0;

    private int pageLimit = 20;

    /**
     * Starts empty; setKeyword replaces it, and the no-results text quotes it.
     */
    private String keyword = "";

    /**
     * loadUsers resets to the first page for both modes; the value is passed unchanged to
     * UserSearchDataCallback.
     */
    private final int MODE_EMPTY = 0;

    private final int MODE_REFRESH = 1;


    /**
     * Created with the fragment, so it already exists when initViews hands it to
     * FriendListAdapter.
     */
    Handler handler = new UserSearchHandler(this);


    /**
     * The activity is kept in a plain field, so a fragment the system recreates by its default
     * constructor has no searchActivity.
     */
    public static UserSearchFragment newInstance(GroupSearchActivity searchActivity) {
        UserSearchFragment userSearchFragment = new UserSearchFragment();
        userSearchFragment.searchActivity = searchActivity;
        return userSearchFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.friend_list_layout, null);
        activity = getActivity();
        // Binding must come before initViews, which uses refresh_Layout and customListView right
        // away.
        ButterKnife.bind(this, view);
        initViews(view);
        return view;
    }

    /**
     * 初始化
     */
    private void initViews(View view) {
        // Load more is allowed from the start; resetForRefresh later turns it off until a full
        // page arrives.
        refresh_Layout.setCanLoadMore(true);
        refresh_Layout.setLayoutRefreshListener(new UserSearchRefreshListener(this));
        adapter = new FriendListAdapter(activity, users, handler);
        customListView.setAdapter(adapter);
        customListView.setOnItemClickListener(new UserSearchItemClickListener(this));
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // MODE_EMPTY resets currentPage to 0, so each new keyword starts from page 1.
        loadUsers(MODE_EMPTY);
    }

    /**
     * Empties the results and notifies the adapter only if it exists, so calling this before
     * onCreateView just clears the list.
     */
    public void tryLazyLoad() {
        users.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Checks customListView because refresh_Layout and customListView are both bound together by
     * ButterKnife.
     */
    public void onFirstHidden() {
        if (customListView != null) {
            refresh_Layout.finishRefresh();
        }
    }

    void loadUsers(int mode) {
        if (!ListUtil.isNetworkAvailable((Context) activity)) {
            CommonUtils.showShortToast(activity,
                    getResources().getString(R.string.no_net_connet));
            // refresh_Layout is null until ButterKnife binds it, hence the check before finishAll.
            if (refresh_Layout != null) {
                refresh_Layout.finishAll();
            }
            return;
        }
        // Both modes reset to 0, so with pageLimit 20 the request asks for page 1, limit 20; only
        // another mode value would continue from currentPage.
        if (mode == MODE_REFRESH || mode == MODE_EMPTY) {
            // 刷新数据
            currentPage = 0;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accesstoken",
                UserPrefs.getString(activity, "user_accesstoken", ""));
        params.put("page", (currentPage + 1) + "");
        params.put("limit", pageLimit + "");
        params.put("search", keyword);
        // Always sends flag=user together with the keyword, which may be an empty string.
        params.put("flag", "user");
        // Calls setSearchVisible(true) on the host before the request goes out; skipped when
        // newInstance got no activity.
        if (searchActivity != null) {
            searchActivity.setSearchVisible(true);
        }
        FeedRequest.fetchFeed(FriendListFeed.class, activity,
                FeedRequest.buildUrl("api/v1/topic/search"), params,
                new UserSearchDataCallback(this, mode));
    }

    /**
     * Counts the first page as loaded and disables load more; showUsers re-enables it when 20 or
     * more rows came back.
     */
    final void resetForRefresh() {
        refresh_Layout.setCanLoadMore(false);
        currentPage = 1;
        showUsers();
    }

    final void appendUsers() {
        refresh_Layout.finishLoadMore();
        // There are three cases. If rows arrived, the page is counted, the rows appended and load
        // more allowed. An empty list turns load more off. With no feed or data at all, load more
        // stays enabled.
        if (feed != null && feed.data != null && feed.data.size() > 0) {
            currentPage++;
            users.addAll(feed.data);
            adapter.notifyDataSetChanged();
            refresh_Layout.setCanLoadMore(true);
        } else if (feed != null && feed.data != null && feed.data.size() == 0) {
            refresh_Layout.setCanLoadMore(false);
        } else {
            refresh_Layout.setCanLoadMore(true);
        }
    }

    private void showUsers() {
        if (feed != null && feed.data != null && feed.data.size() > 0) {
            // 显示数据
            nothing_alert_layout.setVisibility(View.GONE);
            customListView.setVisibility(View.VISIBLE);
            // users is cleared and refilled in place rather than reassigned, so the reference
            // given to the adapter in initViews is the one updated.
            users.clear();
            users.addAll(feed.data);
            // With pageLimit 20, a first page of 20 rows enables load more, while 19 leaves it off
            // from resetForRefresh.
            if (users.size() >= pageLimit) {
                refresh_Layout.setCanLoadMore(true);
            }
            adapter.notifyDataSetChanged();

        } else {
            // 显示提示
            users.clear();
            // An empty result also clears the old rows, hides the list and shows the empty layout,
            // with the keyword quoted inside the message text.
            adapter.notifyDataSetChanged();
            nothing_alert_layout.setVisibility(View.VISIBLE);
            nothing_alerttitle_text.setText("没有找到和“" + keyword + "“相符的用户");
            customListView.setVisibility(View.GONE);
        }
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

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("UserSearchFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("UserSearchFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
