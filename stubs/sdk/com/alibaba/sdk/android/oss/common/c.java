// Stand-in for the Alibaba OSS Android SDK's log switch under its ProGuard name
// com.alibaba.sdk.android.oss.common.c (not served by any registry).
package com.alibaba.sdk.android.oss.common;

/**
 * a() turns on the client's log: OSSClient then logs each request and its answer.
 */
public class c {

    private static volatile boolean enabled;

    public static void a() {
        enabled = true;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
