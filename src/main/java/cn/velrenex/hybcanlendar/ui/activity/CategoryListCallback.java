/*
 * Handles cached and network results for YiLiaoZhiNanActivity's category list. handleCache shows a
 * non-empty cached list at once. Otherwise it shows a loading view, with a retry listener when
 * offline. A network success hides the loading view and shows the fresh list.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.request.CacheFeedCallback;

import main.java.cn.velrenex.hybcanlendar.dao.CategoryListFeed;
import main.java.cn.velrenex.hybcanlendar.util.ListUtil;

import com.android.volley.VolleyError;

class CategoryListCallback implements CacheFeedCallback {
    YiLiaoZhiNanActivity activity;

    CategoryListCallback(YiLiaoZhiNanActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T extends BaseFeed> boolean handleCache(T feed) {
        CategoryListFeed listFeed = (CategoryListFeed) feed;
        if (listFeed != null && !ListUtil.isEmpty(listFeed.data)) {
            activity.showCategories(listFeed);
        } else {
            if (ListUtil.isNetworkConnected(activity.context)) {
                activity.showLoadingNoText();
            } else {
                activity.showLoadingWithListener(new RetryClickListener(this));
            }
        }
        // The result ignores whether the cache had data: it is true exactly when there is no
        // network.
        return !ListUtil.isNetworkConnected(activity.context);
    }

    @Override
    public <T extends BaseFeed> void onSuccess(T feed) {
        activity.hideLoading();
        // The cast assumes the request was made for a CategoryListFeed; onFailure and onError only
        // remove the loading view, leaving any cached list on screen.
        CategoryListFeed listFeed = (CategoryListFeed) feed;
        activity.showCategories(listFeed);
    }

    @Override
    public <T extends BaseFeed> void onFailure(T feed) {
        activity.hideLoading();
    }

    @Override
    public void onError(VolleyError e) {
        activity.hideLoading();
    }

}
