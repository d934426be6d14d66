/*
 * Shows one row per WeChat account's monthly figures in a RecyclerView and hands a tap on a row's
 * start button to a shared MCCallBack. setData replaces the whole list and redraws.
 * onBindViewHolder writes the name, the UV count and three currency amounts, and stores the
 * account's wechatId as the name view's tag. The holder's onClick reads that tag back, saves it
 * through UserCenter.saveWeiXinId and then invokes the callback, so a row must be bound before its
 * button is tapped.
 */
package com.rensafen.zhushou.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensafen.zhushou.R;
import com.rensafen.zhushou.bean.YWYHomeBean;
import com.rensafen.zhushou.ui.user.UserCenter;

import java.util.ArrayList;
import java.util.List;

public class YWYHomeAdapter extends RecyclerView.Adapter<YWYHomeAdapter.ViewHolder> {
    /**
     * The adapter owns this list, and setData copies the elements into it, so later edits to the
     * caller's list stay unseen until the next setData.
     */
    private List<YWYHomeBean.DataEntity.WechatMonthItemsEntity> dataList = new ArrayList<>();

    MCCallBack mMCCallBack;

    public YWYHomeAdapter(MCCallBack mMCCallBack) {
        this.mMCCallBack = mMCCallBack;
    }

    public void setData(List<YWYHomeBean.DataEntity.WechatMonthItemsEntity> dataEntities) {
        this.dataList.clear();
        this.dataList.addAll(dataEntities);
        // A full refresh, so every visible row rebinds and no per-item change animation runs.
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_ywy_home, viewGroup, false);
        // Each holder gets the same callback the adapter was built with.
        ViewHolder vh = new ViewHolder(v, mMCCallBack);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        YWYHomeBean.DataEntity.WechatMonthItemsEntity wechatMonthItemsEntity = dataList.get(i);


        viewHolder.tvNickName.setText(wechatMonthItemsEntity.getWechatName());
        viewHolder.tvMonthUv.setText(String.valueOf(wechatMonthItemsEntity.getUv()));
        // Formatted to two decimals in the default locale, so 12.5 shows as ￥12.50.
        viewHolder.tvMonthGift.setText("￥" + String.format("%.2f", wechatMonthItemsEntity.getGiftAmount()));
        viewHolder.tvMonthCz.setText("￥" + String.format("%.2f", wechatMonthItemsEntity.getRechargeAmount()));
        viewHolder.tvMonthGg.setText("￥" + String.format("%.2f", wechatMonthItemsEntity.getAdviseAmount()));
        // The WeChat id is kept on the name view for the click handler
        viewHolder.tvNickName.setTag(wechatMonthItemsEntity.getWechatId());

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_nick_name)
        TextView tvNickName;
        @BindView(R.id.tv_start_push_stream)
        TextView tvStartPushStream;
        @BindView(R.id.tv_month_uv)
        TextView tvMonthUv;
        @BindView(R.id.tv_month_gift)
        TextView tvMonthGift;
        @BindView(R.id.tv_month_cz)
        TextView tvMonthCz;
        @BindView(R.id.tv_month_gg)
        TextView tvMonthGg;

        MCCallBack mcCallBack;

        public ViewHolder(View v, MCCallBack mcCallBack) {
            super(v);
            ButterKnife.bind(this, v);

            this.mcCallBack = mcCallBack;


        }


        @OnClick(R.id.tv_start_push_stream)
        public void onClick() {
            // A null callback makes the tap do nothing, and the id is not saved either.
            if (mcCallBack != null) {
                UserCenter.saveWeiXinId(tvNickName.getTag().toString());
                mcCallBack.callBack();

            }
        }
    }
}
