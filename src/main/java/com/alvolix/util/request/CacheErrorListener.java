/*
 * Passes a Volley error from FeedRequest.fetchCachedFeed to the CacheFeedCallback, or drops it
 * when that callback is null.
 */
package com.alvolix.util.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class CacheErrorListener implements Response.ErrorListener {

    final CacheFeedCallback callback;

    CacheErrorListener(CacheFeedCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (callback != null) {
            callback.onError(error);
        }
    }
}
