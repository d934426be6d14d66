package com.avos.avoscloud.im.v2;

/**
 * Part of the IM replacement: connection events of the clients.
 */
public abstract class AVIMClientEventHandler {

    public abstract void onConnectionPaused(AVIMClient client);

    public abstract void onConnectionResume(AVIMClient client);

    public abstract void onClientOffline(AVIMClient client, int code);
}
