/*
 * Receives the result of the paper record request for PaperRecordActivity. It stores the returned
 * feed on the activity before the activity rebuilds its list, and shows a toast on failure or
 * network error.
 */
package com.alvolix.ui.activity;

import android.text.TextUtils;

import com.alvolix.AppConstants;
import com.alvolix.R;
import com.alvolix.mode.BaseFeed;
import com.alvolix.mode.PaperRecordFeed;
import com.alvolix.util.AppUtils;
import com.alvolix.util.request.FeedCallback;

import com.android.volley.VolleyError;

/**
 * Handles the paper record request. Every outcome hides the loading view and calls updateRecordList.
 */
class PaperRecordFeedCallback implements FeedCallback{
    final PaperRecordActivity activity;

    PaperRecordFeedCallback(PaperRecordActivity activity) {
        this.activity = activity;
    }

	@Override
	public <T extends BaseFeed> void onSuccess(T feed) {
		// Only a successful load resets the shared AppConstants.currentIndex to 0; failure and
		// error leave it untouched.
		AppConstants.currentIndex = 0;
		this.activity.hideLoading();
		// The feed must be a PaperRecordFeed, or the cast throws.
		this.activity.feed = (PaperRecordFeed) feed;
		this.activity.updateRecordList();
	}

	@Override
	public <T extends BaseFeed> void onFailure(T feed) {
		this.activity.hideLoading();
		this.activity.feed = (PaperRecordFeed) feed;
		// Here feed must be non-null, since its msg is read. An empty msg falls back to a fixed
		// failure text.
		if(!TextUtils.isEmpty(this.activity.feed.msg)){
			AppUtils.showToast(this.activity.context, this.activity.feed.msg);
		}else{
			AppUtils.showToast(this.activity.context, "获取绑定医生信息失败");
		}
		this.activity.updateRecordList();
	}

	@Override
	public void onError(VolleyError volleyError) {
		// feed is left unchanged, so updateRecordList shows whatever data was already held.
		this.activity.hideLoading();
         this.activity.updateRecordList();
         AppUtils.showToast(this.activity.context, this.activity.context.getResources().getString(R.string.post_fail));
	}

}
