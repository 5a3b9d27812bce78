/*
 * Passes a Volley error from FeedRequest.fetchFeed to the FeedCallback given at construction, or
 * drops it when that callback is null.
 */
package com.alvolix.util.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ActivityErrorListener implements Response.ErrorListener {

    final FeedCallback callback;

    ActivityErrorListener(FeedCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (callback != null) {
            callback.onError(error);
        }
    }
}
