package com.avos.avoscloud;

import android.content.Context;

/**
 * Stand-in for the LeanCloud SDK's entry point, which is not to be had: the start of the small
 * in-process IM replacement in com.avos.avoscloud.im.v2. It keeps the application context; the
 * app id and key name no remote service here.
 */
public class AVOSCloud {
    private static Context sContext;

    public static void initialize(Context context, String appId, String appKey) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
