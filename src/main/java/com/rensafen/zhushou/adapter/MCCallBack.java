/*
 * Callback interface with one no-argument method, callBack, for notifying a listener.
 */
package com.rensafen.zhushou.adapter;

public interface MCCallBack {
    void callBack();
}
