package com.evlavio.base.utils.log.logsave;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends one entry ("time [type] tag: msg") to the app's log file of the day, in the log folder
 * that LogUtils.getAppCacheDir gives; nothing is written while external storage is unavailable.
 */
public class LogTask implements Runnable {
    private final Context mContext;
    private final String mTag;
    private final String mMsg;
    private final int mType;

    public LogTask(Context context, String tag, String msg, int type) {
        mContext = context;
        mTag = tag;
        mMsg = msg;
        mType = type;
    }

    @Override
    public void run() {
        File dir = LogUtils.getAppCacheDir(mContext, "log");
        if (dir == null) {
            return;
        }
        Date now = new Date();
        File file = new File(dir, "log_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(now) + ".txt");
        String entry = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(now)
                + " [" + mType + "] " + mTag + ": " + mMsg + "\n";
        try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file, true), "utf-8")) {
            writer.write(LogUtils.encrypt(entry));
        } catch (Exception e) {
            // a log that cannot be written is dropped
        }
    }
}
