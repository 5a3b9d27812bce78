// Stand-in for the Alibaba OSS Android SDK's com.alibaba.sdk.android.oss.OSS (not served by any
// registry).
package com.alibaba.sdk.android.oss;

import com.alibaba.sdk.android.oss.a.a;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.oss.model.ag;
import com.alibaba.sdk.android.oss.model.ah;

/**
 * The object storage client: puts run in the background and report to their callbacks.
 */
public interface OSS {

    OSSAsyncTask asyncPutObject(PutObjectRequest request,
            OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback);

    /**
     * asyncPutObject under its ProGuard names.
     */
    OSSAsyncTask a(ag request, a<ag, ah> callback);
}
