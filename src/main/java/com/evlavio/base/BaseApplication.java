package com.evlavio.base;

import android.app.Application;

import com.evlavio.base.utils.ScreenUtils;

/**
 * The running application, for code that has no context at hand.
 */
public class BaseApplication extends Application {
    private static BaseApplication sApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
        ScreenUtils.initScreen(this);
    }

    public static BaseApplication getApplication() {
        return sApplication;
    }
}
