/*
 * Merges one page of gift-center items into the activity's list and refreshes the grid. A refresh
 * (mode 1) clears the list first, and any other mode appends. Every outcome stops the refresh
 * layout's spinners, and a network error also shows post_fail.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.request.FeedCallback;

import java.util.ArrayList;

import main.java.cn.velrenex.hybcanlendar.dao.DailyListBean;
import main.java.cn.velrenex.hybcanlendar.dao.DailyListFeed;

import com.android.volley.VolleyError;

class GiftCenterListCallback implements FeedCallback {

	final GiftCenterActivity activity;
	final int loadMode;

	GiftCenterListCallback(GiftCenterActivity activity, int loadMode) {
		this.activity = activity;
		this.loadMode = loadMode;
	}

	@Override
	public <T extends BaseFeed> void onSuccess(T feed) {
		activity.refresh_Layout.finishAll();
		// Load-more is switched off first and switched back on only when a full page arrives.
		activity.refresh_Layout.setCanLoadMore(false);
		DailyListFeed daily = (DailyListFeed) feed;
		if (daily != null && daily.getData() != null) {
			if (loadMode == 1) {
				activity.dailyList.clear();
			}
			ArrayList<DailyListBean> dailyListsTemp = daily.getData();
			activity.dailyList.addAll(dailyListsTemp);
			activity.dailyGridAdapter.notifyDataSetChanged();
			// For example, with pageSize 10 a reply of 10 items keeps load-more on, while 7 items
			// leave it off as the last page.
			if (dailyListsTemp.size() >= activity.pageSize) {
				activity.refresh_Layout.setCanLoadMore(true);
			}
		}
	}

	@Override
	public <T extends BaseFeed> void onFailure(T feed) {
		activity.refresh_Layout.finishAll();
		// A failure reply that still carries data is merged the same way, but load-more keeps its
		// previous setting.
		DailyListFeed daily = (DailyListFeed) feed;
		if (daily != null && daily.getData() != null) {
			if (loadMode == 1) {
				activity.dailyList.clear();
			}
			ArrayList<DailyListBean> dailyListsTemp = daily.getData();
			activity.dailyList.addAll(dailyListsTemp);
			activity.dailyGridAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onError(VolleyError error) {
		activity.refresh_Layout.finishAll();
		activity.showToastReturnNull(activity.resources.getString(R.string.post_fail));
	}
}
