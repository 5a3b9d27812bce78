package com.alvolix.util.request;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;

/**
 * 自定义 StringRequest，继承自框架提供的字符串请求
 * 默认设置：超时 10 秒、不重试
 */
public class StringRequest extends com.android.volley.toolbox.StringRequest {

    /** 默认超时时间（毫秒） */
    private static final int DEFAULT_TIMEOUT_MS = 10000;

    /**
     * 构造方法（指定请求方法、URL、成功和失败回调）
     *
     * @param method        HTTP 请求方法
     * @param url           请求地址
     * @param listener      成功回调
     * @param errorListener 失败回调
     */
    public StringRequest(int method, String url,
            Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        // A 10000 ms timeout with 0 retries means a single 10 s attempt; the 1.0 multiplier has no
        // effect.
        setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, 0, 1.0f));  // 超时 10 秒，不重试
    }

    /**
     * 构造方法（不指定请求方法）
     *
     * @param url           请求地址
     * @param listener      成功回调
     * @param errorListener 失败回调
     */
    public StringRequest(String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
        setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, 0, 1.0f));
    }

    /**
     * A fresh policy per call hides anything passed to setRetryPolicy, including the policy
     * FeedRequest sets.
     */
    @Override
    public RetryPolicy getRetryPolicy() {
        return new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, 0, 1.0f);  // 超时 10 秒，不重试
    }
}
