package com.rensafen.zhushou.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensafen.zhushou.R;
import com.rensafen.zhushou.bean.res.WeiXinAccountListRes;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows WeiXinAccountListRes entries. The adapter keeps its own list rather than the caller's.
 */
public class WeiXinListAdapter extends RecyclerView.Adapter<WeiXinListAdapter.ViewHolder> {
    private List<WeiXinAccountListRes.DataEntity> dataList = new ArrayList<>();

    /**
     * Copies the given items, so later changes to the caller's list show only after another
     * setData. data must be non-null. notifyDataSetChanged rebinds every row.
     */
    public void setData(List<WeiXinAccountListRes.DataEntity> data) {
        dataList.clear();
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    // Create new views (invoked by the layout manager)
    @Override
    public WeiXinListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                           int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_weixin, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        WeiXinAccountListRes.DataEntity dataEntity = dataList.get(position);
        // Each resource string is used as a format pattern that takes one argument from the entry.
        String yuanshiStr = holder.tvYuanshiId.getContext().getResources().getString(R.string.yuanshi_id);
        String yuanshi = String.format(yuanshiStr, dataEntity.getWechatId());

        String linkStr = holder.tvYuanshiId.getContext().getResources().getString(R.string.shengcheng_link);
        String nickNameStr = holder.tvSetNickname.getContext().getResources().getString(R.string.set_nickname);

        holder.tvYuanshiId.setText(yuanshi);
        holder.tvShengchengLink.setText(String.format(linkStr, dataEntity.getLiveUrl()));
        holder.tvSetNickname.setText(String.format(nickNameStr, dataEntity.getNickName()));

    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_yuanshi_id)
        TextView tvYuanshiId;
        @BindView(R.id.tv_shengcheng_link)
        TextView tvShengchengLink;
        @BindView(R.id.tv_set_nickname)
        TextView tvSetNickname;


        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
