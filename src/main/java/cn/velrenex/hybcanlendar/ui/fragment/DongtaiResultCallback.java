/*
 * Stores a DongtaiFeed response on the fragment and hands the follow-up UI work to the fragment's
 * handler as message codes, which DongtaiMessageHandler turns into refresh or load-more
 * completion. Success sends 0 for load types 0 and 1, and 1 for type 2; failure sends 7 or 8 by
 * the same split.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.BaseFeed;

import com.alvolix.util.request.FeedCallback;

import main.java.cn.velrenex.hybcanlendar.dao.DongtaiFeed;
import main.java.cn.velrenex.hybcanlendar.util.CommonUtils;

import com.android.volley.VolleyError;

class DongtaiResultCallback implements FeedCallback
{
	final DongtaiFragment fragment;
	final int loadType;
	
	DongtaiResultCallback(DongtaiFragment fragment, int loadType) {
		this.fragment = fragment;
		this.loadType = loadType;
	}


	@Override
	public <T extends BaseFeed> void onSuccess(T feed) {
		fragment.feed = ((DongtaiFeed) feed);
		if ((loadType == 0) || (loadType == 1)) {
			fragment.handler.sendEmptyMessage(0);
		} else if (loadType == 2) {
			fragment.handler.sendEmptyMessage(1);
		}
	}

	@Override
	public <T extends BaseFeed> void onFailure(T feed) {
		fragment.feed = ((DongtaiFeed) feed);
		if ((loadType == 0) || (loadType == 1)) {
			fragment.handler.sendEmptyMessage(7);
		} else if (loadType == 2) {
			fragment.handler.sendEmptyMessage(8);
		}
	}

	@Override
	public void onError(VolleyError error) {
		// Error skips the load-type split: it hides the dialog via code 5 and ends both indicators
		// at once.
		fragment.handler.sendEmptyMessage(5);
		if (fragment.customListView != null)
			fragment.refresh_Layout.finishAll();
		CommonUtils.showShortToast(fragment.activity, fragment.activity.getResources().getString(R.string.post_fail));
	}
}
