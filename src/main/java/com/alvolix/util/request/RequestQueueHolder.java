/*
 * Lazily creates one Volley queue for the whole process with double-checked locking; volatile
 * ensures other threads see a fully built queue.
 */
package com.alvolix.util.request;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/** 全局 RequestQueue 单例持有者 */
public class RequestQueueHolder {
    private static volatile RequestQueue queue;
    
    public static RequestQueue getRequestQueue(Context context) {
        if (queue == null) {
            synchronized (RequestQueueHolder.class) {
                if (queue == null) {
                    // The application context keeps the queue from holding an Activity. Contexts
                    // passed on later calls are ignored.
                    queue = Volley.newRequestQueue(context.getApplicationContext());
                }
            }
        }
        return queue;
    }
}
