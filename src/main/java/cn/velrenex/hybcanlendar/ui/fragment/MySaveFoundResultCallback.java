/*
 * Stores a FoundFeed response on MySaveFoundFragment and posts completion codes to its handler:
 * success sends 0 for load types 0 and 1, and 1 for type 2, while failure sends 7 or 8 by the same
 * split. Failure also ends the refresh indicator at once, before the queued code runs.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.BaseFeed;

import com.alvolix.util.request.FeedCallback;

import main.java.cn.velrenex.hybcanlendar.dao.FoundFeed;
import main.java.cn.velrenex.hybcanlendar.util.CommonUtils;

import com.android.volley.VolleyError;

class MySaveFoundResultCallback implements FeedCallback
{
	final MySaveFoundFragment fragment;
	final int loadType;
	
	MySaveFoundResultCallback(MySaveFoundFragment fragment,int loadType) {
		this.fragment = fragment;
		this.loadType = loadType;
	}

	@Override
	public <T extends BaseFeed> void onSuccess(T feed) {
		fragment.feed = ((FoundFeed) feed);
		if ((loadType == 0) || (loadType == 1)) {
			fragment.handler.sendEmptyMessage(0);
		} else if (loadType == 2) {
			fragment.handler.sendEmptyMessage(1);
		}
	}

	@Override
	public <T extends BaseFeed> void onFailure(T feed) {
		fragment.feed = ((FoundFeed) feed);
		if ((loadType == 0) || (loadType == 1)) {
			fragment.handler.sendEmptyMessage(7);
		} else if (loadType == 2) {
			fragment.handler.sendEmptyMessage(8);
		}
		if (fragment.refresh_Layout != null)
			fragment.refresh_Layout.finishAll();
	}

	@Override
	public void onError(VolleyError error) {
		// Error posts no handler code; it ends the indicators directly and shows the generic
		// post-failure toast.
		if (fragment.refresh_Layout != null)
			fragment.refresh_Layout.finishAll();
		CommonUtils.showShortToast(fragment.activity, fragment.activity
				.getResources().getString(R.string.post_fail));
		fragment.refresh_Layout.finishRefresh();
	}
}
