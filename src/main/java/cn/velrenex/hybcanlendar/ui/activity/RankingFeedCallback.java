/*
 * Handles the ranking list reply for PaiHangActivity. refreshMode chooses which indicator to stop.
 * On success, a non-null feed replaces rankList with top_list and stores the user's own rank. The
 * adapter and the my-rank view are then refreshed.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.request.FeedCallback;

import main.java.cn.velrenex.hybcanlendar.dao.PaiHangFeed;

import com.android.volley.VolleyError;

class RankingFeedCallback implements FeedCallback {
    final PaiHangActivity activity;

    /**
     * 0 hides the full loading view and is passed by RankingTabClickListener. Any other value,
     * such as the 1 from RankingRefreshListener, ends the pull-to-refresh.
     */
    final int refreshMode;

    RankingFeedCallback(PaiHangActivity activity, int refresh) {
        this.activity = activity;
        refreshMode = refresh;
    }

    @Override
    public <T extends BaseFeed> void onSuccess(T baseFeed) {
        if (refreshMode == 0) {
            activity.hideLoading();
        } else {
            activity.hyb_refresh.finishRefresh();
        }
        activity.hideLoadingDialogDelayed();
        PaiHangFeed feed = (PaiHangFeed) baseFeed;
        if (feed != null) {
            activity.myRank = feed.my;
            // Clearing before addAll makes each reply replace the list rather than extend it.
            activity.rankList.clear();
            activity.rankList.addAll(feed.top_list);
            activity.adapter.notifyDataSetChanged();
            activity.bindMyRank();
        }
    }

    @Override
    public <T extends BaseFeed> void onFailure(T baseFeed) {
        if (refreshMode == 0) {
            activity.hideLoading();
        } else {
            activity.hyb_refresh.finishRefresh();
        }
        activity.hyb_refresh.finishRefresh();
        // On failure or error, rankList keeps its previous contents, but the adapter is still
        // notified.
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(VolleyError volleyError) {
        if (refreshMode == 0) {
            activity.hideLoading();
        } else {
            activity.hyb_refresh.finishRefresh();
        }
        activity.hyb_refresh.finishRefresh();
        activity.adapter.notifyDataSetChanged();
    }
}
