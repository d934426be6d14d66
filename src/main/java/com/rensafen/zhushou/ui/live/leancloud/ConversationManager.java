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
     * Asks the current client to create a conversation with these members and an empty attribute
     * map. On error the callback gets null and the exception; otherwise it gets the new
     * conversation.
     */
    public void findAndCacheConversation(List<String> memberIds, final AVIMConversationCreatedCallback callback) {

        String memberIdStr = "";
        for (String memberId : memberIds) {
            memberIdStr = memberIdStr + memberId;
        }

        Map<String, Object> attrs = new HashMap<>();

        LeanCloudManager.getInstance().getAVIMClient().createConversation(memberIds, attrs, new AVIMConversationCreatedCallback() {

            @Override
            public void done(AVIMConversation avimConversation, AVIMException e) {
                if (e != null) {
                    callback.done(null, e);
                    return;
                }

                callback.done(avimConversation, e);
            }

        });

    }

}
