/*
 * Fills the score detail fragment's beans list from a MyVelrenexBeanFeed reply. The old entries
 * are replaced with the feed's data and the adapter is redrawn. Failure only stores the reply on
 * the fragment, and only a network error hides the progress dialog.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.request.FeedCallback;

import main.java.cn.velrenex.hybcanlendar.dao.MyVelrenexBeanFeed;

import com.android.volley.VolleyError;

class ScoreDetailedDataCallback implements FeedCallback {

    final ScoreDetailedFragment scoreDetailedFragment;

    ScoreDetailedDataCallback(ScoreDetailedFragment scoreDetailedFragment) {
        this.scoreDetailedFragment = scoreDetailedFragment;
    }

    @Override
    public <T extends BaseFeed> void onSuccess(T baseFeed) {
        // The reply is stored on the fragment even when null, but the list is replaced only for a
        // non-null feed, so a null reply keeps the previous rows.
        scoreDetailedFragment.feed = (MyVelrenexBeanFeed) baseFeed;
        if (scoreDetailedFragment.feed != null) {
            scoreDetailedFragment.beans.clear();
            scoreDetailedFragment.beans.addAll(scoreDetailedFragment.feed.data);
            scoreDetailedFragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public <T extends BaseFeed> void onFailure(T baseFeed) {
        // The cast also stores a null reply as the fragment's feed; the beans list and the dialog
        // are left as they are.
        scoreDetailedFragment.feed = (MyVelrenexBeanFeed) baseFeed;
    }

    @Override
    public void onError(VolleyError e) {
        scoreDetailedFragment.hideProgressDialog();
    }
}
