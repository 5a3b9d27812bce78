/*
 * Handles the reply to a gift exchange submission. Status 1 toasts the server message, opens
 * SourceTabActivity on its "duihuan" tab and closes this screen; any other status only toasts.
 * Every outcome hides the loading dialog.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.content.Intent;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.ToastUtil;
import com.alvolix.util.request.FeedCallback;

import main.java.cn.velrenex.hybcanlendar.util.CommonUtils;

import com.android.volley.VolleyError;

class GiftAddressSubmitCallback implements FeedCallback {

	final GiftAddressActivity activity;

	GiftAddressSubmitCallback(GiftAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public <T extends BaseFeed> void onSuccess(T feed) {
		if (feed != null) {
			if (feed.status == 1) {
				ToastUtil.showShortToast(activity,feed.msg);
				activity.startActivity(new Intent(activity, SourceTabActivity.class).putExtra(SourceTabActivity.CONVERT_TAB_VALUE, "duihuan"));
				activity.finish();
			} else {
				ToastUtil.showShortToast(activity,feed.msg);
			}
		}
		// The confirmation dialog is dismissed after every success reply, including a null feed or
		// a status other than 1.
		if(activity.dialog!=null){
			activity.dialog.dismiss();
		}
		activity.hideLoadingDialogDelayed();
	}

	@Override
	public <T extends BaseFeed> void onFailure(T feed) {
		// A failure reply only toasts its message, whatever the status, and then hides the loading
		// dialog.
		if (feed != null) {
			if (feed.status == 1) {
				ToastUtil.showShortToast(activity,feed.msg);
			} else {
				ToastUtil.showShortToast(activity,feed.msg);
			}
		}
		activity.hideLoadingDialogDelayed();
	}

	@Override
	public void onError(VolleyError error) {
		// A network error has no feed, so the generic post_fail string is shown instead.
		CommonUtils.showShortToast(activity,activity.getResources().getString(R.string.post_fail));
		activity.hideLoadingDialogDelayed();
	}
}
