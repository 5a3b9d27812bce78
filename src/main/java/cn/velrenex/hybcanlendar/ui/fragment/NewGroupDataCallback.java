/*
 * Applies a group topic feed reply to NewGroupChildFragment according to the request mode the load
 * started with. Modes 0, 1 and 3 are first load or refresh: on success the feed is cached in
 * AppPrefs under a key built from the tab and the group id, and message 0 is posted. On failure or
 * error the cached copy for that key is read back and message 0 is posted, so the last good data
 * can be shown offline. Mode 2 is load-more and only posts message 1 on success.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.JsonUtils;
import com.alvolix.util.ToastUtil;
import com.alvolix.util.request.FeedCallback;

import main.java.cn.velrenex.hybcanlendar.dao.QuanZiFeed;
import main.java.cn.velrenex.hybcanlendar.util.AppPrefs;
import main.java.cn.velrenex.hybcanlendar.util.Constants;

import com.android.volley.VolleyError;

class NewGroupDataCallback implements FeedCallback {
    final NewGroupChildFragment newGroupChildFragment;
    /**
     * Load mode fixed at construction: 0, 1 and 3 are refresh-type, 2 is load-more, and any other
     * value posts no list message on success.
     */
    final int requestMode;

    NewGroupDataCallback(NewGroupChildFragment newGroupChildFragment, int requestMode) {
        this.newGroupChildFragment = newGroupChildFragment;
        this.requestMode = requestMode;

    }
    @Override
    public <T extends BaseFeed> void onSuccess(T baseFeed) {

        newGroupChildFragment.feed = (QuanZiFeed) baseFeed;
        // The group-follow flag is cleared on every success, even when the feed is null.
        Constants.isGroupFollowChanged = false;

        if (newGroupChildFragment.feed != null) {
            // 刷新或第一次加载
            if (requestMode == 0 || requestMode == 1 || requestMode == 3) {
                String feedJson = JsonUtils.toJson2(newGroupChildFragment.feed);
                // Key example: tab "all" with group id "42" gives "group_cache_data_newall42", so
                // each tab and group pair has its own cache entry.
                AppPrefs.putString(newGroupChildFragment.activity, "group_cache_data_new" + newGroupChildFragment.tab + newGroupChildFragment.quanZi.get_id(), feedJson);
                // 隐藏提示框
                newGroupChildFragment.handler.sendEmptyMessage(0);
            } else if (requestMode == 2) {
                newGroupChildFragment.handler.sendEmptyMessage(1);

            }
            // Only the "all" tab replaces the fragment's group with the one carried in the feed
            // and then runs onFirstHidden; other tabs keep the group they were given. The cache
            // key above is built before this swap, from the previous group id.
            if ("all".equals(newGroupChildFragment.tab)) {
                newGroupChildFragment.quanZi = newGroupChildFragment.feed.quanzi;

                newGroupChildFragment.onFirstHidden();
            }
        } else {
            // A null feed only hides the progress dialog, through message 5; the list and the
            // cache are left untouched.
            newGroupChildFragment.handler.sendEmptyMessage(5);

        }

    }

    @Override
    public <T extends BaseFeed> void onFailure(T baseFeed) {
        newGroupChildFragment.hideProgressDialog();
        //离线存储
        if (requestMode == 0 || requestMode == 1 || requestMode == 3) {

            // Reads the same key that onSuccess writes, so the last successful refresh of this tab
            // and group is restored. A load-more failure skips this and leaves the current list as
            // it is.
            String initJson = AppPrefs.getString(newGroupChildFragment.activity, "group_cache_data_new" + newGroupChildFragment.tab + newGroupChildFragment.quanZi.get_id(), "");
            newGroupChildFragment.feed = JsonUtils.fromJson2(initJson, QuanZiFeed.class);
            newGroupChildFragment.handler.sendEmptyMessage(0);

        }
    }

    @Override
    public void onError(VolleyError e) {
        // An error toasts post_fail first, then hides the dialog and falls back to the cache
        // exactly as onFailure does.
        ToastUtil.showToast(newGroupChildFragment.activity, newGroupChildFragment.activity.getResources().getString(R.string.post_fail));

        newGroupChildFragment.hideProgressDialog();
        if (requestMode == 0 || requestMode == 1 || requestMode == 3) {

            String initJson = AppPrefs.getString(newGroupChildFragment.activity, "group_cache_data_new" + newGroupChildFragment.tab + newGroupChildFragment.quanZi.get_id(), "");
            newGroupChildFragment.feed = JsonUtils.fromJson2(initJson, QuanZiFeed.class);
            newGroupChildFragment.handler.sendEmptyMessage(0);
        }
    }
}
