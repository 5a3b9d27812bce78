/*
 * Handles the server reply to deleting a paper record in PaperSelectActivity. Only on success are
 * the local records for recordDate and imagePath removed and the activity finished. Failure and
 * network error just hide the loading view and show a toast, leaving the screen open.
 */
package com.alvolix.ui.activity;

import com.alvolix.AppConstants;
import com.alvolix.R;
import com.alvolix.mode.BaseFeed;
import com.alvolix.util.AppUtils;
import com.alvolix.util.request.FeedCallback;

import com.android.volley.VolleyError;

class PaperSelectDeleteCallback implements FeedCallback {
    final PaperSelectActivity activity;

    PaperSelectDeleteCallback(PaperSelectActivity activity) {
        this.activity = activity;
    }

	@Override
	public <T extends BaseFeed> void onSuccess(T feed) {
		this.activity.deleteLocalRecords(this.activity.recordDate, this.activity.imagePath);
		// Sets the shared AppConstants.currentIndex to 1 after a successful delete.
		AppConstants.currentIndex = 1;
	 	 this.activity.hideLoading();
    	 // A non-null feed's msg is shown even when it is empty; only a null feed gets the fixed
    	 // text.
    	 if(feed != null){
    		 AppUtils.showToast(this.activity.activity, feed.msg);
    	 }else{
    			AppUtils.showToast(this.activity.activity, "删除成功");
    		}
    	 this.activity.finish();
	}

	@Override
	public <T extends BaseFeed> void onFailure(T feed) {
		this.activity.hideLoading();
		if(feed != null){
   		 AppUtils.showToast(this.activity.activity, feed.msg);
   	 }else{
   		 AppUtils.showToast(this.activity.activity, "删除失败");
   	 }
	}

	@Override
	public void onError(VolleyError volleyError) {
		this.activity.hideLoading();
        AppUtils.showToast(this.activity.activity, this.activity.activity.getResources().getString(R.string.post_fail));
	}
}
