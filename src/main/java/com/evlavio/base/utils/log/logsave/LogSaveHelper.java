package com.evlavio.base.utils.log.logsave;

import android.content.Context;

import com.evlavio.base.BaseApplication;
import com.evlavio.base.utils.log.crashlog.CrashLogManager;

/**
 * Helper, submits log tasks to the crash log manager.
 * 
 */
public class LogSaveHelper {

    private static LogSaveHelper mLogHelpers = null;

    private Context mContext;

    /**
     * Constructor function.
     * 
     * @param context Context passed to the log tasks.
     */
    private LogSaveHelper(Context context) {
        this.mContext = context;
    }

    /**
     * Get Instance, singleton mode.
     * 
     * @return Helper instance
     */
    public static LogSaveHelper getInstance() {
        if (mLogHelpers == null) {
            // Created on first call without locking. It is bound to the application context, so it
            // outlives any single activity.
            mLogHelpers = new LogSaveHelper(BaseApplication.getApplication());
        }
        return mLogHelpers;
    }

    /**
     * Submit a task that saves the log.
     * 
     * @param tag String, tag.
     * @param msg String, detail msg.
     * @param type int, log type.
     * @return always true.
     */
    public boolean saveLog(String tag, String msg, int type) {
        CrashLogManager logManager = CrashLogManager.getInstance();
        // The write happens later inside the submitted task. True only means the task was handed
        // over.
        logManager.submitTask(new LogTask(mContext, tag, msg, type));
        return true;
    }

}
