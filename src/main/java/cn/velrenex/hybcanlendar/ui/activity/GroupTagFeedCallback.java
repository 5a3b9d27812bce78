/*
 * Loads the group list for the group tag screen from cache and network. Cached or fresh data is
 * shown when present, and every network outcome reports the stored position back through
 * onGroupsLoaded.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.request.CacheFeedCallback;

import main.java.cn.velrenex.hybcanlendar.dao.QuanZiXuanZeFeed;
import main.java.cn.velrenex.hybcanlendar.util.ListUtil;

import com.android.volley.VolleyError;

class GroupTagFeedCallback implements CacheFeedCallback {
    final GroupTagActivity activity;
    final int position;

    GroupTagFeedCallback(GroupTagActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public <T extends BaseFeed> boolean handleCache(T pBaseFeed) {
        if (pBaseFeed != null && ((QuanZiXuanZeFeed) pBaseFeed).data != null) {
            activity.showGroups(((QuanZiXuanZeFeed) pBaseFeed).data);
        } else if (ListUtil.isNetworkAvailable(activity.context)) {
        }
        // Returns true only when no network is available, whether or not cached data was shown.
        return !ListUtil.isNetworkAvailable(activity.context);
    }

    @Override
    public <T extends BaseFeed> void onSuccess(T pBaseFeed) {
        // onGroupsLoaded runs before the data is shown and also on failure and error. This way the
        // activity hears the end of the load, with the same position, on every outcome.
        activity.onGroupsLoaded(position);
        if (((QuanZiXuanZeFeed) pBaseFeed).data != null) {
            activity.showGroups(((QuanZiXuanZeFeed) pBaseFeed).data);
        }
    }

    @Override
    public <T extends BaseFeed> void onFailure(T pBaseFeed) {
        activity.onGroupsLoaded(position);
    }

    @Override
    public void onError(VolleyError error) {
        activity.onGroupsLoaded(position);
    }
}
