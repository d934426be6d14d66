package com.duanqu.qupai.logger.event;

import android.os.Bundle;

/**
 * Stand-in for the live SDK's event bus (the SDK is not to be had): it hands each event to the
 * dispatcher it was given, if any.
 */
public class LiveEventBus {
    private static final LiveEventBus INSTANCE = new LiveEventBus();
    private volatile EventDispatcher mDispatcher;

    public static LiveEventBus getInstance() {
        return INSTANCE;
    }

    public void specifyDispatcher(EventDispatcher dispatcher) {
        mDispatcher = dispatcher;
    }

    public void unSpecifyDispatcher() {
        mDispatcher = null;
    }

    public void dispatchEvent(int eventType, Bundle bundle) {
        EventDispatcher dispatcher = mDispatcher;
        if (dispatcher != null) {
            dispatcher.dispatchEvent(eventType, bundle);
        }
    }
}
