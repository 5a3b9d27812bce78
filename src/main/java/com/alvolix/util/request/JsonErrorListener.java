/*
 * Passes a Volley error from FeedRequest.postFeed to the FeedCallback, or drops it when that
 * callback is null.
 */
package com.alvolix.util.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class JsonErrorListener implements Response.ErrorListener {

    final FeedCallback callback;

    JsonErrorListener(FeedCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (callback != null) {
            callback.onError(error);
        }
    }
}
