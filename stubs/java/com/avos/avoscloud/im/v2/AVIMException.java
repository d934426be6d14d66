package com.avos.avoscloud.im.v2;

/**
 * Part of the IM replacement (LeanCloud's SDK and server are not to be had): an IM failure.
 */
public class AVIMException extends Exception {
    public AVIMException(String message) {
        super(message);
    }
}
