package com.rensafen.zhushou.bean;

import com.evlavio.base.bean.BaseBean;

/**
 * A reply that carries the server's message beside its result flag.
 */
public class BaseMessageBean extends BaseBean {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The server's message, which is what a screen shows of a reply.
     */
    @Override
    public String toString() {
        return message;
    }
}
