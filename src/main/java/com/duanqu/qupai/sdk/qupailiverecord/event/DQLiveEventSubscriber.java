package com.duanqu.qupai.sdk.qupailiverecord.event;

/**
 * A response to events of one type (a DQLiveEvent.EventType code).
 */
public class DQLiveEventSubscriber {
    private final int mEventType;
    private final DQLiveEventResponse mResponse;

    public DQLiveEventSubscriber(int eventType, DQLiveEventResponse response) {
        mEventType = eventType;
        mResponse = response;
    }

    public int getEventType() {
        return mEventType;
    }

    public DQLiveEventResponse getResponse() {
        return mResponse;
    }
}
