/*
 * Feeds carousel data to the group tag screen from both the cache and the network. Cached and
 * fresh carousel data are each passed to showCarousel, while failures and errors are ignored.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.request.CacheFeedCallback;

import main.java.cn.velrenex.hybcanlendar.dao.LunBoTuFeed;

import com.android.volley.VolleyError;

class GroupTagBannerCallback implements CacheFeedCallback {
    final GroupTagActivity activity;

    GroupTagBannerCallback(GroupTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T extends BaseFeed> boolean handleCache(T pBaseFeed) {
        // Cached data may be absent, so the cast is done only for a non-null feed.
        if (pBaseFeed != null) {
            activity.showCarousel(((LunBoTuFeed) pBaseFeed).data);
        }
        return false;
    }

    @Override
    public <T extends BaseFeed> void onSuccess(T pBaseFeed) {
        activity.showCarousel(((LunBoTuFeed) pBaseFeed).data);
    }

    @Override
    public <T extends BaseFeed> void onFailure(T pBaseFeed) {
    }

    @Override
    public void onError(VolleyError error) {
    }
}
