/*
 * The overloads without a context use BaseApplication.getApplication, so they need the
 * application's onCreate to have run.
 */
package com.evlavio.base.utils;

import android.content.Context;
import android.widget.Toast;

import com.evlavio.base.BaseApplication;

/**
 * Toasts; the forms without a context use the application.
 */
public class T {

    public static void showShort(String msg) {
        showShort(BaseApplication.getApplication(), msg);
    }

    public static void showShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String msg) {
        Toast.makeText(BaseApplication.getApplication(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * The int is taken as a string resource id, not as a number to show.
     */
    public static void showLong(int resId) {
        Toast.makeText(BaseApplication.getApplication(), resId, Toast.LENGTH_LONG).show();
    }
}
