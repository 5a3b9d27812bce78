/*
 * Handles the raw string answer of the POST sent by FeedRequest.fetchFeed. It records the answer,
 * parses non-blank text into feedClass with FeedRequest.parseFeed, and routes the result to the
 * FeedCallback by its status.
 */
package com.alvolix.util.request;

import android.content.Context;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.DateTimeUtils;

import com.android.volley.Response;

final class ActivityFeedListener implements Response.Listener<String> {

    final Context activity;  // 请求发起方（Activity 上下文）
    final String url;         // 请求 URL
    final long startTime;     // 请求开始时间（毫秒）
    final Class feedClass;    // 目标数据类型
    final FeedCallback callback;  // 请求回调（业务层使用）

    ActivityFeedListener(Context activity, String url, long startTime,
            Class feedClass, FeedCallback callback) {
        this.activity = activity;
        this.url = url;
        this.startTime = startTime;
        this.feedClass = feedClass;
        this.callback = callback;
    }

    /** 请求成功回调，参数为原始响应字符串 */
    @Override
    public void onResponse(String dataJson) {
        // The answer is recorded before the blank check. A blank answer is therefore recorded but
        // then reaches no callback at all.
        FeedRequest.recordResponse(activity, url, startTime, dataJson);
        // 判断返回数据是否为空
        if (DateTimeUtils.isBlank(dataJson) == false) {
            // 将 JSON 数据转换为指定类型的 Bean 对象
            BaseFeed feed = FeedRequest.parseFeed(dataJson, feedClass);
            // 调用业务回调
            if (callback != null) {
                // A null feed still goes to onFailure, with null as its argument. This happens
                // when Gson yields null, or when parseFeed cannot even build an empty instance.
                if (feed != null) {
                    if (feed.status == 1) {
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
