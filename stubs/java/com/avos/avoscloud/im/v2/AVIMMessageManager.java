package com.avos.avoscloud.im.v2;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the IM replacement: the handlers that this process's clients deliver to, one per
 * handler object (registering it again changes nothing).
 */
public class AVIMMessageManager {
    private static final Map<AVIMTypedMessageHandler, Class<? extends AVIMTypedMessage>> HANDLERS = new LinkedHashMap<>();

    public static synchronized void registerMessageHandler(Class<? extends AVIMTypedMessage> type, AVIMTypedMessageHandler handler) {
        HANDLERS.put(handler, type);
    }

    @SuppressWarnings("unchecked")
    static void deliver(AVIMTypedMessage message, AVIMConversation conversation, AVIMClient client) {
        Map<AVIMTypedMessageHandler, Class<? extends AVIMTypedMessage>> handlers;
        synchronized (AVIMMessageManager.class) {
            handlers = new LinkedHashMap<>(HANDLERS);
        }
        for (Map.Entry<AVIMTypedMessageHandler, Class<? extends AVIMTypedMessage>> entry : handlers.entrySet()) {
            if (entry.getValue().isInstance(message)) {
                entry.getKey().onMessage(message, conversation, client);
            }
        }
    }
}
