package com.avos.avoscloud.im.v2;

/**
 * Part of the IM replacement: receives the messages delivered to this process's clients.
 */
public abstract class AVIMTypedMessageHandler<T extends AVIMTypedMessage> {

    public abstract void onMessage(T message, AVIMConversation conversation, AVIMClient client);

    public abstract void onMessageReceipt(T message, AVIMConversation conversation, AVIMClient client);
}
