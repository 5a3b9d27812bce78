// Stand-in for the Alibaba OSS Android SDK's
// com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider (not served by any
// registry).
package com.alibaba.sdk.android.oss.common.auth;

/**
 * An access key id and its secret, given as plain text; OSSClient signs its requests with them.
 */
public class OSSPlainTextAKSKCredentialProvider {

    private final String accessKeyId;
    private final String accessKeySecret;

    public OSSPlainTextAKSKCredentialProvider(String accessKeyId, String accessKeySecret) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }
}
