/*
 * Receives the result of an article search request for ArticleSearchFragment and writes it back
 * into the fragment's shared feed and views. Each of the three outcomes first calls
 * setSearchVisible(false) on the owning search activity when one is attached. A status of 1 shows
 * the result list and hides the empty alert; any other status, or a null feed on failure, does the
 * reverse. On success the load type picks between rebuilding from the first page (0 or 1) and
 * appending a page (2); failure and error end the refresh indicator instead.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.BaseFeed;

import com.alvolix.util.request.FeedCallback;

import main.java.cn.velrenex.hybcanlendar.dao.GroupArticleFeed;
import main.java.cn.velrenex.hybcanlendar.util.CommonUtils;

import com.android.volley.VolleyError;

class ArticleSearchResultCallback implements FeedCallback
{
	final ArticleSearchFragment fragment;
	/**
	 * Chosen by the caller per request; on success, values other than 0, 1 and 2 leave the list
	 * untouched.
	 */
	final int loadType;
	
	ArticleSearchResultCallback(ArticleSearchFragment fragment, int loadType) {
		this.fragment = fragment;
		this.loadType = loadType;
	}
	
	@Override
	public <T extends BaseFeed> void onSuccess(T feed) {
		if (fragment.searchActivity != null)
			fragment.searchActivity.setSearchVisible(false);
		fragment.feed = ((GroupArticleFeed) feed);
		if (fragment.feed.status == 1) {
			fragment.refresh_Layout.setVisibility(View.VISIBLE);
			fragment.nothing_alert_layout.setVisibility(View.GONE);
			if ((loadType == 1) || (loadType == 0)) {
				fragment.tryLoadData();
				fragment.resetToFirstPage();
			}else if (loadType == 2) {
				fragment.appendPage();
			}
		}else {
			fragment.refresh_Layout.setVisibility(View.GONE);
			fragment.nothing_alert_layout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public <T extends BaseFeed> void onFailure( T feed) {
		if (fragment.searchActivity != null)
			fragment.searchActivity.setSearchVisible(false);
		fragment.feed = ((GroupArticleFeed) feed);
		if ((fragment.feed != null) && (!TextUtils.isEmpty(fragment.feed.msg)))
			CommonUtils.showShortToast(fragment.activity, fragment.feed.msg);
		if (fragment.feed != null && fragment.feed.status == 1) {
			fragment.refresh_Layout.setVisibility(View.VISIBLE);
			fragment.nothing_alert_layout.setVisibility(View.GONE);
		} else {
			fragment.refresh_Layout.setVisibility(View.GONE);
			fragment.nothing_alert_layout.setVisibility(View.VISIBLE);
		}
		if (fragment.refresh_Layout != null)
			fragment.refresh_Layout.finishAll();
	}

	@Override
	public void onError(VolleyError error) {
		if (fragment.searchActivity != null)
			fragment.searchActivity.setSearchVisible(false);
		if (fragment.refresh_Layout != null)
			fragment.refresh_Layout.finishAll();
		CommonUtils.showShortToast(fragment.activity, fragment.activity.getResources().getString(R.string.post_fail));
	}
}
