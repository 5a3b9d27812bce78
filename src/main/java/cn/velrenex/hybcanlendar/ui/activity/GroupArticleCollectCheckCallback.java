/*
 * Records whether the current article is already collected. A data value of 0 or 1 is copied to
 * the activity's selectedIndex, and the feed is kept on the activity on both success and failure.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.ToastUtil;
import com.alvolix.util.request.FeedCallback;

import main.java.cn.velrenex.hybcanlendar.dao.ArticleCollectFeed;

import com.android.volley.VolleyError;

/**
 * 判断是否收藏回调
 */
class GroupArticleCollectCheckCallback implements FeedCallback {

	final GroupArticalActivity activity;

	GroupArticleCollectCheckCallback(GroupArticalActivity activity) {
		this.activity = activity;
	}

	@Override
	public <T extends BaseFeed> void onSuccess(T feed) {
        activity.collectFeed = (ArticleCollectFeed) feed;
        if (activity.collectFeed != null) {
            // Any other data value leaves selectedIndex unchanged.
            if (activity.collectFeed.data == 0) {
                activity.selectedIndex = 0;
            } else if (activity.collectFeed.data == 1) {
                activity.selectedIndex = 1;
            }
        }
	}

	@Override
	public <T extends BaseFeed> void onFailure(T feed) {
        activity.collectFeed = (ArticleCollectFeed) feed;
	}

	@Override
	public void onError(VolleyError error) {
		// On a network error, collectFeed keeps its previous value; the loading view is hidden and
		// post_fail is shown.
		activity.hideLoading();
        ToastUtil.showLongToast(activity.context, activity.resources.getString(R.string.post_fail));
	}
}
