// Stand-in for the Alibaba OSS Android SDK's com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
// (not served by any registry).
package com.alibaba.sdk.android.oss.callback;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;

/**
 * Told how a request ended: its result, or the client-side or the server-side failure (the other
 * one is null).
 */
public interface OSSCompletedCallback<T, R> {

    void onSuccess(T request, R result);

    void onFailure(T request, ClientException clientException, ServiceException serviceException);
}
