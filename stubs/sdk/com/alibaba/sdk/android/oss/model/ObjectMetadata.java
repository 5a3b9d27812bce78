// Stand-in for the Alibaba OSS Android SDK's com.alibaba.sdk.android.oss.model.ObjectMetadata (not
// served by any registry).
package com.alibaba.sdk.android.oss.model;

/**
 * Headers stored with an object; a(String) sets its content type.
 */
public class ObjectMetadata {

    private String contentType;

    public void a(String contentType) {
        this.contentType = contentType;
    }

    public String getContentType() {
        return contentType;
    }
}
