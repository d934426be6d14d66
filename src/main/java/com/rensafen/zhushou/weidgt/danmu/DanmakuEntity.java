package com.rensafen.zhushou.weidgt.danmu;

/**
 * One danmaku: who sent it and what it says.
 */
public class DanmakuEntity {
    private final String name;
    private final String text;

    public DanmakuEntity(String name, String text) {
        this.name = name;
        this.text = text;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }
}
