package com.evlavio.base.utils.log;

import android.util.Log;

import java.util.Arrays;

/**
 * Log helper with one tag for the whole app.
 */
public class L {
    private static final String TAG = "zhushou";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(Exception e) {
        Log.e(TAG, Log.getStackTraceString(e));
    }

    /**
     * A message alone is logged as it is; with arguments it is a format string, and a null format
     * logs the arguments themselves.
     */
    public static void d(String format, Object... args) {
        String text;
        if (args.length == 0) {
            text = String.valueOf(format);
        } else if (format == null) {
            text = Arrays.toString(args);
        } else {
            text = String.format(format, args);
        }
        Log.d(TAG, text);
    }
}
