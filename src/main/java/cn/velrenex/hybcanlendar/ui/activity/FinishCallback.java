/*
 * Network callback that closes the post editor whatever the outcome. A success, a failure feed and
 * a Volley error all just call finish on the activity.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.request.FeedCallback;

import com.android.volley.VolleyError;

class FinishCallback implements FeedCallback {

    final NewAddNewArticalActivity activity;

    FinishCallback(NewAddNewArticalActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T extends BaseFeed> void onSuccess(T baseFeed) {
        activity.finish();
    }

    @Override
    public <T extends BaseFeed> void onFailure(T baseFeed) {
        activity.finish();
    }

    @Override
    public void onError(VolleyError volleyError) {
        activity.finish();
    }
}
