package com.alvolix.util.request;

import com.alvolix.mode.BaseFeed;

/**
 * Listener of a request made through {@link FeedRequest#fetchFeed(Class, android.content.Context,
 * String, java.util.Map, RequestListener)}: onStart when it is queued, then either onComplete with
 * the feed of a status-1 answer or onFailure with a code and a message.
 */
public interface RequestListener<T extends BaseFeed> {

    void onStart();

    /**
     * @param errorCode the answer's status, or the HTTP status of a network error (-1 without one)
     * @param message   the answer's msg, or the network error's message
     */
    void onFailure(int errorCode, String message);

    void onComplete(T feed);
}
