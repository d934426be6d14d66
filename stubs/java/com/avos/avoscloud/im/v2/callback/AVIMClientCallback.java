package com.avos.avoscloud.im.v2.callback;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;

/**
 * Part of the IM replacement: the end of a client's open or close; e is null on success.
 */
public abstract class AVIMClientCallback {
    public abstract void done(AVIMClient client, AVIMException e);
}
