/*
 * Shows three ways to start tracked work and the matching cleanup: an untracked runnable, a
 * runnable tracked under this activity class, and a typed task subclass started on the default
 * executor. onDestroy cancels the tasks registered for this activity.
 */
package com.evlavio.base.utils.asynctask;

import android.app.Activity;

import java.util.List;

@Deprecated
public class TaskDemo extends Activity {
    public void get() {
        // A null tracker is passed here, so onDestroy cannot cancel this task.
        TurAsyncTask.runAsyncParallelCannotCancel(new Runnable() {
            @Override
            public void run() {

            }
        });


        TurAsyncTask.runAsyncParallel(new Runnable() {
            @Override
            public void run() {

            }
        }, TurAsyncTask.DefaultTracker, TaskDemo.class);

        new TurAsyncTask<Integer, String, List<String>>(TurAsyncTask.DefaultTracker, TaskDemo.class) {

            @Override
            protected List<String> doInBackground(Integer... params) {
                return null;
            }

            @Override
            protected void onProgressUpdate(String... values) {
                super.onProgressUpdate(values);
            }

            @Override
            protected void onSuccess(List<String> result) {
                super.onSuccess(result);
            }

            @Override
            protected void onCancelled(List<String> result) {
            }
        }.executeInternal(AbstractTask.DEFAULT_EXECUTOR, false, (Integer) null);
    }

    /**
     * cancelWithUIClz compares classes by identity, so tasks tagged TaskDemo.class match only when
     * the runtime class is TaskDemo itself. TurAsyncTask.DefaultTracker and
     * AbstractTask.DefaultTracker are the same field inherited from BaseTask.
     */
    @Override
    protected void onDestroy() {
        //生命周期结束即取消该界面的任务
        AbstractTask.DefaultTracker.cancelWithUIClz(getClass());
        super.onDestroy();
    }

    public void applicationFinish() {
        try {
            AbstractTask.DefaultTracker.cancellAllInterrupt();
        } catch (Exception e) {
        }
    }
}
