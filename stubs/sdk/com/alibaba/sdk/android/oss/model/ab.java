// Stand-in for the Alibaba OSS Android SDK's request base class under its ProGuard name
// com.alibaba.sdk.android.oss.model.ab (not served by any registry).
package com.alibaba.sdk.android.oss.model;

/**
 * The base of the client's requests.
 */
public class ab {
}
