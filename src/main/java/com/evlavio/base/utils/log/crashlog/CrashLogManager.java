/*
 * A lazy singleton owns a single-thread executor, so tasks run one at a time in the order they
 * were submitted. This keeps LogTask appends to the same file from interleaving.
 */
package com.evlavio.base.utils.log.crashlog;

import com.evlavio.base.utils.log.logsave.LogTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs log tasks one after another on a background thread.
 */
public class CrashLogManager {
    private static CrashLogManager sInstance;
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    public static synchronized CrashLogManager getInstance() {
        if (sInstance == null) {
            sInstance = new CrashLogManager();
        }
        return sInstance;
    }

    public void submitTask(LogTask task) {
        // Returns at once; the task runs later on the executor's thread.
        mExecutor.execute(task);
    }
}
