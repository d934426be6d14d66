package com.evlavio.base.utils;

import android.content.Context;

/**
 * String values kept in the app's one preferences file.
 */
public class SharedPreferencesUtils {
    private static final String FILE_NAME = "config";

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * Empty when nothing is stored under the key.
     */
    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }
}
