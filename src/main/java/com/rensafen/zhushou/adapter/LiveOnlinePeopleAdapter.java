/*
 * Shows the people online in a live room as a RecyclerView of avatars, one AvatarView per row.
 * reSetData only replaces the list contents, so the view shows the change once the caller issues a
 * notify call. Each holder makes itself the avatar's click listener. A tap is forwarded to
 * OnItemClickListener with the row position, this adapter, and the activity, class, anchor id and
 * flag that were given to the adapter's constructor.
 */
package com.rensafen.zhushou.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rensafen.zhushou.R;
import com.rensafen.zhushou.bean.res.LiveOnlinePeopleRes;
import com.rensafen.zhushou.weidgt.AvatarView;
import com.evlavio.base.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示在线人的列表
 */

public class LiveOnlinePeopleAdapter extends RecyclerView.Adapter<LiveOnlinePeopleAdapter.ViewHolder> {
    /**
     * getData returns this same list, so changes made through it change what the adapter shows.
     */
    private List<LiveOnlinePeopleRes.Entity> list = new ArrayList<LiveOnlinePeopleRes.Entity>();
    private Context context;
    private OnItemClickListener onItemClickListener;
    private Activity mActivity;
    private Class mUiCls;
    private String mAnchorId;
    /**
     * Passed to every holder as its isAnchor value.
     */
    private boolean isAnchorOpen;

    public LiveOnlinePeopleAdapter(Context context, OnItemClickListener onItemClickListener, Activity activity, Class uiCls, String anchorId, boolean isAnchorOpen) {
        this.context = context;
        ScreenUtils.initScreen(context);
        this.onItemClickListener = onItemClickListener;
        mActivity = activity;
        mUiCls = uiCls;
        mAnchorId = anchorId;
        this.isAnchorOpen = isAnchorOpen;
    }

    public List<LiveOnlinePeopleRes.Entity> getData() {
        return list;
    }

    /**
     * Clears and copies rather than keeping data, so the caller's list stays separate from the
     * adapter's.
     */
    public void reSetData(List<LiveOnlinePeopleRes.Entity> data) {
        list.clear();
        list.addAll(data);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AvatarView imgAvatar;
        OnItemClickListener onItemClickListener;
        boolean isAnchor = false;
        LiveOnlinePeopleAdapter mAdapter;
        Activity mActivity;
        Class mUiCls;
        String mAnchorId;

        public ViewHolder(View itemView, OnItemClickListener onItemClickListener, LiveOnlinePeopleAdapter adapter, Activity activity, Class uiCls, String anchorId, boolean isAnchor) {
            super(itemView);
            this.onItemClickListener = onItemClickListener;
            imgAvatar = (AvatarView) itemView.findViewById(R.id.img_avatar);
            // The holder is its own click listener, and onClick tells clicks apart by view id.
            imgAvatar.setOnClickListener(this);
            mAdapter = adapter;
            mActivity = activity;
            mUiCls = uiCls;
            mAnchorId = anchorId;
            this.isAnchor = isAnchor;
        }

        @Override
        public void onClick(View view) {
            // Only the avatar id is handled; clicks from any other view are ignored.
            switch (view.getId()) {
                case R.id.img_avatar:
                    if (onItemClickListener != null) {
                        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the row was
                        // removed before the click was handled, so the listener should check the
                        // position.
                        onItemClickListener.onClick(view, getAdapterPosition(), mAdapter, mActivity, mUiCls, mAnchorId, isAnchor);
                    }
                    break;
            }
        }
    }

    @Override
    public LiveOnlinePeopleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_live_online_people, null);
        // Every holder gets the same adapter-wide activity, class, anchor id and flag; only the
        // position differs between clicks.
        LiveOnlinePeopleAdapter.ViewHolder viewHolder = new LiveOnlinePeopleAdapter.ViewHolder(view, onItemClickListener, this, mActivity, mUiCls, mAnchorId, isAnchorOpen);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(LiveOnlinePeopleAdapter.ViewHolder holder, int position) {
        // The position comes from the RecyclerView and is below getItemCount, which is
        // list.size().
        LiveOnlinePeopleRes.Entity item = list.get(position);
        holder.imgAvatar.setAvatarView(item.getAvatar(), item.getMarkUrl(), "");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickListener {
        public void onClick(View view, int position, LiveOnlinePeopleAdapter adapter, Activity activity, Class uiCls, String anchorId, boolean isAnchor);
    }
}
