/*
 * Handles the reply to a sign-in request. A success with a message toasts it, opens
 * SignSuccessActivity with the awarded score and reloads the sign-in list. Failures and network
 * errors also reload that list, and every path hides the loading dialog.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.content.Intent;
import android.text.TextUtils;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.request.FeedCallback;

import main.java.cn.velrenex.hybcanlendar.dao.BaseScoreFeed;

import com.android.volley.VolleyError;

class GiftCenterSignCallback implements FeedCallback {

	final GiftCenterActivity activity;

	GiftCenterSignCallback(GiftCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public <T extends BaseFeed> void onSuccess(T feed) {
		BaseScoreFeed baseFeed = (BaseScoreFeed) feed;
		// A success reply with an empty msg skips the toast, the success screen and the list
		// reload.
		if (baseFeed != null && !TextUtils.isEmpty(baseFeed.msg)) {
			activity.showToastReturnNull(baseFeed.msg);
			Intent intent = new Intent(activity.context,
					SignSuccessActivity.class);
			// The score travels as a string, so a score of 5 is sent as "5" under the "addScro"
			// key.
			intent.putExtra("addScro", baseFeed.score + "");
			activity.startActivity(intent);
			activity.loadSignInList();
		}
		activity.hideLoadingDialogDelayed();
	}

	@Override
	public <T extends BaseFeed> void onFailure(T feed) {
		activity.hideLoadingDialogDelayed();
		activity.loadSignInList();
	}

	@Override
	public void onError(VolleyError error) {
		activity.hideLoadingDialogDelayed();
		activity.showToastReturnNull(activity.resources.getString(R.string.post_fail));
		activity.loadSignInList();
	}
}
