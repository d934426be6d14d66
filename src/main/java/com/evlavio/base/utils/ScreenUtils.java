/*
 * initScreen caches the screen's pixel width and height, and BaseApplication calls it in onCreate.
 * The getters return 0 before that call.
 */
package com.evlavio.base.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen size, read once by initScreen, and dp to px.
 */
public class ScreenUtils {
    private static int sScreenW;
    private static int sScreenH;

    public static void initScreen(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The values are read once, so a later rotation is not reflected.
        sScreenW = metrics.widthPixels;
        sScreenH = metrics.heightPixels;
    }

    public static int getScreenW() {
        return sScreenW;
    }

    public static int getScreenH() {
        return sScreenH;
    }

    public static int dp2px(int dp) {
        // Adding 0.5 rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5, which is
        // 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
