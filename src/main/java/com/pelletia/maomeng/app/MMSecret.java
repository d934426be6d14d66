/*
 * Singleton implementing MMSecretInterface. Its two secret getters forward to static native
 * methods of the library loaded in the static initializer, and isDebug reports
 * McApplication.DEBUG.
 */
package com.pelletia.maomeng.app;

import com.rensafen.zhushou.app.McApplication;
import com.rensafen.zhushou.security.MMSecretInterface;

/**
 * 提供给主工程用的JNI方法
 *
 * Provide a JNI method to Main Project
 */
public class MMSecret implements MMSecretInterface {
    private static MMSecret mMMSecret;

    static {
        // Runs once, when the class is initialized; if the library cannot be loaded,
        // UnsatisfiedLinkError is thrown and the native getters cannot be used.
        System.loadLibrary("maomeng");
    }
    private MMSecret() {
    }
    public static MMSecret getInstance() {
        if (mMMSecret == null) {
            mMMSecret = new MMSecret();
        }
        return mMMSecret;
    }

    @Override
    public String getSecretOfDebug() {
        return getSecretDebug();
    }

    @Override
    public String getSecretOfRelease() {
        return getSecretRelease();
    }

    @Override
    public boolean isDebug() {
        return McApplication.DEBUG;
    }

    private static native String getSecretDebug();
    private static native String getSecretRelease();
}
