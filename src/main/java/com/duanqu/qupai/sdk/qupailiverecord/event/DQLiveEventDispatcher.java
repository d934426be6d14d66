/*
 * Keeps, for each event type, a list of subscribers, and hands each event the SDK reports to every
 * subscriber of that type. subscribe adds to the type's list, creating it on first use, and
 * unSubscribe drops the type's whole list at once. dispatchEvent looks the type up and calls each
 * subscriber's response in the order they subscribed.
 */
package com.duanqu.qupai.sdk.qupailiverecord.event;

import android.os.Bundle;

import com.duanqu.qupai.logger.event.EventDispatcher;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Receives the SDK's events (type and bundle) and hands each, as a DQLiveEvent, to every
 * subscriber of that type.
 */
public class DQLiveEventDispatcher implements EventDispatcher {
    private final Map<Integer, List<DQLiveEventSubscriber>> mSubscribers = new ConcurrentHashMap<>();

    public void subscribe(DQLiveEventSubscriber subscriber) {
        List<DQLiveEventSubscriber> list = mSubscribers.get(subscriber.getEventType());
        if (list == null) {
            // A copy-on-write list lets dispatchEvent walk a snapshot while subscribe adds to the
            // same list.
            list = new CopyOnWriteArrayList<>();
            mSubscribers.put(subscriber.getEventType(), list);
        }
        list.add(subscriber);
    }

    /**
     * Drops every subscriber of the type.
     */
    public void unSubscribe(int eventType) {
        mSubscribers.remove(eventType);
    }

    @Override
    public void dispatchEvent(int eventType, Bundle bundle) {
        List<DQLiveEventSubscriber> list = mSubscribers.get(eventType);
        if (list != null) {
            for (DQLiveEventSubscriber subscriber : list) {
                // Each subscriber gets its own DQLiveEvent built from the same type and bundle.
                subscriber.getResponse().onEvent(new DQLiveEvent(eventType, bundle));
            }
        }
    }
}
