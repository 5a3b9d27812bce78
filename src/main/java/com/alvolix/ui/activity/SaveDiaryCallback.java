/*
 * Handles the diary save request for YunDiaryAtivity. On success it stores a day record under the
 * existing diary id, or under the id the server returned for a new diary, then closes the screen.
 * Failures and network errors show a toast and keep the screen open.
 */
package com.alvolix.ui.activity;

import android.text.TextUtils;

import com.alvolix.R;
import com.alvolix.mode.BaseFeed;
import com.alvolix.mode.BcBackFeed;
import com.alvolix.util.AppUtils;
import com.alvolix.util.ToastUtil;
import com.alvolix.util.request.FeedCallback;

import com.android.volley.VolleyError;

class SaveDiaryCallback implements FeedCallback {
	final YunDiaryAtivity activity;

	SaveDiaryCallback(YunDiaryAtivity activity) {
		this.activity = activity;
	}
	@Override
	public <T extends BaseFeed> void onSuccess(T feed) {
		activity.hideLoading();
		BcBackFeed bcFeed = (BcBackFeed) feed;
		if (bcFeed != null && bcFeed.data1 != null) {
			if (!TextUtils.isEmpty(activity.diaryId)) {
				activity.saveDayRecord(activity.fullDate, activity.diaryId);
			} else {
				activity.saveDayRecord(activity.fullDate, bcFeed.data1._id);
			}
			// A reply without data also closes the screen, but no day record is stored.
			activity.finish();
		} else {
			activity.finish();
		}
	}
	@Override
	public <T extends BaseFeed> void onFailure(T feed) {
		activity.hideLoading();
		ToastUtil.show(activity, "保存失败");
	}
	@Override
	public void onError(VolleyError error) {
		activity.hideLoading();
		AppUtils.showToast(activity, activity.getResources().getString(R.string.post_fail));
	}
}
