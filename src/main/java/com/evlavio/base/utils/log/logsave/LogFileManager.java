package com.evlavio.base.utils.log.logsave;

import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Names the log files.
 */
public class LogFileManager {

    /**
     * The crash-log file of the day, in the crash folder that LogUtils.getAppCacheDir gives.
     */
    public static String getCrashFileName(Context context) {
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        return new File(LogUtils.getAppCacheDir(context, "crash"), "crash_" + day + ".log").getPath();
    }
}
