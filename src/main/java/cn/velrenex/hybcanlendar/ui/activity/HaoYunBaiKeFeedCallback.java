/*
 * Fills the HaoYunBaiKeActivity item list from cache and network for one load type. The cache step
 * shows cached items or, when none exist, a loading state. The network step ends the load for that
 * type, decides whether more can be loaded, and either replaces or appends items before notifying
 * the adapter.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.request.CacheFeedCallback;

import java.util.ArrayList;

import main.java.cn.velrenex.hybcanlendar.dao.FoundFeed;
import main.java.cn.velrenex.hybcanlendar.util.ListUtil;

import com.android.volley.VolleyError;

class HaoYunBaiKeFeedCallback implements CacheFeedCallback {
    final HaoYunBaiKeActivity activity;
    final int type;

    HaoYunBaiKeFeedCallback(HaoYunBaiKeActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public <T extends BaseFeed> boolean handleCache(T baseFeed) {
        FoundFeed feed = (FoundFeed) baseFeed;
        if (feed == null || ListUtil.isEmpty(feed.data)) {
            // With no cached data, an online device shows a plain loading view; offline, the
            // loading view gets a click listener built from this callback.
            if (ListUtil.isNetworkAvailable(activity.context)) {
                activity.showLoadingNoText();
            } else {
                activity.showLoadingWithListener(new ParentControllerClickListener(this));
            }
        } else {
            activity.items.clear();
            activity.items.addAll(feed.data);
            activity.adapter.notifyDataSetChanged();
        }
        // Returns true only when the network is unavailable, even if cached items were shown.
        return !ListUtil.isNetworkAvailable(activity.context);
    }

    @Override
    public <T extends BaseFeed> void onSuccess(T baseFeed) {
        activity.onLoadComplete(type);
        FoundFeed feed = (FoundFeed) baseFeed;
        // Load-more is enabled only when exactly 20 items came back. For example, 20 items allow
        // another load, while 19 or none turn it off.
        activity.refresh_Layout.setCanLoadMore(false);
        if (ListUtil.isNotEmpty(feed.data)) {
            if (feed.data.size() == 20) {
                activity.refresh_Layout.setCanLoadMore(true);
            }
        } else {
            // A null or empty data list is replaced by a new empty list before the switch below
            // uses it.
            feed.data = new ArrayList();
        }
        switch (type) {
        default:
            break;

        // Types 0 and 1 clear and then refill the items, and type 2 appends. Other types change
        // nothing but still notify the adapter.
        case 0:
        case 1:
            activity.items.clear();
            // fall through

        case 2:
            activity.items.addAll(feed.data);
            break;
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public <T extends BaseFeed> void onFailure(T baseFeed) {
        activity.onLoadComplete(type);
    }

    @Override
    public void onError(VolleyError error) {
        activity.onLoadComplete(type);
    }
}
