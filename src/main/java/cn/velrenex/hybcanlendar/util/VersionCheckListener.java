/*
 * Handles the reply to the update check that AppHelper.checkAppUpdate sends. A dialog is shown
 * only for a reply with status 1, at least one version entry, and a non-empty download URL in the
 * first entry; the dialog cannot be cancelled. That same branch writes today's date to
 * download_tag, so later checks that day are skipped. Failure and error do nothing, so the next
 * check asks again.
 */
package main.java.cn.velrenex.hybcanlendar.util;

import android.content.Context;
import android.text.TextUtils;

import com.alvolix.mode.BaseFeed;
import com.alvolix.mode.VersionBean;
import com.alvolix.mode.VersionFeed;
import com.alvolix.util.request.FeedCallback;

import com.android.volley.VolleyError;

final class VersionCheckListener implements FeedCallback {
    final Context context;

    VersionCheckListener(Context context) {
        this.context = context;
    }

    @Override
    public <T extends BaseFeed> void onSuccess(T response) {
        VersionFeed feed = (VersionFeed) response;
        if (feed != null && feed.status == 1 && !ListUtil.isEmpty(feed.data)) {
            VersionBean vb = feed.data.get(0);
            if (!TextUtils.isEmpty(vb.downloadUrl)) {
                UserPrefs.putString(context,"download_tag", ListUtil.getTodayDate());
                UpdateDialog d = new UpdateDialog(this, context, vb);
                d.setDateTitle(vb.updateContent);
                d.setCancelable(false);
                d.setConfirmText("去下载");
                d.show();
            }
        }
    }

    @Override
    public <T extends BaseFeed> void onFailure(T response) {

    }

    @Override
    public void onError(VolleyError error) {

    }
}
