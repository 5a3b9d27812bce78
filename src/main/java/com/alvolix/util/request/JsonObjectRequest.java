/*
 * Subclass of Volley's JsonObjectRequest. Its five constructors pass straight to the matching
 * parent constructors and then set a timeout of 10000 ms with zero retries and a backoff
 * multiplier of 1.0.
 */
package com.alvolix.util.request;

import org.json.JSONObject;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;

/**
 * 自定义 JsonObjectRequest，继承自框架提供的 JSON 请求
 * 默认设置：超时 10 秒、不重试
 */
public class JsonObjectRequest extends com.android.volley.toolbox.JsonObjectRequest {

    /** 默认超时时间（毫秒） */
    private static final int DEFAULT_TIMEOUT_MS = 10000;

    /**
     * The String body is sent as given, whereas the JSONObject forms send the object's text.
     */
    public JsonObjectRequest(int method, String url, String requestBody,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
        setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, 0, 1.0f));  // 默认超时 10 秒、不重试
    }

    public JsonObjectRequest(String url, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
        setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, 0, 1.0f));
    }

    public JsonObjectRequest(int method, String url,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, 0, 1.0f));
    }

    public JsonObjectRequest(int method, String url, JSONObject jsonRequest,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, 0, 1.0f));
    }

    /**
     * With no method given, the parent uses GET when jsonRequest is null and POST otherwise.
     */
    public JsonObjectRequest(String url, JSONObject jsonRequest,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, jsonRequest, listener, errorListener);
        setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, 0, 1.0f));
    }

    /**
     * Each call returns a fresh policy with the same values. What Volley reads is therefore always
     * this policy, whatever setRetryPolicy stored, whether from the constructors or from
     * FeedRequest.postFeed. A new object each time also means no retry count carries over between
     * calls.
     */
    @Override
    public RetryPolicy getRetryPolicy() {
        return new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, 0, 1.0f);  // 超时 10 秒，不重试
    }
}
