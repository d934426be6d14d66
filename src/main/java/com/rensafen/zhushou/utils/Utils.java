package com.rensafen.zhushou.utils;

/**
 * Small checks.
 */
public class Utils {

    /**
     * Whether Integer.parseInt accepts the text.
     */
    public static boolean isInteger(String str) {
        try {
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
