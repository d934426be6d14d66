package com.duanqu.qupai.quirks;

/**
 * Stand-in for the live SDK's device quirk table (the SDK is not to be had): the stand-in camera
 * has none.
 */
public class QuirksStorage {

    public static boolean getBoolean(Quirk quirk) {
        return false;
    }
}
