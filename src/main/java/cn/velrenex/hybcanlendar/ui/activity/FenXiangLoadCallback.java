/*
 * Loads the share data for FenXiangActivity. On success it keeps the data in memory, caches it as
 * JSON in the "my_fenxiang" preference and refreshes the view. On failure or network error it
 * reads that cache back, and refreshes the view only if something was stored. A null success feed
 * changes nothing.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.text.TextUtils;

import com.alvolix.util.JsonUtils;

import main.java.cn.velrenex.hybcanlendar.dao.FenXiangBean;
import main.java.cn.velrenex.hybcanlendar.dao.FenXiangFeed;
import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;

import com.android.volley.VolleyError;

    class FenXiangLoadCallback implements com.alvolix.util.request.FeedCallback {
        final FenXiangActivity activity;
        FenXiangLoadCallback(FenXiangActivity activity) {
            this.activity = activity;
        }

        @Override
        public <T extends com.alvolix.mode.BaseFeed> void onSuccess(T feed) {

            // The cast assumes the response was parsed as a FenXiangFeed; a null feed skips the
            // update entirely.
            FenXiangFeed sFenXiangFeed =
                (FenXiangFeed) feed;
            if (sFenXiangFeed != null) {
                activity.shareBean = sFenXiangFeed.data;
                // The data is serialised and saved each time, so the cache always holds the last
                // successful response for the fallback paths.
                String shareJson = JsonUtils.toJson2(
                    sFenXiangFeed.data);
                UserPrefs.putString(activity.context,
                    "my_fenxiang", shareJson);
                activity.updateView();
            }
        }

        @Override
        public <T extends com.alvolix.mode.BaseFeed> void onFailure(T feed) {
            // 如果加载失败，尝试从本地缓存读取
            String shareJson = UserPrefs
                .getString(activity.context,
                    "my_fenxiang", "");
            // An empty cache leaves shareBean and the view as they were, so nothing refreshes
            // until a later successful load.
            if (!TextUtils.isEmpty(shareJson)) {
                activity.shareBean = JsonUtils.fromJson2(shareJson,
                    FenXiangBean.class);
                activity.updateView();
            }
        }

        /**
         * Network errors use the same cache fallback as server failures.
         */
        @Override
        public void onError(VolleyError error) {
            // 加载失败时也尝试从本地缓存读取
            String shareJson = UserPrefs
                .getString(activity.context,
                    "my_fenxiang", "");
            if (!TextUtils.isEmpty(shareJson)) {
                activity.shareBean = JsonUtils
                    .fromJson2(shareJson, FenXiangBean.class);
                activity.updateView();
            }
        }
    }
