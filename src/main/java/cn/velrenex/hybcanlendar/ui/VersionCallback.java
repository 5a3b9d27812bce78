/*
 * Handles the latest-version reply requested by checkVersion and passes it on, even when null, to
 * AlvoLixActivity.showVersionUpdate, which decides on a dialog. A server failure is ignored, and a
 * network error shows the post_fail toast.
 */
package main.java.cn.velrenex.hybcanlendar.ui;

import android.content.Context;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.BaseFeed;
import com.alvolix.mode.VersionFeed;
import com.alvolix.util.request.FeedCallback;

import com.alvolix.util.ToastUtil;

import com.android.volley.VolleyError;

final class VersionCallback implements FeedCallback {
    /**
     * Any Context may be held here, since checkVersion is static and takes its caller's Context.
     */
    final Context context;

    VersionCallback(Context context) {
        this.context = context;
    }

    @Override
    public <T extends BaseFeed> void onSuccess(T feed) {
        VersionFeed versionFeed = (VersionFeed) feed;
        AlvoLixActivity.showVersionUpdate(context, versionFeed);
    }

    @Override
    public <T extends BaseFeed> void onFailure(T feed) {

    }

    @Override
    public void onError(VolleyError error) {
        ToastUtil.showShortToast(context, context.getResources().getString(R.string.post_fail));
    }
}
