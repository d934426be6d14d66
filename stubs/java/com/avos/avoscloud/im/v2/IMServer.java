package com.avos.avoscloud.im.v2;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Part of the IM replacement: the in-process server that stands for LeanCloud's. It keeps the
 * conversations and their members and delivers each message to every member but its sender: to
 * this process's open clients through the registered handlers (on the main thread), and to peers,
 * the other IM clients (viewers' devices) that tests and runs drive. Attributes travel as JSON, so
 * a receiver gets numbers, strings and fastjson arrays as the SDK gave them.
 */
public class IMServer {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, Set<String>> CONVERSATIONS = new HashMap<>();
    private static final Map<String, Peer> PEERS = new HashMap<>();

    static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static synchronized Set<String> members(String conversationId) {
        Set<String> members = CONVERSATIONS.get(conversationId);
        return members == null ? Collections.<String>emptySet() : new LinkedHashSet<>(members);
    }

    static synchronized void join(String conversationId, String clientId) {
        Set<String> members = CONVERSATIONS.get(conversationId);
        if (members == null) {
            members = new LinkedHashSet<>();
            CONVERSATIONS.put(conversationId, members);
        }
        members.add(clientId);
    }

    static synchronized void quit(String conversationId, String clientId) {
        Set<String> members = CONVERSATIONS.get(conversationId);
        if (members != null) {
            members.remove(clientId);
        }
    }

    static synchronized String create(List<String> members) {
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
        CONVERSATIONS.put(id, new LinkedHashSet<>(members));
        return id;
    }

    static void deliver(final String conversationId, AVIMTypedMessage message) {
        AVIMTextMessage sent = (AVIMTextMessage) message;
        for (String member : members(conversationId)) {
            if (member.equals(sent.getFrom())) {
                continue;
            }
            final AVIMTextMessage copy = new AVIMTextMessage();
            copy.setText(sent.getText());
            copy.setAttrs(sent.getAttrs() == null ? null : JSON.parseObject(JSON.toJSONString(sent.getAttrs())));
            ((AVIMTypedMessage) copy).setFrom(sent.getFrom());
            Peer peer;
            synchronized (IMServer.class) {
                peer = PEERS.get(member);
            }
            final AVIMClient client = AVIMClient.find(member);
            if (peer != null) {
                peer.mReceived.add(copy);
            } else if (client != null) {
                post(() -> {
                    if (client.isOpen()) {
                        AVIMMessageManager.deliver(copy, client.getConversation(conversationId), client);
                    }
                });
            }
        }
    }

    /**
     * Another IM client, outside this process's SDK: it joins conversations, sends and keeps what
     * it receives.
     */
    public static synchronized Peer peer(String clientId) {
        Peer peer = PEERS.get(clientId);
        if (peer == null) {
            peer = new Peer(clientId);
            PEERS.put(clientId, peer);
        }
        return peer;
    }

    public static class Peer {
        private final String mClientId;
        private final List<AVIMTextMessage> mReceived = Collections.synchronizedList(new ArrayList<AVIMTextMessage>());

        private Peer(String clientId) {
            mClientId = clientId;
        }

        public void join(String conversationId) {
            IMServer.join(conversationId, mClientId);
        }

        public void send(String conversationId, AVIMTextMessage message) {
            ((AVIMTypedMessage) message).setFrom(mClientId);
            deliver(conversationId, message);
        }

        public List<AVIMTextMessage> received() {
            return new ArrayList<>(mReceived);
        }
    }
}
