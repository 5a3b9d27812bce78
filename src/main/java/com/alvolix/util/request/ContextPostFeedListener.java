package com.alvolix.util.request;

import android.content.Context;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.DateTimeUtils;

import com.android.volley.Response;

final class ContextPostFeedListener implements Response.Listener<String> {

    final Context context;  // 请求上下文
    final String url;         // 请求 URL
    final long startTime;     // 请求开始时间
    final Class feedClass;    // 目标数据类型
    final FeedCallback callback;  // 请求回调

    ContextPostFeedListener(Context context, String url, long startTime,
            Class feedClass, FeedCallback callback) {
        this.context = context;
        this.url = url;
        this.startTime = startTime;
        this.feedClass = feedClass;
        this.callback = callback;
    }

    @Override
    public void onResponse(String dataJson) {
        // Called even for blank responses, before any check.
        FeedRequest.recordResponse(context, url, startTime, dataJson);
        // 判断返回数据是否为空
        if (DateTimeUtils.isBlank(dataJson) == false) {
            // 将 JSON 数据转换为指定类型的 Bean 对象
            BaseFeed feed = FeedRequest.parseFeed(dataJson, feedClass);
            // 调用业务回调（成功或失败由 status 判断）
            if (callback != null) {
                // Same dispatch as ContextGetFeedListener: status 1 goes to onSuccess, anything
                // else or a null feed goes to onFailure, and a blank response goes nowhere.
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
