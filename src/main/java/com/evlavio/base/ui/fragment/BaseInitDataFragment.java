/*
 * Builds a fragment whose view is a LoadingPage that forwards its create, request and refresh
 * hooks back to the fragment's own abstract methods. Subclasses load data in requestData and
 * report the outcome through setCurrentLoadResult, which switches the page between its loading,
 * error, empty and loaded views. The page is built once and reused on later view creations.
 */
package com.evlavio.base.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlavio.base.ui.wedgit.LoadingPage;
import com.evlavio.base.utils.AppUtils;

/*=========================================================**
 * 使用LoadingPage做界面加载使用的fragment  
 *===========================================================*/
public abstract class BaseInitDataFragment extends BaseFragment{
    /**页面内容显示页面**/
    private LoadingPage mLoadingPage;
    private View mContentView;
    
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(mContentView == null){
            // Later calls reuse the first view, passing it to AppUtils.removeFragmentLayout first;
            // the LoadingPage is not rebuilt, so requestData is not called again.
            mContentView = initCreateView(inflater, container, savedInstanceState);
        }else{
            AppUtils.removeFragmentLayout(mContentView);
        }
        return mContentView;
    }
    
    public View initCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        mLoadingPage = new LoadingPage(AppUtils.getContext()) {
            @Override
            public View createLoadedView() {
                return BaseInitDataFragment.this.createLoadedView();
            }

            @Override
            public void requestData() {
                BaseInitDataFragment.this.requestData();
            }

            @Override
            public void reFresh() {
                BaseInitDataFragment.this.reFresh();
            }
        };
        
        return mLoadingPage;
    }
    protected abstract View createLoadedView();
    protected abstract void requestData();
    /**页面刷新显示时调用**/
    public void reFresh(){}
    
    /**
     * The LoadingPage constructor calls requestData before mLoadingPage is assigned, so a result
     * reported synchronously inside that first requestData call finds mLoadingPage null and is
     * dropped.
     */
    protected void setCurrentLoadResult(LoadingPage.LoadResult loadResult) {
		if (mLoadingPage != null){
			mLoadingPage.changeLayoutByState(loadResult);
		}
	}
}
