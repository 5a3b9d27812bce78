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
	
	/**
	 * On success the list reloads from page one. The progress dialog is closed by that reload's
	 * result callback rather than here.
	 */
	@Override
	public <T extends BaseFeed> void onSuccess(T paramT) {
		ToastUtil.showToast(fragment.activity,
				paramT.msg);
		fragment.loadMessages(1);
	}

	@Override
	public <T extends BaseFeed> void onFailure(T paramT) {
		fragment.hideProgressDialog();
		// Shows the server message when a feed came back, otherwise a fixed failure text.
		if (paramT != null)
			ToastUtil.showToast(fragment.activity,
					paramT.msg);
		else
			ToastUtil.showToast(fragment.activity,
					"删除失败");
	}

	@Override
	public void onError(VolleyError paramVolleyError) {
		fragment.hideProgressDialog();
		ToastUtil.showToast(fragment.activity,
				"删除失败");
	}
}
