// Stand-in for the Alibaba OSS Android SDK's progress callback under its ProGuard name
// com.alibaba.sdk.android.oss.a.b (not served by any registry); the readable twin is
// callback.OSSProgressCallback.
package com.alibaba.sdk.android.oss.a;

/**
 * Told, while a request's body is sent, how many of its bytes are sent so far.
 */
public interface b<T> {

    void a(T request, long currentSize, long totalSize);
}
