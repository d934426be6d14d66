package com.duanqu.qupai.utils;

/**
 * Stand-in for the live SDK's math helper (the SDK is not to be had).
 */
public class MathUtil {

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
