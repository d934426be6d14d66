package com.evlavio.base.ui.wedgit.easyrecyclerview.adapter;

/**
 * Holds the load-more callback that EventDelegate hands around.
 */
public class TurRecyclerArrayAdapter {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
