package com.rensafen.zhushou.ui.live.leancloud;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConversationManager {

    private static ConversationManager conversationManager;

    /**
     * Creates the single instance on first use. Synchronized so that two threads cannot each
     * create one.
     */
    public static synchronized ConversationManager getInstance() {
        if (conversationManager == null) {
            conversationManager = new ConversationManager();
        }
        return conversationManager;
    }


    /**
     * Conversations created here, by their member list.
     */
    private final Map<String, AVIMConversation> mConversations = new HashMap<>();

    /**
     * Hands back the conversation cached for these members, or asks the current client to create
     * one with an empty attribute map and caches it. On error the callback gets null and the
     * exception; otherwise it gets the conversation.
     */
    public void findAndCacheConversation(List<String> memberIds, final AVIMConversationCreatedCallback callback) {

        String memberIdStr = "";
        for (String memberId : memberIds) {
            memberIdStr = memberIdStr + memberId + ",";
        }
        final String key = memberIdStr;
        AVIMConversation cached = mConversations.get(key);
        if (cached != null) {
            callback.done(cached, null);
            return;
        }

        Map<String, Object> attrs = new HashMap<>();

        LeanCloudManager.getInstance().getAVIMClient().createConversation(memberIds, attrs, new AVIMConversationCreatedCallback() {

            @Override
            public void done(AVIMConversation avimConversation, AVIMException e) {
                if (e != null) {
                    callback.done(null, e);
                    return;
                }

                mConversations.put(key, avimConversation);
                callback.done(avimConversation, e);
            }

        });

    }

}
