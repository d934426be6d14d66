package com.rensafen.zhushou.bean;

/**
 * An upload ticket for the QiNiu store: the file's key and the token that allows the upload.
 */
public class QiNiu {

    private String key;
    private String token;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
