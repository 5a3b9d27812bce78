/*
 * Processes one page of an article's detail and replies. It stores the feed, derives the page
 * count from reply_count, updates the page label, ends the list's refresh and load-more states,
 * then posts a handler message picked by load mode. Modes 1, 3, 0 and -1 post 2, mode 2 posts 3
 * and mode 4 posts 22; modes 0 and -1 also reset firstPage to 1.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.text.TextUtils;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.ToastUtil;
import com.alvolix.util.request.FeedCallback;

import main.java.cn.velrenex.hybcanlendar.dao.GroupArticleDetailFeed;

import com.android.volley.VolleyError;

class GroupArticleDetailCallback implements FeedCallback {

	final GroupArticalActivity activity;
	final int loadMode;

	GroupArticleDetailCallback(GroupArticalActivity activity, int loadMode) {
		this.activity = activity;
		this.loadMode = loadMode;
	}

	@Override
	public <T extends BaseFeed> void onSuccess(T feed) {
		try{
			activity.detailFeed = (GroupArticleDetailFeed) feed;
			// Rounds up, with at least one page. At 10 per page: 25 replies give 2 and then 3, 20
			// replies give 2, and 0 replies give 0 and then 1.
			activity.maxPage = activity.detailFeed.data.reply_count / activity.pageSize;
			if (activity.detailFeed.data.reply_count % activity.pageSize > 0
					|| activity.detailFeed.data.reply_count == 0) {
				activity.maxPage++;
			}
			// For example, currentPage 1 and maxPage 3 show "1/3页".
			activity.page_text.setText(activity.currentPage + "/"
					+ activity.maxPage + "页");
			activity.group_article_list.onRefreshComplete();
			activity.group_article_list.onLoadMoreComplete();
			if (loadMode == 1
					|| loadMode == 3
					|| loadMode == 0
					|| loadMode == -1) {
				if(loadMode == 0
						|| loadMode == -1){
					activity.firstPage = 1;
					if(loadMode == -1){
						activity.hideLoading();
					}
				}
				activity.handler.sendEmptyMessage(2);
			} else if (loadMode == 2) {
				activity.handler.sendEmptyMessage(3);
			}else if(loadMode == 4){
				activity.handler.sendEmptyMessage(22);
			}
		}catch (Exception e){
			activity.hideLoading();
		}

	}

	@Override
	public <T extends BaseFeed> void onFailure(T feed) {
		activity.hideLoading();
		// In mode -1, the loading view is shown again right after being hidden.
		if (loadMode == -1) {
			activity.showLoading();
		}
		// isRefresh is cleared on failure and error but not on success.
		activity.isRefresh = false;
		activity.group_article_list.onRefreshComplete();
		activity.group_article_list.onLoadMoreComplete();
		activity.detailFeed = (GroupArticleDetailFeed) feed;
		activity.hideLoading();
		if (activity.detailFeed != null && !TextUtils.isEmpty(activity.detailFeed.msg)) {
			ToastUtil.showLongToast(activity.context, activity.detailFeed.msg);
		}
	}

	@Override
	public void onError(VolleyError error) {

		activity.hideLoading();
		if (loadMode == -1) {
			activity.hideLoading();
		}
		activity.isRefresh = false;
		activity.group_article_list.onRefreshComplete();
		activity.group_article_list.onLoadMoreComplete();
		activity.hideLoading();
		ToastUtil.showLongToast(activity.context, activity.resources.getString(R.string.post_fail));
	}
}
