package com.evlavio.base.utils.asynctask;

/**
 * 
 *  [支持uiClz概念]
 *
 */
public abstract class TurAsyncTask<Params, Progress, Result> extends AbstractTask<Params, Progress, Result>
{
	/**
	 * 构造
	 * @param tracker
	 * @param uiClz
	 */
	public TurAsyncTask(Tracker tracker , Class<?> uiClz)
	{
		super(tracker,uiClz);
	}

	/**
	 * 并行执行异步任务并且不能被取消(不推荐)
	 * @param runnable
	 * @return
	 */
	public static BaseTask<Void, Void, Void> runAsyncParallelCannotCancel(final Runnable runnable)
	{
		// With no tracker, the task is never registered, and only the returned handle can cancel
		// it.
		return runAsyncInternal(PARALLEL_EXECUTOR, runnable,null,null);
	}
	
	/**
	 * 并行执行异步任务
	 * @param runnable
	 * @param tracker
	 * @param uiClz
	 * @return
	 */
	public static BaseTask<Void, Void, Void> runAsyncParallel(final Runnable runnable , Tracker tracker , Class<?> uiClz)
	{
		// Registered under uiClz, so cancelWithUIClz(uiClz) or cancellAllInterrupt on that tracker
		// can stop it.
		return runAsyncInternal(PARALLEL_EXECUTOR, runnable,tracker,uiClz);
	}

	/**
	 * 串行执行异步任务并且不能被取消(不推荐)
	 * @param runnable
	 * @return
	 */
	public static BaseTask<Void, Void, Void> runAsyncSerialCannotCancel(final Runnable runnable)
	{
		return runAsyncInternal(SERIAL_EXECUTOR, runnable,null,null);
	}
	
	/**
	 * 串行执行异步任务 
	 * @param runnable
	 * @param tracker
	 * @param uiClz
	 * @return
	 */
	public static BaseTask<Void, Void, Void> runAsyncSerial(final Runnable runnable , Tracker tracker , Class<?> uiClz)
	{
		return runAsyncInternal(SERIAL_EXECUTOR, runnable,tracker,uiClz);
	}


	/**
	 * 取消同类型的上一次任务并且执行
	 * @param params
	 * @return
	 */
	public final BaseTask<Params, Progress, Result> cancelPreviousAndExecuteParallel(Params... params)
	{
		// Needs a non-null tracker, otherwise IllegalStateException. Tracked tasks of the same
		// runtime class are cancelled first, including ones not yet started.
		return executeInternal(PARALLEL_EXECUTOR, true, params);
	}
	
	/**
	 * 取消同类型的上一次任务并且执行
	 * @param params
	 * @return
	 */
	public final BaseTask<Params, Progress, Result> cancelPreviousAndExecuteSerial(Params... params)
	{
		// Same rule as above, but it runs on the shared serial executor behind tasks already
		// queued there.
		return executeInternal(SERIAL_EXECUTOR, true, params);
	}

}
