/*
 * Adds executor choice to BaseTask: a task can run on AsyncTask's serial executor, which runs
 * tasks one at a time in submission order, or on its thread pool. It may first cancel other
 * tracked tasks of exactly the same class. Every start path goes through executeInternal, which
 * hands the params to the single inner AsyncTask.
 */
package com.evlavio.base.utils.asynctask;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import java.util.concurrent.Executor;

/**
 * 
 *  [可选择执行器的Task]
 *
 */
public abstract class AbstractTask<Params, Progress, Result> extends BaseTask<Params, Progress, Result>
{
	/** 选择执行器 */
	@SuppressLint("NewApi")
    protected static final Executor SERIAL_EXECUTOR = AsyncTask.SERIAL_EXECUTOR;
	@SuppressLint("NewApi")
    protected static final Executor PARALLEL_EXECUTOR = AsyncTask.THREAD_POOL_EXECUTOR;
    /** 默认执行器 */
	public static final Executor DEFAULT_EXECUTOR = PARALLEL_EXECUTOR;

	/**
	 * 构造
	 * @param tracker
	 * @param uiClz
	 */
	public AbstractTask(Tracker tracker, Class<?> uiClz)
	{
		super(tracker , uiClz);
	}

	/**
	 * task执行<br>
	 * 使用指定的执行器
	 * @param params
	 * @return
	 */
	public final BaseTask<Params, Progress, Result> executeExecutor(Executor execute , Params... params)
	{
		return executeInternal(execute, false, params);
	}

	/**
	 * 线程池执行
	 * @param params
	 * @return
	 */
	@SafeVarargs
	public final BaseTask<Params, Progress, Result> executeParallel(Params... params)
	{
		return executeInternal(PARALLEL_EXECUTOR, false, params);
	}
	/**
	 * 串行执行
	 * @param params
	 * @return
	 */
	@SafeVarargs
	public final BaseTask<Params, Progress, Result> executeSerial(Params... params)
	{
		return executeInternal(SERIAL_EXECUTOR, false, params);
	}
	/**
	 * task内部执行<br>
	 * 需要时先取消同类型的其他任务
	 * @return
	 */
	@SafeVarargs
	protected final BaseTask<Params, Progress, Result> executeInternal(Executor execute , boolean cancelIfAlreadyRunningSameType , Params... params)
	{
		// Cancelling same-type tasks needs a tracker, so a task built with a null tracker throws
		// here; only tasks of the identical runtime class are cancelled.
		if (cancelIfAlreadyRunningSameType) {
			if (mTracker == null) {
				throw new IllegalStateException();
			}
			mTracker.cancelOthers(this);
		}
		// The inner AsyncTask can be executed only once, so starting the same task object a second
		// time throws IllegalStateException.
		mInnerTask.executeOnExecutor(execute, params);
		return this;
	}

	/**
	 * task异步执行
	 * @param execute
	 * @param runnable
	 * @return
	 */
	protected static BaseTask<Void, Void, Void> runAsyncInternal(final Executor execute , final Runnable runnable , Tracker tracker , Class<?> uiClz)
	{
		// Wraps the runnable in a one-off task whose result is null; it starts without cancelling
		// any other task.
		AbstractTask<Void, Void, Void> task = new AbstractTask<Void, Void, Void>(tracker,uiClz)
		{
			@Override
			protected Void doInBackground(Void... params)
			{
				runnable.run();
				return null;
			}
		};
		return task.executeInternal(execute, false, (Void[])null);
	}
}
