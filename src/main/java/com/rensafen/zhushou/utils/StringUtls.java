package com.rensafen.zhushou.utils;

/**
 * String helpers for the chat's spans.
 */
public class StringUtls {

    /**
     * The number of chars a span over the whole string covers: its length, so a span never ends
     * past the string.
     */
    public static int getCount(String str) {
        return str.length();
    }
}
