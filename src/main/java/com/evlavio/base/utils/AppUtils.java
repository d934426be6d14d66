package com.evlavio.base.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlavio.base.BaseApplication;

/**
 * Small helpers around the application: screens, the main thread and resources.
 */
public class AppUtils {
    private static final Handler MAIN_THREAD_HANDLER = new Handler(Looper.getMainLooper());

    public static Context getContext() {
        return BaseApplication.getApplication();
    }

    public static void gotoXActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN_THREAD_HANDLER.postDelayed(runnable, delayMillis);
    }

    /**
     * Runs at once when called on the main thread, otherwise posts to it.
     */
    public static void runInMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_THREAD_HANDLER.post(runnable);
        }
    }

    public static View inflate(int layoutId) {
        return LayoutInflater.from(getContext()).inflate(layoutId, null);
    }

    public static int getColor(int colorId) {
        return getContext().getResources().getColor(colorId);
    }

    /**
     * Takes a cached view out of its old parent so that it can be attached again.
     */
    public static void removeFragmentLayout(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
