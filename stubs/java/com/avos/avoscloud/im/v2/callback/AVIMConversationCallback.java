package com.avos.avoscloud.im.v2.callback;

import com.avos.avoscloud.im.v2.AVIMException;

/**
 * Part of the IM replacement: the end of a join, quit or send; e is null on success.
 */
public abstract class AVIMConversationCallback {
    public abstract void done(AVIMException e);
}
