// Stand-in for the Alibaba OSS Android SDK's com.alibaba.sdk.android.oss.ClientConfiguration (not served
// by any registry), with the ProGuard-named setters the app calls.
package com.alibaba.sdk.android.oss;

/**
 * Settings of an OSSClient: a(n) the requests run at once, b(ms) the read timeout, c(ms) the
 * connect timeout, d(n) how often a request that failed on this side is tried again.
 */
public class ClientConfiguration {

    int maxConcurrentRequest = 5;
    int socketTimeout = 15000;
    int connectionTimeout = 15000;
    int maxErrorRetry = 2;

    public void a(int maxConcurrentRequest) {
        this.maxConcurrentRequest = maxConcurrentRequest;
    }

    public void b(int socketTimeout) {
        this.socketTimeout = socketTimeout;
    }

    public void c(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public void d(int maxErrorRetry) {
        this.maxErrorRetry = maxErrorRetry;
    }
}
