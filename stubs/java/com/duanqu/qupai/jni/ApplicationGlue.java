package com.duanqu.qupai.jni;

import android.content.Context;

/**
 * Stand-in for the live SDK's native glue, which is not to be had: it only takes note that the
 * application initialised it.
 */
public class ApplicationGlue {
    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }
}
