package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the IM replacement (LeanCloud's SDK and server are not to be had): one client per id,
 * which must be open to join, create and send. Callbacks come on the main thread.
 */
public class AVIMClient {
    private static final Map<String, AVIMClient> CLIENTS = new HashMap<>();

    private final String mClientId;
    private final Map<String, AVIMConversation> mConversations = new HashMap<>();
    private volatile boolean mOpen;

    private AVIMClient(String clientId) {
        mClientId = clientId;
    }

    public static synchronized AVIMClient getInstance(String clientId) {
        AVIMClient client = CLIENTS.get(clientId);
        if (client == null) {
            client = new AVIMClient(clientId);
            CLIENTS.put(clientId, client);
        }
        return client;
    }

    static synchronized AVIMClient find(String clientId) {
        return CLIENTS.get(clientId);
    }

    /**
     * Connection events; the in-process server never drops a connection, so none come.
     */
    public static void setClientEventHandler(AVIMClientEventHandler handler) {
    }

    public String getClientId() {
        return mClientId;
    }

    boolean isOpen() {
        return mOpen;
    }

    public void open(final AVIMClientCallback callback) {
        IMServer.post(() -> {
            mOpen = true;
            callback.done(this, null);
        });
    }

    public void close(final AVIMClientCallback callback) {
        IMServer.post(() -> {
            mOpen = false;
            callback.done(this, null);
        });
    }

    public synchronized AVIMConversation getConversation(String conversationId) {
        AVIMConversation conversation = mConversations.get(conversationId);
        if (conversation == null) {
            conversation = new AVIMConversation(this, conversationId);
            mConversations.put(conversationId, conversation);
        }
        return conversation;
    }

    /**
     * A new conversation of the given members and this client.
     */
    public void createConversation(List<String> members, Map<String, Object> attrs, final AVIMConversationCreatedCallback callback) {
        if (!mOpen) {
            IMServer.post(() -> callback.done(null, AVIMConversation.notOpen()));
            return;
        }
        List<String> all = new ArrayList<>(members);
        all.add(mClientId);
        final AVIMConversation conversation = getConversation(IMServer.create(all));
        IMServer.post(() -> callback.done(conversation, null));
    }
}
