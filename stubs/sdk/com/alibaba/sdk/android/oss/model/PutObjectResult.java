// Stand-in for the Alibaba OSS Android SDK's com.alibaba.sdk.android.oss.model.PutObjectResult (not
// served by any registry).
package com.alibaba.sdk.android.oss.model;

/**
 * The server's answer to a put: its HTTP status, the stored object's ETag and the request id.
 */
public class PutObjectResult {

    private final int statusCode;
    private final String eTag;
    private final String requestId;

    public PutObjectResult(int statusCode, String eTag, String requestId) {
        this.statusCode = statusCode;
        this.eTag = eTag;
        this.requestId = requestId;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getETag() {
        return eTag;
    }

    public String getRequestId() {
        return requestId;
    }
}
