/*
 * Handles the reply to a message delete request started from MessageFragment. Success shows the
 * server message and reloads the list with load type 1, whose result path hides the progress
 * dialog; failure and error hide the dialog here and show the server message or a fixed
 * delete-failed text.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import com.alvolix.mode.BaseFeed;

import com.alvolix.util.ToastUtil;
import com.alvolix.util.request.FeedCallback;

import com.android.volley.VolleyError;

class MessageDeleteCallback implements FeedCallback
{
	final MessageFragment fragment;
	
	MessageDeleteCallback(MessageFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public <T extends BaseFeed> void onSuccess(T feed) {
		ToastUtil.showToast(fragment.activity,
				feed.msg);
		fragment.loadMessages(1);
	}

	@Override
	public <T extends BaseFeed> void onFailure(T feed) {
		fragment.hideProgressDialog();
		if (feed != null)
			ToastUtil.showToast(fragment.activity,
					feed.msg);
		else
			ToastUtil.showToast(fragment.activity,
					"删除失败");
	}

	@Override
	public void onError(VolleyError error) {
		fragment.hideProgressDialog();
		ToastUtil.showToast(fragment.activity,
				"删除失败");
	}
}
