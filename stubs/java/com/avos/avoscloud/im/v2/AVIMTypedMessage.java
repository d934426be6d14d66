package com.avos.avoscloud.im.v2;

/**
 * Part of the IM replacement: a message, with the client id of its sender once sent.
 */
public class AVIMTypedMessage {
    private String from;

    public String getFrom() {
        return from;
    }

    void setFrom(String from) {
        this.from = from;
    }
}
