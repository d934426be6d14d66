/*
 * Shows one row per monthly WeChat account report in a RecyclerView. setData replaces the
 * adapter's own list and refreshes every row. onCreateViewHolder inflates a row whose ViewHolder
 * binds its TextViews through ButterKnife, and onBindViewHolder fills them from the report at that
 * position.
 */
package com.rensafen.zhushou.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensafen.zhushou.R;
import com.rensafen.zhushou.bean.res.FCHomeRes;

import java.util.ArrayList;
import java.util.List;

public class FCHomeAdapter extends RecyclerView.Adapter<FCHomeAdapter.ViewHolder> {
    /**
     * A separate list owned by the adapter, so later changes to the caller's list object do not
     * alter what is shown.
     */
    private List<FCHomeRes.WechatMonthRpt> dataList = new ArrayList<>();

    public void setData(List<FCHomeRes.WechatMonthRpt> data) {
        // Clearing before adding makes setData a replacement rather than an append.
        // notifyDataSetChanged then rebinds every visible row, because no finer change is
        // reported.
        dataList.clear();
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the RecyclerView attaches the row itself, while parent still
        // supplies its layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fchome_weixin, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        FCHomeRes.WechatMonthRpt wechatMonthRpt = dataList.get(position);

        holder.tvAccountName.setText(wechatMonthRpt.getWechatName());
        holder.tvManager.setText(wechatMonthRpt.getCustodian());
        // Shows two decimals with no currency sign, e.g. 1234.5 becomes "1234.50". Without an
        // explicit Locale, the default locale picks the decimal separator.
        holder.tvIncomeMonth.setText(String.format("%.2f", wechatMonthRpt.getTotalAmount()));
        holder.tvMonthUv.setText(String.valueOf(wechatMonthRpt.getUv()));
        // The three amounts below get a ￥ prefix, e.g. 8.5 shows as "￥8.50".
        holder.tvMonthGift.setText("￥" + String.format("%.2f", wechatMonthRpt.getGiftAmount()));
        holder.tvMonthCz.setText("￥" + String.format("%.2f", wechatMonthRpt.getRechargeAmount()));
        holder.tvMonthGg.setText("￥" + String.format("%.2f", wechatMonthRpt.getAdviseAmount()));

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_account_name)
        TextView tvAccountName;
        @BindView(R.id.tv_manager)
        TextView tvManager;
        @BindView(R.id.tv_income_month)
        TextView tvIncomeMonth;
        @BindView(R.id.tv_month_uv)
        TextView tvMonthUv;
        @BindView(R.id.tv_month_gift)
        TextView tvMonthGift;
        @BindView(R.id.tv_month_cz)
        TextView tvMonthCz;
        @BindView(R.id.tv_month_gg)
        TextView tvMonthGg;

        /**
         * The bind call fills the annotated fields from v, so they are set before onBindViewHolder
         * uses them.
         */
        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
