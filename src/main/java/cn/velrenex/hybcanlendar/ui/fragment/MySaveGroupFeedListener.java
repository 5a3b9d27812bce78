/*
 * Receives the outcome of a group article feed request for a MySaveGroupFragment and turns it into
 * handler messages. Success and failure both store the returned feed on the fragment before
 * posting a message, so the handler can read fragment.feed when the message arrives. The mode
 * given at construction picks which message code is sent.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.request.FeedCallback;

import main.java.cn.velrenex.hybcanlendar.dao.GroupArticleFeed;
import main.java.cn.velrenex.hybcanlendar.util.CommonUtils;

import com.android.volley.VolleyError;

/**
 * Callback for the my-saved group article pull fragment across all modes.
 */
class MySaveGroupFeedListener implements FeedCallback {
    final MySaveGroupFragment fragment;
    final int mode;

    MySaveGroupFeedListener(MySaveGroupFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public <T extends BaseFeed> void onSuccess(T feed) {
        fragment.feed = (GroupArticleFeed) feed;
        // Modes 0 and 1 share message 0 and mode 2 uses 1. Any other mode stores the feed but
        // posts nothing.
        if (mode == 0 || mode == 1) {
            fragment.handler.sendEmptyMessage(0);
        } else if (mode == 2) {
            fragment.handler.sendEmptyMessage(1);
        }
    }

    @Override
    public <T extends BaseFeed> void onFailure(T feed) {
        fragment.feed = (GroupArticleFeed) feed;
        // Failure follows the same split, with 7 for modes 0 and 1 and 8 for mode 2.
        if (mode == 0 || mode == 1) {
            fragment.handler.sendEmptyMessage(7);
        } else if (mode == 2) {
            fragment.handler.sendEmptyMessage(8);
        }
    }

    @Override
    public void onError(VolleyError error) {
        if (fragment.customListView != null) {
            fragment.refresh_Layout.finishAll();
        }
        CommonUtils.showShortToast(fragment.activity,
                fragment.activity.getResources().getString(R.string.post_fail));
    }
}
