/*
 * Stacks a loading, error and empty view in a FrameLayout and shows one at a time according to
 * mState, adding the subclass's loaded view the first time the state becomes SUCCEED. Construction
 * builds the views, shows the loading view and immediately calls requestData. The subclass later
 * reports an outcome through changeLayoutByState, and reset returns to the loading view. Each
 * state change reruns showPage, which also calls reFresh whenever the loaded view exists.
 */
package com.evlavio.base.ui.wedgit;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.evlavio.base.R;
import com.evlavio.base.utils.AppUtils;

/*======================================================================================**
 *                                 定义了一个加载自定义View的框架
 *                     根据状态切换显示加载中、错误、空数据、加载成功页面
 *====================================================================================*/
public abstract class LoadingPage extends FrameLayout {
	
	/**
	 * LoadResult can only set ERROR, EMPTY or SUCCEED; UNLOADED and LOADING both show the loading
	 * view.
	 */
	private static final int STATE_UNLOADED = 0;
	private static final int STATE_LOADING  = 1;
	private static final int STATE_ERROR    = 3;
	private static final int STATE_EMPTY    = 4;
	private static final int STATE_SUCCEED  = 5;
	
	private View mLoadingView;
	private View mErrorView;
	private View mEmptyView;
	private View mSucceedView;
	private int mState;
	
	public LoadingPage(Context context) {
		super(context);
		init();
		// requestData runs while the page is still being constructed, so the subclass's own
		// fields, and any variable the caller assigns this page to, are not yet set.
		requestData();
	}

	private void init() {
		setBackgroundColor(AppUtils.getColor(R.color.bg_page));
		mState = STATE_UNLOADED;
		mLoadingView = createLoadingView();
		if (mLoadingView != null) {
			addView(mLoadingView, new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
					android.view.ViewGroup.LayoutParams.MATCH_PARENT));
		}
		mErrorView = createErrorView();
		if (mErrorView != null) {
			addView(mErrorView, new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
					android.view.ViewGroup.LayoutParams.MATCH_PARENT));
		}
		mEmptyView = createEmptyView();
		if (mEmptyView != null) {
			addView(mEmptyView, new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
					android.view.ViewGroup.LayoutParams.MATCH_PARENT));
		}
		showPage();
	}
	
	private void showPageSafe(){
		AppUtils.runInMainThread(new Runnable() {
			@Override
			public void run() {
				showPage();
			}
		});
	}
	
	private void showPage(){
		if (mLoadingView != null)
			mLoadingView.setVisibility((mState == STATE_UNLOADED || mState == STATE_LOADING) ? View.VISIBLE : View.INVISIBLE);
		if (mErrorView != null)
			mErrorView.setVisibility(mState == STATE_ERROR ? View.VISIBLE : View.INVISIBLE);
		if (mEmptyView != null)
			mEmptyView.setVisibility(mState == STATE_EMPTY ? View.VISIBLE : View.INVISIBLE);
		// The loaded view is created lazily and only once: on the first SUCCEED it is built and
		// added on top of the other views, and later states just hide or show it.
		if (mState == STATE_SUCCEED && mSucceedView == null) {
			mSucceedView = createLoadedView();
			addView(mSucceedView, new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
					android.view.ViewGroup.LayoutParams.MATCH_PARENT));
		}
		if (mSucceedView != null) {
			mSucceedView.setVisibility(mState == STATE_SUCCEED ? View.VISIBLE : View.INVISIBLE);
			// reFresh runs on every showPage call once the loaded view exists, including when an
			// error or empty result hides it.
			reFresh();
		}
	}
	
	/*====back to loading**/
	public void reset(){
		mState = STATE_UNLOADED;
		showPageSafe();
	}
	/**是否需要重置***/
	protected boolean needReset() {
		return (mState == STATE_ERROR) || (mState == STATE_EMPTY);
	}
	
	/**
	 * Stores the result's state number, e.g. EMPTY sets mState to 4 so only the empty view stays
	 * visible, then updates visibility through AppUtils.runInMainThread.
	 */
	public synchronized void changeLayoutByState(LoadResult loadResult) {
		mState = loadResult.getValue();
		showPageSafe();
	}
	
	/**子类需要实现的方法**/
	public abstract View createLoadedView();
	public abstract void requestData();
    /**页面刷新显示时调用**/
    public abstract void reFresh();
	protected View createLoadingView() {
		return AppUtils.inflate(R.layout.loading_page_loading);
	}

	
	protected View createEmptyView() {
		return AppUtils.inflate(R.layout.loading_page_empty);
	}
	/**
	 * Retrying leaves mState unchanged, so the error view stays visible until the subclass reports
	 * a new result or reset is called.
	 */
	protected void clickShow(){
		requestData();
	}
	
	protected View createErrorView() {
		View view = AppUtils.inflate(R.layout.loading_page_error);
		view.findViewById(R.id.page_bt).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickShow();
			}
		});
		return view;
	}
	
	public enum LoadResult {
		
		ERROR(STATE_ERROR), EMPTY(STATE_EMPTY), SUCCEED(STATE_SUCCEED);
		
		int value;

		private LoadResult(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}
}
