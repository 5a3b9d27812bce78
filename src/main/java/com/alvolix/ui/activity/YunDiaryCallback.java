/*
 * Receives diary details for YunDiaryAtivity and fills the screen through fillDiaryData.
 */
package com.alvolix.ui.activity;

import com.alvolix.mode.BaseFeed;
import com.alvolix.mode.YunDiaryFeed;
import com.alvolix.util.AppUtils;
import com.alvolix.util.ToastUtil;
import com.alvolix.util.request.FeedCallback;

import com.android.volley.VolleyError;

import com.alvolix.R;

class YunDiaryCallback implements FeedCallback {
	final YunDiaryAtivity activity;

	YunDiaryCallback(YunDiaryAtivity activity) {
		this.activity = activity;
	}
	@Override
	public <T extends BaseFeed> void onSuccess(T feed) {
		activity.hideLoading();
		activity.diaryFeed = (YunDiaryFeed) feed;
		if (activity.diaryFeed != null) {
			activity.fillDiaryData();
		}
	}
	@Override
	public <T extends BaseFeed> void onFailure(T feed) {
		activity.hideLoading();
		// A failure reply that still carries a feed is shown like a success; only a null feed
		// brings the error toast.
		activity.diaryFeed = (YunDiaryFeed) feed;
		if (activity.diaryFeed != null) {
			activity.fillDiaryData();
		} else {
			ToastUtil.show(activity, "获取日记详情信息失败");
		}
	}
	@Override
	public void onError(VolleyError error) {
		// Network errors show the generic post_fail text and fill nothing.
		activity.hideLoading();
		AppUtils.showToast(activity, activity.getResources().getString(R.string.post_fail));
	}
}
