/*
 * Bundles what one request uses: a model of type T, an OkHttp client, a cancel handler of class a,
 * and two further objects. Every setter is named a, and the overloads differ only by parameter
 * type.
 */
package com.alibaba.sdk.android.oss.b;

import com.alibaba.sdk.android.oss.model.ab;
import com.squareup.okhttp.OkHttpClient;

public class b<T extends ab> {

    private T a;

    private OkHttpClient b;

    /**
     * The handler is created eagerly, so c() returns non-null unless a(a) replaces it with null.
     */
    private a c = new a();

    private com.alibaba.sdk.android.oss.a.a d;

    private com.alibaba.sdk.android.oss.a.b e;

    /**
     * The last two objects stay null until their setters run.
     */
    public b(OkHttpClient client, T model) {
        this.b = client;
        this.a = model;
    }

    public T a() {
        return a;
    }

    public void a(T model) {
        this.a = model;
    }

    public OkHttpClient b() {
        return b;
    }

    public void a(OkHttpClient client) {
        this.b = client;
    }

    public a c() {
        return c;
    }

    public void a(a cancelHandler) {
        this.c = cancelHandler;
    }

    public com.alibaba.sdk.android.oss.a.a d() {
        return d;
    }

    public void a(com.alibaba.sdk.android.oss.a.a credentialProvider) {
        this.d = credentialProvider;
    }

    public com.alibaba.sdk.android.oss.a.b e() {
        return e;
    }

    public void a(com.alibaba.sdk.android.oss.a.b retryHandler) {
        this.e = retryHandler;
    }
}
