package com.avos.avoscloud;

import android.content.Context;

/**
 * Stand-in for the LeanCloud SDK's entry point, which is not to be had: the start of the small
 * in-process IM replacement in com.avos.avoscloud.im.v2. The app id and key name no remote
 * service here, so there is nothing to set up.
 */
public class AVOSCloud {
    public static void initialize(Context context, String appId, String appKey) {
    }
}
