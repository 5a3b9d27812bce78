// Stand-in for the Alibaba OSS Android SDK's put request under its ProGuard name
// com.alibaba.sdk.android.oss.model.ag (not served by any registry).
package com.alibaba.sdk.android.oss.model;

import com.alibaba.sdk.android.oss.a.b;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;

/**
 * PutObjectRequest under its ProGuard names: b() is the object key, a(callback) sets the
 * progress callback.
 */
public class ag extends PutObjectRequest {

    public ag(String bucketName, String objectKey, byte[] uploadData) {
        super(bucketName, objectKey, uploadData);
    }

    public String b() {
        return getObjectKey();
    }

    public void a(final b<ag> progressCallback) {
        setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                progressCallback.a(ag.this, currentSize, totalSize);
            }
        });
    }
}
