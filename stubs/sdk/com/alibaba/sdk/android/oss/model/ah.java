// Stand-in for the Alibaba OSS Android SDK's put result under its ProGuard name
// com.alibaba.sdk.android.oss.model.ah (not served by any registry).
package com.alibaba.sdk.android.oss.model;

/**
 * PutObjectResult under its ProGuard names: a() is the ETag, o() the request id.
 */
public class ah extends PutObjectResult {

    public ah(PutObjectResult result) {
        super(result.getStatusCode(), result.getETag(), result.getRequestId());
    }

    public String a() {
        return getETag();
    }

    public String o() {
        return getRequestId();
    }
}
