/*
 * Unlike LeanCloud's SDK, which talks to its remote server, joins, quits and sends here call the
 * in-process IMServer directly, and each callback is posted through IMServer.post.
 */
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;

/**
 * Part of the IM replacement: a client's view of one conversation. Joining, quitting and sending
 * need the client open; a sent message reaches every other member, not the sender.
 */
public class AVIMConversation {
    private final AVIMClient mClient;
    private final String mConversationId;

    AVIMConversation(AVIMClient client, String conversationId) {
        mClient = client;
        mConversationId = conversationId;
    }

    static AVIMException notOpen() {
        return new AVIMException("Please call AVIMClient.open() first");
    }

    public void join(AVIMConversationCallback callback) {
        if (mClient.isOpen()) {
            IMServer.join(mConversationId, mClient.getClientId());
        }
        finish(callback, mClient.isOpen() ? null : notOpen());
    }

    public void quit(AVIMConversationCallback callback) {
        if (mClient.isOpen()) {
            IMServer.quit(mConversationId, mClient.getClientId());
        }
        finish(callback, mClient.isOpen() ? null : notOpen());
    }

    public void sendMessage(AVIMTypedMessage message, AVIMConversationCallback callback) {
        AVIMException error = null;
        if (!mClient.isOpen()) {
            error = notOpen();
        } else if (!IMServer.members(mConversationId).contains(mClient.getClientId())) {
            error = new AVIMException("You are not a member of conversation " + mConversationId);
        } else {
            message.setFrom(mClient.getClientId());
            IMServer.deliver(mConversationId, message);
        }
        finish(callback, error);
    }

    private static void finish(final AVIMConversationCallback callback, final AVIMException error) {
        IMServer.post(() -> callback.done(error));
    }
}
