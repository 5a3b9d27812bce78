/*
 * Applies the outcome of a BaiKe search request to BaiKeSearchFragment, storing the feed on the
 * fragment and calling setSearchVisible(false) on the search activity for each outcome. A status
 * of 1 hides the empty alert; on success the load type then chooses between rebuilding from the
 * first page (0 or 1) and appending a page (2). Failure and error close the refresh indicator;
 * failure toasts the server message when there is one, and error toasts the generic post-failure
 * string.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.BaseFeed;

import com.alvolix.util.request.FeedCallback;

import main.java.cn.velrenex.hybcanlendar.dao.FoundFeed;
import main.java.cn.velrenex.hybcanlendar.util.CommonUtils;

import com.android.volley.VolleyError;

class BaiKeSearchResultCallback implements FeedCallback
{
	final BaiKeSearchFragment fragment;
	final int loadType;
	
	BaiKeSearchResultCallback(BaiKeSearchFragment fragment, int loadType) {
		this.fragment = fragment;
		this.loadType = loadType;
	}
	
	@Override
	public <T extends BaseFeed> void onSuccess(T feed) {
		if (fragment.searchActivity != null)
			fragment.searchActivity.setSearchVisible(false);
		fragment.feed = ((FoundFeed) feed);
		// A null feed on success changes neither the alert nor the list.
		if (fragment.feed != null) {
			if (fragment.feed.status == 1) {
				fragment.nothing_alert_layout.setVisibility(View.GONE);
				if (loadType == 1 || loadType == 0) {
					fragment.tryLoadData();
					fragment.resetToFirstPage();
				} else if (loadType == 2) {
					fragment.appendPage();
				}
			} else {
				fragment.nothing_alert_layout
						.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public <T extends BaseFeed> void onFailure(T feed) {
		if (fragment.searchActivity != null)
			fragment.searchActivity.setSearchVisible(false);
		fragment.feed = ((FoundFeed) feed);
		if ((fragment.feed != null)
				&& (!TextUtils.isEmpty(fragment.feed.msg)))
			CommonUtils.showShortToast(fragment.activity,
					fragment.feed.msg);
		// A null feed counts as a non-1 status, so the empty alert is shown.
		if (fragment.feed != null && fragment.feed.status == 1) {
			fragment.nothing_alert_layout.setVisibility(View.GONE);
		} else {
			fragment.nothing_alert_layout.setVisibility(View.VISIBLE);
		}
		if (fragment.refresh_Layout != null)
			fragment.refresh_Layout.finishAll();
	}

	@Override
	public void onError(VolleyError error) {
		if (fragment.searchActivity != null)
			fragment.searchActivity.setSearchVisible(false);
		CommonUtils.showShortToast(fragment.activity,
				fragment.activity.getResources().getString(R.string.post_fail));
		if (fragment.refresh_Layout != null)
			fragment.refresh_Layout.finishAll();
	}
}
