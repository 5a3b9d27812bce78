// Stand-in for the Alibaba OSS Android SDK's completion callback under its ProGuard name
// com.alibaba.sdk.android.oss.a.a (not served by any registry); the readable twin is
// callback.OSSCompletedCallback.
package com.alibaba.sdk.android.oss.a;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;

/**
 * Told how a request ended: a(request, result) on success, a(request, clientException,
 * serviceException) on failure (the other exception is null).
 */
public interface a<T, R> {

    void a(T request, R result);

    void a(T request, ClientException clientException, ServiceException serviceException);
}
