/*
 * Handles the JSONObject answer of FeedRequest.postFeed, parsing it into feedClass and dispatching
 * to the FeedCallback by status.
 */
package com.alvolix.util.request;

import android.content.Context;

import com.alvolix.mode.BaseFeed;

import org.json.JSONObject;

import com.android.volley.Response;

final class JsonFeedListener implements Response.Listener<JSONObject> {

	final Context context;  // 请求上下文
	final String url;         // 请求 URL
	final long startTime;     // 请求开始时间
	final Class feedClass;    // 目标数据类型
	final FeedCallback callback;  // 请求回调

	JsonFeedListener(Context context, String url, long startTime,
			Class feedClass, FeedCallback callback) {
		this.context = context;
		this.url = url;
		this.startTime = startTime;
		this.feedClass = feedClass;
		this.callback = callback;
	}

	@Override
	public void onResponse(JSONObject dataJSON) {
		// String.valueOf turns a null object into the text "null", so recording never receives a
		// null string.
		FeedRequest.recordResponse(context, url, startTime, String.valueOf(dataJSON));

		if (dataJSON != null) {
			BaseFeed feed = FeedRequest.parseFeed(dataJSON, feedClass);
			// 调用业务回调（成功或失败由 status 判断）
			if (callback != null) {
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
		} else if (callback != null) {
			// Unlike the string listeners, this one does not drop a missing answer: it reaches
			// onFailure with null.
			callback.onFailure(null);
		}
	}
}
