/*
 * Fills a horizontal list of viewers. initOnlinePeople sets the layout and a fresh adapter; each
 * reSetOnlinePeopleData then hands the adapter a whole list and redraws every row.
 */
package com.rensafen.zhushou.ui.live;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.rensafen.zhushou.adapter.LiveOnlinePeopleAdapter;
import com.rensafen.zhushou.bean.res.LiveOnlinePeopleRes;

import java.util.List;

/**
 * The room's row of online viewers.
 */
public class LiveOnlinePeopleManager {
    private static LiveOnlinePeopleManager sInstance;
    private LiveOnlinePeopleAdapter mAdapter;

    public static LiveOnlinePeopleManager getInstance() {
        if (sInstance == null) {
            sInstance = new LiveOnlinePeopleManager();
        }
        return sInstance;
    }

    public void initOnlinePeople(RecyclerView recyclerView, Activity activity, Class uiCls, String anchorId, boolean isAnchorOpen) {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // The adapter starts with no data, passed as null, so viewers appear only with the first
        // reset.
        mAdapter = new LiveOnlinePeopleAdapter(activity, null, activity, uiCls, anchorId, isAnchorOpen);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Shows exactly the given viewers.
     */
    public void reSetOnlinePeopleData(List<LiveOnlinePeopleRes.Entity> list) {
        // mAdapter is null until initOnlinePeople runs, so a reset before it throws
        // NullPointerException.
        mAdapter.reSetData(list);
        mAdapter.notifyDataSetChanged();
    }
}
