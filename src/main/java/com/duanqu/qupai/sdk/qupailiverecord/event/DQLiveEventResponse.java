package com.duanqu.qupai.sdk.qupailiverecord.event;

/**
 * What a subscriber does with an event of its type.
 */
public interface DQLiveEventResponse {
    void onEvent(DQLiveEvent event);
}
