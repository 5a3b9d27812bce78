package com.alvolix.util.request;

import com.alvolix.mode.BaseFeed;

import com.android.volley.VolleyError;

/**
 * Hands the results of a {@link CacheFeedCallback} on to a {@link FeedRequest.FeedRequestCallback}:
 * a stored status-1 feed and a status-1 answer go to onSuccess, a failed answer and a network error to
 * onError. The network is always asked after the cache.
 */
final class FeedRequestCallbackAdapter<F extends BaseFeed> implements CacheFeedCallback {

    final FeedRequest.FeedRequestCallback<F> callback;

    FeedRequestCallbackAdapter(FeedRequest.FeedRequestCallback<F> callback) {
        this.callback = callback;
    }

    @Override
    public <T extends BaseFeed> boolean handleCache(T feed) {
        if (feed != null && feed.status == 1) {
            callback.onSuccess((F) feed);
        }
        return false;
    }

    @Override
    public <T extends BaseFeed> void onSuccess(T feed) {
        callback.onSuccess((F) feed);
    }

    @Override
    public <T extends BaseFeed> void onFailure(T feed) {
        callback.onError();
    }

    @Override
    public void onError(VolleyError error) {
        callback.onError();
    }
}
