// Stand-in for the Alibaba OSS Android SDK's com.alibaba.sdk.android.oss.callback.OSSProgressCallback
// (not served by any registry).
package com.alibaba.sdk.android.oss.callback;

/**
 * Told, while a request's body is sent, how many of its bytes are sent so far.
 */
public interface OSSProgressCallback<T> {

    void onProgress(T request, long currentSize, long totalSize);
}
