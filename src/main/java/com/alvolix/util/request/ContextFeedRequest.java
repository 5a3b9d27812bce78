/*
 * POST request built by FeedRequest.fetchFeedWithContext. Each time getParams runs, it blanks null
 * values in the stored map and adds an app_flag derived from the stored context.
 */
package com.alvolix.util.request;

import android.content.Context;

import com.alvolix.util.DeviceInfo;

import java.util.Iterator;
import java.util.Map;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;

final class ContextFeedRequest extends StringRequest {

    /**
     * The same map the caller passed to fetchFeedWithContext; getParams() changes it in place.
     */
    final Map params;
    final Context context;  // 请求上下文

    ContextFeedRequest(int method, String url,
            Response.Listener listener, Response.ErrorListener errorListener,
            Map requestParams, Context context) {
        super(method, url, listener, errorListener);
        this.params = requestParams;
        this.context = context;
    }

    /** 构造完整请求参数 */
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // 将参数中的 null 值替换为空字符串
        Iterator iterator = params.entrySet().iterator();
        // Changing values through setValue on entrySet makes no structural change, so the loop
        // raises no ConcurrentModificationException.
        while (iterator.hasNext()) {
            Map.Entry next = (Map.Entry) iterator.next();
            if (next.getValue() == null) {
                next.setValue("");
            }
        }
        // 附加 app_flag 参数
        params.put("app_flag", DeviceInfo.buildAppInfoJson(context));
        // Because the same map is returned, calling getParams twice leaves one app_flag entry,
        // refreshed, rather than two.
        return params;
    }
}
