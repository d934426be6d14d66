/*
 * Wraps an AsyncTask so subclasses override plain hooks while a Tracker records each live task
 * together with the UI class it belongs to. The constructor registers the task and creates its one
 * InnerTask, which runs doInBackground on the executor and calls back the owner's pre-execute,
 * progress, success and cancel hooks. When the inner task finishes or is cancelled, the owner
 * unregisters itself. The tracker can cancel tasks by UI class, by task class, singly or all at
 * once.
 */
package com.evlavio.base.utils.asynctask;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * Task基类友好性的取消,支持中断
 */
public abstract class BaseTask<Params, Progress, Result>
{
    /** 默认跟踪器*/
	public static final Tracker DefaultTracker = new Tracker();

	/** 跟踪器 */
	protected final Tracker mTracker;
	/** 内部任务 */
	protected final InnerTask<Params, Progress, Result> mInnerTask;
	/** 是否取消 */
	protected volatile boolean mCancelled;

	/**
	 * 构造
	 * @param tracker
	 * @param uiClz
	 */
	public BaseTask(Tracker tracker,Class<?> uiClz)
	{
		this.mTracker = tracker;
		// With a null tracker the task is never registered, so no Tracker method can reach or
		// cancel it.
		if (mTracker != null)
		{
			mTracker.add(this,uiClz);
		}
		mInnerTask = new InnerTask<Params, Progress, Result>(this);
	}

	protected void onCancelled(Result result){}
	protected void onSuccess(Result result){}
	protected void onPreExecute(){}
	protected void onProgressUpdate(Progress... values){}
	protected abstract Result doInBackground(Params... params);
	/**
	 * 从跟踪器中移除自己
	 */
	protected final void unregisterSelf()
	{
		if (mTracker != null)
		{
			mTracker.remove(this);
		}
	}
	/**
	 * 取消
	 * @param mayInterruptIfRunning
	 */
	public final void cancel(boolean mayInterruptIfRunning)
	{
		// The flag is set before the inner cancel so that onPostExecute, if it still runs, reports
		// onCancelled instead of onSuccess.
		mCancelled = true;
		mInnerTask.cancel(mayInterruptIfRunning);
	}
	/**
	 * 获取结果
	 * @return
	 * @throws InterruptedException
	 * @throws ExecutionException
	 */
	public final Result get() throws InterruptedException, ExecutionException
	{
		// Blocks the caller until the background work ends, rethrowing its failure wrapped in
		// ExecutionException.
		return mInnerTask.get();
	}
	/**调用background*/
	@SafeVarargs
	final Result callDoInBackgroundForTest(Params... params) {
		// These package-level helpers call the inner task's callbacks directly, without an
		// executor, so tests can drive each stage on the calling thread.
		return mInnerTask.doInBackground(params);
	}
	/**调用取消*/
	final void callOnCancelledForTest(Result result) {
		mInnerTask.onCancelled(result);
	}
	/**调用结束*/
	final void callOnPostExecuteForTest(Result result) {
		mInnerTask.onPostExecute(result);
	}
	/**
	 * 
	 *  [跟踪器]
	 *
	 */
	@SuppressWarnings("rawtypes")
    public static class Tracker
	{
		/** 任务队列 */
		private final LinkedList<BaseTask<?, ?, ?>> mTasks = new LinkedList<BaseTask<?, ?, ?>>();
		
		/**
		 * Both collections are guarded by the lock on mTasks. UI classes are matched by identity,
		 * so a task registered with a parent class is not cancelled for a subclass; each match is
		 * dropped from both collections before cancel(true) interrupts it.
		 */
		public void cancelWithUIClz(Class<?> clz){
			synchronized (mTasks) {
				Iterator<Map.Entry<BaseTask<?, ?, ?>, Class<?>>> iterator = taskWithTaskMap.entrySet().iterator();
				while (iterator.hasNext()) {
					Map.Entry<BaseTask<?, ?, ?>, Class<?>> next = iterator.next();
					BaseTask key = next.getKey();
					Class value = next.getValue();
					if (value == clz) {
						mTasks.remove(key);
						iterator.remove();
						key.cancel(true);
					}
				}
			}
		}
		
		/**任务---uiClz*/
		private final LinkedHashMap<BaseTask<?, ?, ?>, Class<?>> taskWithTaskMap = new LinkedHashMap<BaseTask<?, ?, ?>, Class<?>>();
		/**
		 * 添加任务
		 * @param task
		 */
		public void add(BaseTask<?, ?, ?> task , Class<?> uiClz)
		{
			synchronized (mTasks)
			{
				mTasks.add(task);
				taskWithTaskMap.put(task, uiClz);
			}
		}
		/**
		 * 移除任务
		 * @param task
		 */
		public void remove(BaseTask<?, ?, ?> task)
		{
			synchronized (mTasks)
			{
				mTasks.remove(task);
				taskWithTaskMap.remove(task);
			}
		}
		/**
		 * 取消所有正在运行以及等待队列的任务
		 */
		public void cancellAllInterrupt()
		{
			synchronized (mTasks)
			{
				Iterator<BaseTask<?, ?, ?>> itor = mTasks.iterator();
				while (itor.hasNext())
				{
					itor.next().cancel(true);
				}
				// cancel(true) is requested for each listed task, then the list is emptied in one
				// step rather than through the iterator.
				mTasks.clear();
			}
		}
		
		/**
	     * 取消本次任务
	     * @param task 自身
	     */
	    public void cancelMime(BaseTask<?, ?, ?> task)
	    {
	    	if (task != null) {
				task.cancel(true);
				synchronized (mTasks) {
					mTasks.remove(task);
					taskWithTaskMap.remove(task);
				}
			}
	    }
	    
		/**
		 * 取消同类型的其他任务
		 * @param task 自身
		 */
		@SuppressWarnings("unchecked")
		void cancelOthers(BaseTask<?, ?, ?> task)
		{
			// Compares exact runtime classes, so two instances of the same anonymous subclass
			// match while a subclass and its parent do not. Matches are collected first and
			// removed after the loop, so mTasks is not modified while it is being iterated.
			Class<? extends BaseTask<?, ?, ?>> taskClass = (Class<? extends BaseTask<?, ?, ?>>)task.getClass();
			synchronized (mTasks)
			{
				ArrayList<BaseTask<?, ?, ?>> cancelTasks = new ArrayList<BaseTask<?, ?, ?>>();
				Iterator<BaseTask<?, ?, ?>> itor = mTasks.iterator();
				while (itor.hasNext())
				{
					BaseTask<?, ?, ?> tmp = itor.next();
					if ((tmp != task) && taskClass.equals(tmp.getClass()))
					{
						tmp.cancel(true);
						cancelTasks.add(tmp);
					}
				}
				
				for (BaseTask<?, ?, ?> tmp : cancelTasks)
					mTasks.remove(tmp);
			}
		}
		/**
		 * 获取任务数，用于UnitTest
		 * @return
		 */
		int getTaskCountForTest()
		{
			return mTasks.size();
		}
		/**
		 * 判断任务是否存在，用于UnitTest
		 * @return
		 */
		boolean containsTaskForTest(BaseTask<?, ?, ?> mime)
		{
			return mTasks.contains(mime);
		}
	}
	
	/**
	 * 
	 *  [内部任务]
	 *
	 */
	protected static class InnerTask<Params2, Progress2, Result2> extends AsyncTask<Params2, Progress2, Result2>
	{
		/** 拥有者 */
		private final BaseTask<Params2, Progress2, Result2> mOwner;

		/**
		 * 构造
		 * @param owner
		 */
		public InnerTask(BaseTask<Params2, Progress2, Result2> owner)
		{
			mOwner = owner;
		}

		/** 线程调用 */
		@SuppressWarnings("unchecked")
		@Override
		final protected Result2 doInBackground(Params2... params)
		{
			return mOwner.doInBackground(params);
		}

		/** 取消 */
		@Override
		public void onCancelled(Result2 result)
		{
			// Unregistering comes first, so the tracker no longer lists the task when the owner's
			// cancel hook runs.
			mOwner.unregisterSelf();
			mOwner.onCancelled(result);
		}

		/** 结束 */
		@Override
		public void onPostExecute(Result2 result)
		{
			mOwner.unregisterSelf();
			// A second check: cancel sets mCancelled before cancelling the inner task, so a finish
			// that lands in between still reports onCancelled.
			if (mOwner.mCancelled)
			{
				mOwner.onCancelled(result);
			}
			else
			{
				mOwner.onSuccess(result);
			}
		}

		/** 调用onPreExecute */
		@Override
		protected void onPreExecute()
		{
			mOwner.onPreExecute();
			super.onPreExecute();
		}

		/**
		 * 调用onProgressUpdate
		 * @see android.os.AsyncTask#onProgressUpdate(java.lang.Object[])
		 */
		@SuppressWarnings("unchecked")
        @Override
		protected void onProgressUpdate(Progress2... values)
		{
			mOwner.onProgressUpdate(values);
			super.onProgressUpdate(values);
		}
	}
}
