package com.alvolix.util.request;

import android.content.Context;

import com.alvolix.util.DeviceInfo;

import java.util.Iterator;
import java.util.Map;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;

final class ActivityFeedRequest extends StringRequest {

    /**
     * This is the caller's map, not a copy; getParams() below rewrites it in place.
     */
    final Map params;
    final Context activity;  // 请求发起 Activity 引用

    ActivityFeedRequest(int method, String url,
            Response.Listener listener, Response.ErrorListener errorListener,
            Map requestParams, Context activity) {
        super(method, url, listener, errorListener);
        this.params = requestParams;
        this.activity = activity;
    }

    /** 构造完整请求参数 */
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // 将参数中的 null 值替换为空字符串
        Iterator iterator = params.entrySet().iterator();
        // setValue during iteration is not a structural change. app_flag is put after the loop
        // because adding a key mid-iteration would throw ConcurrentModificationException.
        while (iterator.hasNext()) {
            Map.Entry next = (Map.Entry) iterator.next();
            if (next.getValue() == null) {
                next.setValue("");
            }
        }
        // 附加 app_flag 参数
        params.put("app_flag", DeviceInfo.buildAppInfoJson(activity));
        return params;
    }
}
