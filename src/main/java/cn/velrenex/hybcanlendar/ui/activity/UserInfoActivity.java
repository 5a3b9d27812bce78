/*
 * Shows a user's profile: avatar, name, follow and fan counts, and a paged list of followed
 * topics, with buttons to follow, unfollow, block, unblock and report that user. initTitleViews
 * builds the views, routes every click to onClick and calls loadData(0). loadData requests page
 * currentPage + 1 from the user_rel/detail endpoint through UserInfoLoadCallback. refreshUserInfo
 * and onLoadMoreSuccess read the response held in userInfoFeed to rebuild or extend groups, the
 * list behind groupAdapter. Follow, block and report requests each go through their own callback
 * class, and updateFollowState changes the counts locally.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velrenex.hybcanlendar.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alvolix.mode.BaseFeed;
import com.alvolix.mode.HaoEvent;
import com.alvolix.util.ToastUtil;
import com.alvolix.util.request.FeedRequest;
import com.alvolix.widget.DefaultDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import main.java.cn.velrenex.hybcanlendar.dao.FriendListBean;
import main.java.cn.velrenex.hybcanlendar.dao.UserGroupBean;
import main.java.cn.velrenex.hybcanlendar.dao.UserInfoFeed;
import main.java.cn.velrenex.hybcanlendar.ui.adapter.UserGroupListAdapter;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseAppCompatActivity;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseTitleActivity;
import main.java.cn.velrenex.hybcanlendar.util.AppHelper;
import main.java.cn.velrenex.hybcanlendar.util.CommonUtils;
import main.java.cn.velrenex.hybcanlendar.util.Constants;
import main.java.cn.velrenex.hybcanlendar.util.ListUtil;
import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;
import main.java.cn.velrenex.hybcanlendar.view.BottomListDialog;
import main.java.cn.velrenex.hybcanlendar.view.CustomListView;

public class UserInfoActivity extends BaseTitleActivity implements View.OnClickListener {
    private CustomListView listView;
    /**
     * Latest detail response; refreshUserInfo and onLoadMoreSuccess check it and its data for
     * null, but updateFollowState does not.
     */
    UserInfoFeed userInfoFeed;
    private UserGroupListAdapter groupAdapter;
    /**
     * Pages already shown; loadData asks for currentPage + 1, so 0 requests page 1.
     * refreshUserInfo resets it to 1, and onLoadMoreSuccess adds 1 only for a non-empty page.
     */
    private int currentPage = 0;
    /**
     * Sent as limit; a first page with at least this many topics enables load-more.
     */
    private int pageSize = 20;
    /**
     * The same instance is handed to groupAdapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private ArrayList<UserGroupBean> groups = new ArrayList<UserGroupBean>();
    public static final String USER_ID_KEY = "user_id";
    /**
     * Profile owner's id from the USER_ID_KEY extra; empty, or equal to the stored "user_id", is
     * treated as the viewer's own profile.
     */
    public String userId = "";
    private String userName = "";
    SimpleDraweeView headImage;
    private TextView userNameText, followText, fansText;
    private LinearLayout leftBtnLayout, shareLayout, followLayout, fansLayout;
    private LinearLayout sendMsgLayout, addFriendLayout, cancelAddFriendLayout;
    private RelativeLayout bottomBtnLayout;
    private View bottomBtnLine;
    /**
     * Set to this in initView and used as the Context for prefs, requests, intents and dialogs.
     */
    UserInfoActivity activity;
    private TextView editMyInfoText;
    private View noThingsView;
    BaseFeed baseFeed;
    /**
     * Wall-clock milliseconds at which the latest loadData request was sent.
     */
    long lastRequestTime;

    /**
     * Options offered while myShield is 0.
     */
    private String[] shareOptions = new String[]{"屏蔽", "举报"};
    BottomListDialog shareDialog;

    /**
     * Options offered instead when myShield is non-zero.
     */
    private String[] moreOptions = new String[]{"取消屏蔽", "举报"};
    BottomListDialog moreDialog;
    BottomListDialog reportDialog;
    /**
     * reportUser sends reportReasons[type], so type must be 0 to 4.
     */
    private String[] reportReasons = new String[]{"广告欺诈", "骚扰谩骂", "淫秽色情", "反动政治", "其他原因"};

    /**
     * is_shield from master_info; when it is 1, the message button shows a toast.
     */
    private int isShieldedByMaster;
    /**
     * my_shield from master_info; 0 selects shareOptions and the shield/add endpoint, and any
     * other value selects moreOptions and shield/del.
     */
    int myShield;
    DefaultDialog loadingDialog2;

    @Override
    protected int getLayoutId() {
        return R.layout.user_info_layout;
    }

    /**
     * initTitleViews, and with it the first loadData(0), runs from here.
     */
    @Override
    protected void initView() {
        activity = this;
        initTitleViews();
    }

    @Override
    protected void readExtras(Bundle extras) {

    }

    /**
     * Finds and wires all views once, adds headLayout as the list header, then starts the first
     * load; avatar, edit entry and bottom buttons come from the activity layout, not the header.
     */
    private void initTitleViews() {
        hideTitleBar();
        LayoutInflater inflater = LayoutInflater.from(activity);
        noThingsView = inflater.inflate(R.layout.no_things_layout, null, false);
        ((TextView) noThingsView.findViewById(R.id.things_text)).setText("您暂未留下任何痕迹~");
        // May be null or empty when no extra is passed; the TextUtils.isEmpty checks here and in
        // loadData accept both.
        userId = getIntent().getStringExtra(USER_ID_KEY);
        shareLayout = (LinearLayout) findViewById(R.id.iv_share);
        // Set VISIBLE only for another user's profile; otherwise the layout's own visibility
        // stays.
        if (!TextUtils.isEmpty(userId) && !userId.equals(UserPrefs.getString(activity, "user_id", ""))) {
            shareLayout.setVisibility(View.VISIBLE);
        }
        shareLayout.setOnClickListener(this);
        listView = (CustomListView) findViewById(R.id.user_group_list);
        leftBtnLayout = (LinearLayout) findViewById(R.id.left_btn_layout);
        leftBtnLayout.setOnClickListener(this);
        View headLayout = inflater.inflate(R.layout.user_info_head_layout, null, false);
        userNameText = (TextView) headLayout.findViewById(R.id.user_name_text);
        followText = (TextView) headLayout.findViewById(R.id.guanzhu_text);
        fansText = (TextView) headLayout.findViewById(R.id.fensi_text);
        followLayout = (LinearLayout) headLayout.findViewById(R.id.guanzhu_layout);
        followLayout.setOnClickListener(this);
        fansLayout = (LinearLayout) headLayout.findViewById(R.id.fensi_layout);
        fansLayout.setOnClickListener(this);
        headImage = (SimpleDraweeView) findViewById(R.id.user_head_image);
        editMyInfoText = (TextView) findViewById(R.id.edit_my_info_text);
        editMyInfoText.setOnClickListener(this);
        sendMsgLayout = (LinearLayout) findViewById(R.id.send_msg_layout);
        sendMsgLayout.setOnClickListener(this);
        addFriendLayout = (LinearLayout) findViewById(R.id.add_friend_layout);
        addFriendLayout.setOnClickListener(this);
        cancelAddFriendLayout = (LinearLayout) findViewById(R.id.cancleadd_friend_layout);
        cancelAddFriendLayout.setOnClickListener(this);
        listView.addHeaderView(headLayout);
        listView.setOnListScrollListener(new UserInfoScrollListener(this));
        // Starts in the not-following state until refreshUserInfo reads is_concern.
        addFriendLayout.setVisibility(View.VISIBLE);
        cancelAddFriendLayout.setVisibility(View.GONE);
        bottomBtnLayout = (RelativeLayout) findViewById(R.id.bottom_btn_layout);
        bottomBtnLine = findViewById(R.id.bottom_btn_layout_line);
        groupAdapter = new UserGroupListAdapter(activity, groups);
        listView.setAdapter(groupAdapter);
        // Type 0 is the first load, shown with the loading dialog.
        loadData(0);
    }

    /**
     * Applies a detail response as the first page. Load-more is off while the list is rebuilt and
     * is turned back on at the end only if a full page arrived. A null feed or data still resets
     * currentPage to 1 and leaves load-more off.
     */
    final void refreshUserInfo() {
        boolean canLoadMore = false;
        listView.onRefreshComplete();
        listView.setCanLoadMore(false);
        currentPage = 1;
        if (userInfoFeed != null && userInfoFeed.data != null) {
            // Removed first so an earlier empty-state footer is not left behind or added twice
            // across reloads.
            listView.removeFooterView(noThingsView);
            if (!ListUtil.isEmpty(userInfoFeed.data.follow_topics)) {
                groups.clear();
                groups.addAll(userInfoFeed.data.follow_topics);
                // With pageSize 20, 20 topics attach the load-more listener and enable it; 19
                // leave load-more off, treating the list as complete.
                if (groups.size() >= pageSize) {
                    listView.setOnLoadListener(new UserInfoLoadMoreListener(this));
                    canLoadMore = true;
                }
                setGroupList(groups);
            } else {
                // No topics: the empty-state footer is shown and dividers are hidden.
                listView.addFooterView(noThingsView);
                listView.setDividerHeight(0);
            }
            if (userInfoFeed.data.master_info != null) {
                FriendListBean listBean = userInfoFeed.data.master_info;
                isShieldedByMaster = listBean.is_shield;
                myShield = listBean.my_shield;
                String iconUrl = listBean.avatar;
                if (!TextUtils.isEmpty(iconUrl)) {
                    headImage.setImageURI(Uri.parse(iconUrl));
                }
                if (!TextUtils.isEmpty(listBean.name)) {
                    userNameText.setText(listBean.name);
                    userName = listBean.name;
                }
                // is_concern 1 means the viewer already follows this user, so the cancel button
                // replaces the add button.
                if (listBean.is_concern == 1) {
                    addFriendLayout.setVisibility(View.GONE);
                    cancelAddFriendLayout.setVisibility(View.VISIBLE);
                } else {
                    addFriendLayout.setVisibility(View.VISIBLE);
                    cancelAddFriendLayout.setVisibility(View.GONE);
                }
                followText.setText(listBean.concern_count + "");
                fansText.setText(listBean.fans_count + "");
            }
            // Same own-profile rule as initTitleViews: another user's profile shows the bottom
            // buttons, and the viewer's own profile shows the edit entry.
            if (!TextUtils.isEmpty(userId) && !userId.equals(UserPrefs.getString(activity, "user_id", ""))) {
                bottomBtnLayout.setVisibility(View.VISIBLE);
                bottomBtnLine.setVisibility(View.VISIBLE);
                editMyInfoText.setVisibility(View.GONE);
            } else {
                bottomBtnLayout.setVisibility(View.GONE);
                bottomBtnLine.setVisibility(View.GONE);
                editMyInfoText.setVisibility(View.VISIBLE);
            }
        }
        listView.setCanLoadMore(canLoadMore);
    }

    /**
     * Appends a further page. An empty or missing page turns load-more off without touching
     * currentPage, so the next request asks for the same page number again.
     */
    final void onLoadMoreSuccess()
    {
        listView.onLoadMoreComplete();
        if (userInfoFeed != null && userInfoFeed.data != null && !ListUtil.isEmpty(userInfoFeed.data.follow_topics)) {
            currentPage++;
            groups.addAll(userInfoFeed.data.follow_topics);
            groupAdapter.notifyDataSetChanged();
            listView.setCanLoadMore(true);
        } else {
            listView.setCanLoadMore(false);
        }
    }

    /**
     * Builds and sends the detail request for page currentPage + 1. Without network it only shows
     * a toast and returns, so no dialog appears and lastRequestTime stays unchanged. loadType is
     * passed unchanged to UserInfoLoadCallback.
     */
    final void loadData(int loadType) {
        if (!ListUtil.isNetworkAvailable(activity)) {
            CommonUtils.showShortToast(activity, activity.getResources().getString(R.string.no_net_connet));
            return;
        }
        // load type 2 reloads without showing the loading dialog
        if(loadType != 2)
        showLoadingDialog();
        lastRequestTime = System.currentTimeMillis();
        Map<String, String> params = new HashMap<String, String>();
        params.put("accesstoken", UserPrefs.getString(activity, "user_accesstoken", ""));
        // For an empty id, uid is omitted and the request carries only token, page and limit.
        if (!TextUtils.isEmpty(userId)) {
            params.put("uid", userId);
        }
        params.put("page", (currentPage + 1) + "");
        params.put("limit", pageSize + "");
        String url = FeedRequest.buildUrl("api/v1/user_rel/detail");
        FeedRequest.fetchFeed(UserInfoFeed.class, activity, url, params, new UserInfoLoadCallback(this, loadType));
    }

    /**
     * Acts only on a non-empty list: it refills groups from userInfoFeed.data.follow_topics,
     * notifies the adapter and attaches a new item click listener.
     */
    private void setGroupList(ArrayList<UserGroupBean> list) {
        if (list != null && list.size() > 0) {
            groups.clear();
            groups.addAll(userInfoFeed.data.follow_topics);
            groupAdapter.notifyDataSetChanged();
            listView.setOnItemClickListener(new UserInfoItemClickListener(this));
        }
    }

    /**
     * Sends follow (true) or unfollow (false) for userId behind a loading dialog; each direction
     * has its own callback class.
     */
    private void followUser(boolean isFollow) {
        showLoadingDialog();
        Map<String, String> params = new HashMap<String, String>();
        params.put("accesstoken", UserPrefs.getString(activity, "user_accesstoken", ""));
        params.put("uid", userId);
        if (isFollow) {
            String url2 = FeedRequest.buildUrl("api/v1/user_rel/concern/add");
            FeedRequest.fetchFeed(BaseFeed.class, activity, url2, params, new UserInfoFollowCallback(this));
        } else {
            String url2 = FeedRequest.buildUrl("api/v1/user_rel/concern/cancel");
            FeedRequest.fetchFeed(BaseFeed.class, activity, url2, params, new UserInfoUnfollowCallback(this));
        }
    }

    /**
     * Updates master_info and the buttons locally, without reloading. Code 1 marks the user
     * followed and adds one fan, code 2 marks unfollowed and removes one, and any other code only
     * re-syncs the buttons. Example: 10 fans with code 1 gives is_concern 1 and shows 11. Requires
     * userInfoFeed and its data to be non-null.
     */
    final void updateFollowState(int responseCode)
    {
        if (userInfoFeed.data.master_info != null) {
            FriendListBean listBean = userInfoFeed.data.master_info;
            if (responseCode == 1) {
                listBean.is_concern = 1;
                listBean.fans_count++;
            } else if (responseCode == 2) {
                listBean.is_concern = 0;
                listBean.fans_count--;
            }
            if (listBean.is_concern == 1) {
                addFriendLayout.setVisibility(View.GONE);
                cancelAddFriendLayout.setVisibility(View.VISIBLE);
            } else {
                addFriendLayout.setVisibility(View.VISIBLE);
                cancelAddFriendLayout.setVisibility(View.GONE);
            }
            fansText.setText(listBean.fans_count + "");
        }
    }

    @Override
    protected void onHaoEvent(HaoEvent event) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_btn_layout:
            case R.id.left_btn: {
                finish();
                break;
            }
            case R.id.iv_share: {
                // myShield 0 means this user is not blocked yet: offer shareOptions; otherwise
                // offer moreOptions.
                if (myShield == 0) {
                    showShareDialog();
                } else {
                    showMoreDialog();
                }
                break;
            }
            case R.id.guanzhu_layout: {
                Intent followIntent = new Intent(activity, FriendListActivity.class);
                followIntent.putExtra("user_id", userId);
                startActivity(followIntent);
                break;
            }
            // Opens the same screen as the follow count and differs only by friend_from_flag 1.
            case R.id.fensi_layout: {
                Intent followIntent = new Intent(activity, FriendListActivity.class);
                followIntent.putExtra("friend_from_flag", 1);
                followIntent.putExtra("user_id", userId);
                startActivity(followIntent);
                break;
            }
            case R.id.send_msg_layout: {
                // checkLoginOrRedirect runs first, so the shield check is reached only when it
                // returns true.
                if (AppHelper.checkLoginOrRedirect(activity) && isShieldedByMaster == 1) {
                    ToastUtil.showToast(activity, "对方已将您屏蔽，暂无法发送私信");
                }
                break;
            }
            case R.id.add_friend_layout: {
                if (AppHelper.checkLoginOrRedirect(activity)) {
                    followUser(true);
                }
                break;
            }
            case R.id.cancleadd_friend_layout: {
                if (AppHelper.checkLoginOrRedirect(activity)) {
                    followUser(false);
                }
                break;
            }
            case R.id.edit_my_info_text: {
                if (AppHelper.checkLoginOrRedirect(activity)) {
                    Intent myInfoEditIntent = new Intent(activity, MyBasicInfoEditActivity.class);
                    startActivity(myInfoEditIntent);
                }
                break;
            }
        }
    }

    /**
     * A new dialog is built on every tap, and the labels are handed over through onDateSelected
     * before show.
     */
    private void showShareDialog() {
        shareDialog = new UserInfoBlockDialog(this, this);
        shareDialog.onDateSelected(shareOptions);
        shareDialog.show();
    }

    private void showMoreDialog() {
        moreDialog = new UserInfoActionDialog(this, this);
        moreDialog.onDateSelected(moreOptions);
        moreDialog.show();
    }

    /**
     * Toggles the block: myShield 0 calls shield/add, and any other value calls shield/del. Unlike
     * loadData, it makes no network check and shows no loading dialog.
     */
    final void shieldUser() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("accesstoken", UserPrefs.getString(activity, "user_accesstoken", ""));
        params.put("uid", userId);
        String urlString = myShield == 0 ? FeedRequest.buildUrl("api/v1/user_rel/shield/add") : FeedRequest.buildUrl("api/v1/user_rel/shield/del");
        FeedRequest.fetchFeed(BaseFeed.class, activity, urlString, params, new UserInfoToggleCallback(this));
    }

    final void showReportDialog() {
        reportDialog = new UserInfoMenuDialog(this, this);
        reportDialog.onDateSelected(reportReasons);
        reportDialog.show();
    }

    /**
     * type indexes reportReasons, so the reason text rather than the index is sent; a value
     * outside 0 to 4 throws ArrayIndexOutOfBoundsException.
     */
    final void reportUser(int type) {
        if (!ListUtil.isNetworkAvailable(this)) {
            CommonUtils.showShortToast(this, getResources().getString(R.string.no_net_connet));
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("accesstoken", UserPrefs.getString(activity, "user_accesstoken", ""));
        params.put("type", "user");
        params.put("reason", reportReasons[type]);
        params.put("obj_id", userId);
        String urlString = FeedRequest.buildUrl("api/v1/user/report");
        FeedRequest.fetchFeed(BaseFeed.class, activity, urlString, params, new UserInfoAttentionCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Reloads with type 1 on every resume, but only when Constants.isProfileChanged is set.
        if (Constants.isProfileChanged) {
            loadData(1);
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
        // Cancels this activity's outstanding FeedRequest calls when the screen stops.
        FeedRequest.cancelRequests(this, this);
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getTransitionMode() {
        return null;
    }

    @Override
    protected boolean needsToolbar() {
        return false;
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isTranslucent() {
        return false;
    }
}
