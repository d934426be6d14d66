package com.duanqu.qupai.jni;

import android.content.Context;

/**
 * Stand-in for the live SDK's native glue, which is not to be had: there is nothing to set up.
 */
public class ApplicationGlue {
    public static void initialize(Context context) {
    }
}
