package com.alvolix.util.request;

import com.alvolix.mode.BaseFeed;

import com.android.volley.VolleyError;

/**
 * Hands the results of a {@link FeedCallback} on to a {@link RequestListener}.
 */
final class RequestListenerCallback<F extends BaseFeed> implements FeedCallback {

    final RequestListener<F> listener;

    RequestListenerCallback(RequestListener<F> listener) {
        this.listener = listener;
    }

    @Override
    public <T extends BaseFeed> void onSuccess(T feed) {
        listener.onComplete((F) feed);
    }

    @Override
    public void onError(VolleyError error) {
        listener.onFailure(error.networkResponse != null ? error.networkResponse.statusCode : -1,
                error.getMessage());
    }

    /** A null feed (an answer that reads as null) is reported as -1 with no message. */
    @Override
    public <T extends BaseFeed> void onFailure(T feed) {
        if (feed != null) {
            listener.onFailure(feed.status, feed.msg);
        } else {
            listener.onFailure(-1, null);
        }
    }
}
