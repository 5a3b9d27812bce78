/*
 * POST request for fetchCachedFeed whose form parameters are the caller's HashMap itself.
 * getParams replaces each null value with an empty string and adds app_flag, both directly in that
 * map, which Volley then encodes as the body.
 */
package com.alvolix.util.request;

import android.content.Context;

import com.alvolix.util.DeviceInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;

final class CachedFeedRequest extends StringRequest {

    final HashMap params;
    final Context context;

    CachedFeedRequest(int method, String url,
            Response.Listener listener, Response.ErrorListener errorListener,
            HashMap requestParams, Context context) {
        super(method, url, listener, errorListener);
        this.params = requestParams;
        this.context = context;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // 将参数中的 null 值替换为空字符串
        Iterator iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry next = (Map.Entry) iterator.next();
            if (next.getValue() == null) {
                next.setValue("");
            }
        }
        // Any app_flag the caller already put in the map is overwritten here.
        params.put("app_flag", DeviceInfo.buildAppInfoJson(context));
        return params;
    }
}
