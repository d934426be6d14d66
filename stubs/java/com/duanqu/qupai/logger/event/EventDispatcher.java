package com.duanqu.qupai.logger.event;

import android.os.Bundle;

/**
 * Stand-in for the live SDK's event receiver type (the SDK is not to be had).
 */
public interface EventDispatcher {
    void dispatchEvent(int eventType, Bundle bundle);
}
