/*
 * GET request for fetchFeedSimple that adds nothing to StringRequest, so it sends no form
 * parameters and no app_flag.
 */
package com.alvolix.util.request;

import com.android.volley.Response;

final class SimpleFeedRequest extends StringRequest {

    SimpleFeedRequest(int method, String url,
                       Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}
