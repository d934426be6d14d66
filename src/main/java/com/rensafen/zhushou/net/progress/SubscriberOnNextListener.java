/*
 * Generic callback pair: onNext receives a value of type T, and onEnd takes no arguments.
 */
package com.rensafen.zhushou.net.progress;

public interface SubscriberOnNextListener<T> {
    void onNext(T t);

    void onEnd();
}
