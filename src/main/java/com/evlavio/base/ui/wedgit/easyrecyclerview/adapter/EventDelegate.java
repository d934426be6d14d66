/*
 * Declares the callbacks through which an adapter forwards added-item counts and drives its
 * load-more footer states.
 */
package com.evlavio.base.ui.wedgit.easyrecyclerview.adapter;

import android.view.View;

public interface EventDelegate {


    void addData(int length);

    void resumeLoadMore();

    void clear();

    void pauseLoadMore();

    void stopLoadMore();

    void setErrorMore(View errorView);

    void setMore(View moreView, TurRecyclerArrayAdapter.OnLoadMoreListener listener);

    void setNoMore(View noMoreView);

}
