package com.alvolix.mode;

/**
 * The event posted on the EventBus: its type names what happened, data carries what goes with it.
 */
public class HaoEvent<T> {

    private final String eventType;

    private final T data;

    public HaoEvent(String eventType) {
        this(eventType, null);
    }

    public HaoEvent(String eventType, T data) {
        this.eventType = eventType;
        this.data = data;
    }

    public String getEventType() {
        return eventType;
    }

    public T getData() {
        return data;
    }

}
