/*
 * Keeps a process-wide map from a cache id to a conversation. Registering an id again replaces the
 * earlier entry, and looking up an unknown id returns null.
 */
package com.rensafen.zhushou.ui.live.leancloud;

import com.avos.avoscloud.im.v2.AVIMConversation;

import java.util.HashMap;
import java.util.Map;

public class CacheUtils {

    // 暂时 以 会话成员 ID 为 key
    private static Map<String, AVIMConversation> cachedConvs = new HashMap<>();

    public static void registerConversation(AVIMConversation conv, String cacheId) {
        cachedConvs.put(cacheId, conv);
    }

    public static AVIMConversation lookupConv(String cacheId) {
        return cachedConvs.get(cacheId);
    }
}
