/*
 * Receives the group detail reply for QuanZiXiangQingActivity. Every outcome first hides the
 * loading view. On success, a non-null feed's data becomes activity.detailBean and showDetail
 * renders it. Failure and error leave any earlier detail untouched.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.request.FeedCallback;

import main.java.cn.velrenex.hybcanlendar.dao.QuanZiXiangQingFeed;

import com.android.volley.VolleyError;

class QuanZiDetailFeedCallback implements FeedCallback {
    final QuanZiXiangQingActivity activity;

    QuanZiDetailFeedCallback(QuanZiXiangQingActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T extends BaseFeed> void onSuccess(T baseFeed) {
        activity.hideLoading();
        // The try block catches a failed cast or any exception thrown by showDetail and logs it
        // instead of crashing. By then the loading view is already hidden.
        try {
            QuanZiXiangQingFeed feed = (QuanZiXiangQingFeed) baseFeed;
            if (feed != null && feed.data != null) {
                activity.detailBean = feed.data;
                activity.showDetail();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public <T extends BaseFeed> void onFailure(T baseFeed) {
        activity.hideLoading();
    }

    @Override
    public void onError(VolleyError volleyError) {
        activity.hideLoading();
    }
}
