/*
 * Handles the string answer of the network request made by FeedRequest.fetchCachedFeed. It records
 * the answer and parses non-blank text into feedClass. On status 1 it can store the raw JSON under
 * url plus cacheKeySuffix, the same key fetchCachedFeed reads before it asks the network.
 */
package com.alvolix.util.request;

import android.content.Context;

import com.alvolix.mode.BaseFeed;
import main.java.cn.velrenex.hybcanlendar.util.AppPrefs;
import com.alvolix.util.DateTimeUtils;

import com.android.volley.Response;

final class CacheFeedListener implements Response.Listener<String> {

    final Context context;
    final String url;
    final long startTime;
    final Class feedClass;
    final CacheFeedCallback callback;
    final boolean cacheEnabled;  // 是否开启缓存功能
    /**
     * Appended to url to form the preferences key; for example, url "a/b" and suffix "_p1" give
     * the key "a/b_p1".
     */
    final String cacheKeySuffix;  // 缓存 Key 的自定义后缀

    CacheFeedListener(Context context, String url, long startTime,
            Class feedClass, CacheFeedCallback callback,
            boolean cacheEnabled, String cacheKeySuffix) {
        this.context = context;
        this.url = url;
        this.startTime = startTime;
        this.feedClass = feedClass;
        this.callback = callback;
        this.cacheEnabled = cacheEnabled;
        this.cacheKeySuffix = cacheKeySuffix;
    }

    @Override
    public void onResponse(String dataJson) {
    	FeedRequest.recordResponse(context, url, startTime, dataJson);
        if (DateTimeUtils.isBlank(dataJson) == false) {
            BaseFeed feed = FeedRequest.parseFeed(dataJson, feedClass);
            // 判断是否成功，若成功则根据配置决定是否保存为本地缓存
            if (callback != null) {
                if (feed != null) {
                    if (feed.status == 1) {  // 服务器返回成功
                        // The cache is written only for status 1 and only when a callback exists,
                        // because this branch sits inside the null check. Any other status, or a
                        // null feed, leaves the stored copy unchanged.
                        if (cacheEnabled) {
                            // 将有效的数据保存为本地缓存
                            AppPrefs.putString(context, url + cacheKeySuffix, dataJson);
                        }
                        callback.onSuccess(feed);
                    } else {
                        callback.onFailure(feed);
                    }
                } else {
                    callback.onFailure(feed);
                }
            }
        }
    }
}
