/*
 * A gift-center screen: a refreshable grid of exchangeable gifts with a sign-in header above it.
 * initView stores the context and calls initTitleViews. That builds the header from a
 * SignInDaysAdapter, attaches a DailyGridAdapter over dailyList and requests the first gift page.
 * Each request goes through FeedRequest with the stored access token and hands its result to a
 * callback class that receives this activity. loadSignInList runs on every resume, and signIn
 * sends the check-in. A "tiezi" event from the event bus closes the screen.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.HaoEvent;
import com.alvolix.util.request.FeedRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import main.java.cn.velrenex.hybcanlendar.dao.BaseScoreFeed;
import main.java.cn.velrenex.hybcanlendar.dao.ContinualPunchBeanFeed;
import main.java.cn.velrenex.hybcanlendar.dao.DailyListBean;
import main.java.cn.velrenex.hybcanlendar.dao.DailyListFeed;
import main.java.cn.velrenex.hybcanlendar.ui.adapter.DailyGridAdapter;
import main.java.cn.velrenex.hybcanlendar.ui.adapter.SignInDaysAdapter;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseAppCompatActivity;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseTitleActivity;
import main.java.cn.velrenex.hybcanlendar.util.AppHelper;
import main.java.cn.velrenex.hybcanlendar.util.ListUtil;
import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;
import main.java.cn.velrenex.hybcanlendar.view.HeadFootGridView;
import main.java.cn.velrenex.hybcanlendar.view.SignInHead;
import main.java.cn.velrenex.hybcanlendar.view.refresh.HybRefreshLayout;

public class GiftCenterActivity extends BaseTitleActivity {
	SignInHead signInHead;
	SignInDaysAdapter signInDaysAdapter;
	DailyGridAdapter dailyGridAdapter;
	@Bind(R.id.pull_daily_grid)
	HeadFootGridView pull_daily_grid;
	@Bind(R.id.refresh_Layout)
	HybRefreshLayout refresh_Layout;
	@Bind(R.id.net_refreash)
	LinearLayout net_refreash;
	@Bind(R.id.nonet_layout)
	LinearLayout nonet_layout;
	/**
	 * Passed to DailyGridAdapter in initTitleViews as the grid's data.
	 */
	ArrayList<DailyListBean> dailyList = new ArrayList();
	int page = 1;
	/**
	 * Sent as "limit", so each gift request asks for up to 20 items.
	 */
	int pageSize = 20;
	int lastPosition = -1;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_gift_center;
	}

	@Override
	protected void initView() {
		// initTitleViews builds both adapters and the header from context, so context is assigned
		// before it runs.
		context = this;
		initTitleViews();
	}

	private void initTitleViews() {
		// The loading dialog is shown before the first gift request is made.
		showLoadingDialog();
		setTitleText("礼品中心");
		setRightText("赚好孕棒");
		
		
		refresh_Layout.setLayoutRefreshListener(new GiftCenterRefreshListener(this));
		//头部显示天数
		signInDaysAdapter = new SignInDaysAdapter(context, 0);
		// The sign-in header is added to the grid before setAdapter is called.
		signInHead = new SignInHead(context, signInDaysAdapter);
		pull_daily_grid.addHeaderView(signInHead.getHeaderView());
		
		//礼品兑换
		dailyGridAdapter = new DailyGridAdapter(this, dailyList);
		pull_daily_grid.setAdapter(dailyGridAdapter);
		pull_daily_grid.setOnItemClickListener(new GiftCenterItemClickListener(this));
		// The first load asks for page 1.
		loadGiftList(1);
		
	}

	/**
	 * type is sent as the page number and also passed to the callback. For example,
	 * loadGiftList(2) sends page=2 and limit=20.
	 */
	final void loadGiftList(final int type) {
		HashMap<String, String> params = new HashMap();
		params.put("accesstoken",UserPrefs.getString(this, "user_accesstoken", ""));
		params.put("page", type + "");
		params.put("limit", pageSize+"");

		FeedRequest.fetchFeed(DailyListFeed.class, this,FeedRequest.buildUrl("api/new/gift/list"), params, new GiftCenterListCallback(this, type));
	}

	/**
	 * 签到
	 * @param data
	 */
	void signIn(final ContinualPunchBeanFeed data) {
		// Without a network connection this shows a toast and returns before any request is built.
		if (!ListUtil.isNetworkAvailable(context)) {
			showToastReturnNull(resources.getString(R.string.no_net_connet));
			return;
		}
		HashMap<String, String> params = new HashMap<>();
		params.put("accesstoken", UserPrefs.getString(context, "user_accesstoken", ""));
		// The context field holds this activity, so the Activity cast succeeds.
		params.put("devive_id", AppHelper.getDeviceId3((Activity) context));
		params.put("devive_type", AppHelper.getDeviceModel((Context) (Activity) context));
		params.put("day_tag", ListUtil.getDayTag());
		
		FeedRequest.fetchFeed(BaseScoreFeed.class, context,FeedRequest.buildUrl("api/new/score/checkin"), params, new GiftCenterSignCallback(this));
		
	}

	/**
	 * 获取签到列表
	 */
	final void loadSignInList() {

		if (!ListUtil.isNetworkAvailable(context)) {
			showToastReturnNull(resources.getString(R.string.no_net_connet));
			return;
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("accesstoken", UserPrefs.getString(context, "user_accesstoken", ""));
		// The result goes to GiftCenterPunchCallback, which receives this activity.
		FeedRequest.fetchFeed(ContinualPunchBeanFeed.class, context,FeedRequest.buildUrl("api/new/score/checklist"), params, 
				new GiftCenterPunchCallback(this));
	}

	@Override
	protected boolean usesEventBus() {
		return true;
	}

	@Override
	protected View getLoadingTarget() {
		return null;
	}

	@Override
	protected boolean needsToolbar() {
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
	protected void onStop() {
		super.onStop();
		// All requests here are issued with this activity as their context.
		FeedRequest.cancelRequests(this,this);
	}

	@Override
	protected void readExtras(Bundle extras) {

	}

	@Override
	public void onClick(View v) {
		// The base handler runs first. The right title button then opens SourceTabActivity.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.right_btn2:
			startActivity(new Intent(GiftCenterActivity.this, SourceTabActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onHaoEvent(HaoEvent event) {
		// onHaoEvent and onEventMainThread both close the screen on a "tiezi" event; usesEventBus
		// returns true.
		if ("tiezi".equals(event.getEventType())) {
			finish();
		}
	}

	@Override
	public void onEventMainThread(HaoEvent event) {
		if ("tiezi".equals(event.getEventType())) {
			finish();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The sign-in list is requested on every resume, not only once during setup.
		loadSignInList();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

}
