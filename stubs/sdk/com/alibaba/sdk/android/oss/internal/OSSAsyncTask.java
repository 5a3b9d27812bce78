// Stand-in for the Alibaba OSS Android SDK's com.alibaba.sdk.android.oss.internal.OSSAsyncTask (not
// served by any registry).
package com.alibaba.sdk.android.oss.internal;

import java.util.concurrent.Future;

/**
 * A request running in the background; cancel() stops it, and a request stopped before it ran
 * reports nothing.
 */
public class OSSAsyncTask {

    private final Future<?> future;

    public OSSAsyncTask(Future<?> future) {
        this.future = future;
    }

    public void cancel() {
        future.cancel(true);
    }
}
