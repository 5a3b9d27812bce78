/*
 * Shows a paged list of accounts, either those a user follows or that user's fans, chosen by the
 * intent's flag. initTitleViews reads the flag and optional user id, attaches an adapter over the
 * activity-owned friends list, and starts the first request. requestFriends sends a 1-based page
 * number and a limit of 20 to the follower or fans endpoint and passes its mode to
 * FriendListFeedCallback. onRefreshFinished and onLoadMoreFinished read the feed field, so it must
 * hold the latest response before either runs. Because friends is changed in place, a notify call
 * is enough to update the adapter.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.HaoEvent;
import com.alvolix.util.request.FeedRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import main.java.cn.velrenex.hybcanlendar.dao.FriendListBean;
import main.java.cn.velrenex.hybcanlendar.dao.FriendListFeed;
import main.java.cn.velrenex.hybcanlendar.ui.adapter.FriendListAdapter;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseAppCompatActivity;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseTitleActivity;
import main.java.cn.velrenex.hybcanlendar.util.Constants;
import main.java.cn.velrenex.hybcanlendar.util.ListUtil;
import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;
import main.java.cn.velrenex.hybcanlendar.view.refresh.HybRefreshLayout;

/**
 * 我的粉丝或者我的关注
 */
public class FriendListActivity extends BaseTitleActivity {
    // 0代表关注列表   其他代表粉丝列表
    private int fromFlag = 0;
    /**
     * getStringExtra returns null when the extra is absent; TextUtils.isEmpty treats null as
     * empty, so the uid parameter is then left out.
     */
    public String uid = "";
    /**
     * Counts pages already loaded. A request asks for currentPage + 1, so after one page the next
     * load-more asks for page 2.
     */
    private int currentPage = 0;
    /**
     * Sent as the page limit and also used as the threshold that turns load-more on after a
     * refresh.
     */
    private int pageSize = 20;
    /**
     * Owned by the activity and given to the adapter, so it must be modified in place and never
     * reassigned.
     */
    private ArrayList<FriendListBean> friends = new ArrayList<FriendListBean>();
    public static final int TYPE_FANS = 5;
    public static final int TYPE_FOLLOW = 3;
    public static final int TYPE_OTHER = 6;
    public static final String KEY_FROM_FLAG = "friend_from_flag";
    public static final String KEY_USER_ID = "user_id";
    public static final int REQUEST_CODE_FRIEND = 7;

    @Bind(R.id.refresh_Layout)
    HybRefreshLayout refresh_Layout;
    @Bind(R.id.friend_list)
    ListView friend_list;
    FriendListFeed feed;
    FriendListAdapter adapter;

    /**
     * Given to the adapter, so messages it sends are handled on the main thread by
     * FriendListMessageHandler.
     */
    private Handler handler = new Handler(new FriendListMessageHandler(this));

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getTransitionMode() {
        return null;
    }

    @Override
    protected boolean isTranslucent() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean needsToolbar() {
        return false;
    }

    @Override
    protected void onHaoEvent(HaoEvent event) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.friend_list_layout;
    }

    @Override
    protected void readExtras(Bundle extras) {
    }

    @Override
    protected View getLoadingTarget() {
        return refresh_Layout;
    }

    @Override
    protected void initView() {
        initTitleViews();
    }

    private void initTitleViews() {
        // A missing extra defaults to 0, which selects the follow list and its title.
        fromFlag = getIntent().getIntExtra(KEY_FROM_FLAG, 0);
        uid = getIntent().getStringExtra(KEY_USER_ID);
        if (fromFlag == 0) {
            setTitleText("关注");
        } else {
            setTitleText("粉丝");
        }
        adapter = new FriendListAdapter((Activity) context, friends, handler);
        friend_list.setAdapter(adapter);
        refresh_Layout.setLayoutRefreshListener(new FriendListRefreshListener(this));
        // Mode 0 is the initial load, the only mode that shows the full loading indicator.
        requestFriends(0);
    }

    /**
     * currentPage becomes 1 even when the response is empty. Rows are replaced only when data
     * arrives, so an empty reply keeps the old rows. Load-more is turned on only for a full page:
     * 20 rows turn it on, 13 leave it off.
     */
    final void onRefreshFinished() {
		refresh_Layout.finishRefresh();
        refresh_Layout.setCanLoadMore(false);
        currentPage = 1;
        boolean canLoadMore = false;
        if (feed != null && !ListUtil.isEmpty(feed.data)) {
            friends.clear();
            friends.addAll(feed.data);
            if (friends.size() >= pageSize) {
                canLoadMore = true;
            }
            refreshAdapter(friends);
        }
        refresh_Layout.setCanLoadMore(canLoadMore);
    }

    /**
     * Any non-empty page is appended and load-more stays on, even when it is short. For example, a
     * 7-row page keeps load-more on, and the following empty response turns it off.
     */
    final void onLoadMoreFinished() {
        refresh_Layout.finishLoadMore();
        if (feed == null || ListUtil.isEmpty(feed.data)) {
            refresh_Layout.setCanLoadMore(false);
        } else {
            currentPage++;
            friends.addAll(feed.data);
            adapter.notifyDataSetChanged();
            refresh_Layout.setCanLoadMore(true);
        }
    }

    /**
     * 获取关注或粉丝列表，0为首次加载，1为刷新
     */

    final void requestFriends(final int t) {
        // Without a network, no request is sent. A loading state with a retry listener is shown,
        // and any running refresh or load-more indicator is stopped.
        if (!ListUtil.isNetworkAvailable(context)) {
            showLoadingWithListener(new FriendListClickListener(this));
			refresh_Layout.finishAll();
            return;
        } else {
            // Modes 0 and 1 restart at page 1; any other mode keeps currentPage and so requests
            // the next page.
            if (t == 0 || t == 1) {
                currentPage = 0;
            }
        }
        if (t == 0) {
            showLoadingNoText();
        }
        HashMap param = new HashMap();
        param.put("accesstoken", UserPrefs.getString(context, "user_accesstoken", ""));
        if (!TextUtils.isEmpty(uid)) {
            param.put("uid", uid);
        }
        param.put("page", (currentPage + 1) + "");
        param.put("limit", pageSize + "");
        // Flag 0 selects the follower endpoint; any other value selects the fans endpoint,
        // matching the title choice.
        String url = this.fromFlag == 0 ? FeedRequest.buildUrl("api/v1/user_rel/list/follower") : FeedRequest.buildUrl("api/v1/user_rel/list/fans");
        FeedRequest.fetchFeed(FriendListFeed.class, context, url, param, new FriendListFeedCallback(this, t));

    }
    /**
     * An empty or null list skips the notify call, so the adapter is left unchanged.
     */
    private void refreshAdapter(ArrayList<FriendListBean> list) {
        if (list != null && list.size() > 0) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // While Constants.isFriendListUnloaded is set, every resume refreshes the list, including
        // the first resume right after initView's request.
        if (Constants.isFriendListUnloaded) {
            requestFriends(1);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Requests still pending when the screen stops are cancelled. A later resume reloads only
        // when isFriendListUnloaded is set.
        FeedRequest.cancelRequests(this, this);
    }


}
