package com.alvolix.util.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Passes a Volley error from FeedRequest.fetchFeedSimple to the FeedCallback, or drops it when
 * that callback is null.
 */
final class SimpleErrorListener implements Response.ErrorListener {

	final FeedCallback callback;

	SimpleErrorListener(FeedCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (callback != null) {
			callback.onError(error);
		}
	}
}
