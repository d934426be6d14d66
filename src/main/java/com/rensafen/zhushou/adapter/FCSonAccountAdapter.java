/*
 * Lists a user's child accounts in a RecyclerView and ends the list with one extra row for
 * creating a new child account. setData replaces the list and refreshes the view. getItemCount
 * adds one to the list size, and getItemViewType marks positions inside the list as ItemCode and
 * the final one as AddCode, which onCreateViewHolder uses to pick the layout and holder. Existing
 * rows show each account's saved split percentages. The add row clears its inputs and shows the
 * caps read from UserCenter. When its button is tapped, AddViewHolder validates the inputs and
 * hands an AddSonAccount to the AddCallBack given to the constructor.
 */
package com.rensafen.zhushou.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensafen.zhushou.R;
import com.rensafen.zhushou.bean.AddSonAccount;
import com.rensafen.zhushou.bean.res.FCSonAccountRes;
import com.rensafen.zhushou.ui.user.UserCenter;
import com.evlavio.base.utils.T;

import java.util.ArrayList;
import java.util.List;

public class FCSonAccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * View type for an existing child-account row; AddCode below marks the trailing add row.
     */
    private static final int ItemCode = 0;
    private static final int AddCode = 1;
    /**
     * The adapter's own list: setData copies into it, so later changes to the caller's list are
     * not seen until setData is called again.
     */
    private List<FCSonAccountRes.DataEntity.ChildsEntity> dataList = new ArrayList<>();
    /**
     * Passed to every AddViewHolder; it may be null, since the holder checks before calling it.
     */
    private AddCallBack mAddCallBack;
    public FCSonAccountAdapter(AddCallBack mAddCallBack) {
        this.mAddCallBack = mAddCallBack;
    }

    /**
     * data must not be null, because addAll throws on null. An empty list leaves only the add row.
     */
    public void setData(List<FCSonAccountRes.DataEntity.ChildsEntity> data) {
        dataList.clear();
        dataList.addAll(data);
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        View v;
        //创建view
        if (viewType == ItemCode) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fc_son_account, parent, false);
            vh = new ViewHolder(v);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fc_son_account_add, parent, false);
            vh = new AddViewHolder(v,mAddCallBack);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only positions below dataList.size() produce a ViewHolder, so the dataList.get below
        // stays in range.
        if(holder instanceof ViewHolder){
            FCSonAccountRes.DataEntity.ChildsEntity childsEntity = dataList.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;
            // Rows are numbered from 1: position 0 shows the label followed by 1.
            viewHolder.tvSonAccountNumber.setText("子账号"+(position+1));
            viewHolder.tvSonAccountName.setText(childsEntity.getUsername());
            viewHolder.tvNickName.setText(childsEntity.getNickName());
            // Each split is shown with a percent sign appended, e.g. a gift split of 20 is shown
            // as 20%.
            viewHolder.tvGiftValue.setText(String.valueOf(childsEntity.getGiftSplit()+"%"));
            viewHolder.tvChongzhiValue.setText(String.valueOf(childsEntity.getRechargeSplit()+"%"));
            viewHolder.tvGuanggaoValue.setText(String.valueOf(childsEntity.getAdviseSplit()+"%"));
            // The caps come from UserCenter and are the same values checkLegal enforces on the add
            // row.
            viewHolder.giftXianzhi.setText("(不可超过"+UserCenter.getGiftSplit()+"%)");
            viewHolder.czXianzhi.setText("(不可超过"+UserCenter.getRechargeSplit()+"%)");
            viewHolder.ggXianzhi.setText("(不可超过"+UserCenter.getAdviseSplit()+"%)");
        }else{
            AddViewHolder addViewHolder = (AddViewHolder) holder;
            // The add row takes the next number after the existing children; with 3 children it
            // shows the label followed by 4.
            addViewHolder.tvAddSonAccountName.setText("子账号"+String.valueOf(dataList.size()+1));
            //输入框的情况
            addViewHolder.edNickName.setText("");
            addViewHolder.etGiftValue.setText("");
            addViewHolder.etChongzhiValue.setText("");
            addViewHolder.etGuanggaoValue.setText("");
            addViewHolder.giftXianzhi.setText("(不可超过"+UserCenter.getGiftSplit()+"%)");
            addViewHolder.czXianzhi.setText("(不可超过"+UserCenter.getRechargeSplit()+"%)");
            addViewHolder.ggXianzhi.setText("(不可超过"+UserCenter.getAdviseSplit()+"%)");
        }
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the add row, so an empty list still gives a count of 1.
        return dataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 children, positions 0 and 1 are ItemCode and position 2 is AddCode.
        return dataList.size() > position ? ItemCode : AddCode;
    }


    /**
     * Fields are filled by ButterKnife.bind, which uses the matching _ViewBinding class; the
     * annotated ids must exist in item_fc_son_account.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_son_account_number)
        TextView tvSonAccountNumber;
        @BindView(R.id.tv_son_account_name)
        TextView tvSonAccountName;
        @BindView(R.id.iv_right_0)
        ImageView ivRight0;
        @BindView(R.id.tv_nick_name)
        TextView tvNickName;
        @BindView(R.id.rl_nick_name)
        RelativeLayout rlNickName;
        @BindView(R.id.tv_gift_fc)
        TextView tvGiftFc;
        @BindView(R.id.iv_right_2)
        ImageView ivRight2;
        @BindView(R.id.tv_gift_value)
        TextView tvGiftValue;
        @BindView(R.id.rl_gift_fc)
        RelativeLayout rlGiftFc;
        @BindView(R.id.tv_chongzhi_fc)
        TextView tvChongzhiFc;
        @BindView(R.id.iv_right_3)
        ImageView ivRight3;
        @BindView(R.id.tv_chongzhi_value)
        TextView tvChongzhiValue;
        @BindView(R.id.rl_chongzhi_fc)
        RelativeLayout rlChongzhiFc;
        @BindView(R.id.tv_guangao_fc)
        TextView tvGuangaoFc;
        @BindView(R.id.iv_right_4)
        ImageView ivRight4;
        @BindView(R.id.tv_guanggao_value)
        TextView tvGuanggaoValue;
        @BindView(R.id.rl_guanggao_fc)
        RelativeLayout rlGuanggaoFc;
        @BindView(R.id.btn_qiyong)
        Button btnQiyong;
        @BindView(R.id.gift_xianzhi)
        TextView giftXianzhi;
        @BindView(R.id.cz_xianzhi)
        TextView czXianzhi;
        @BindView(R.id.gg_xianzhi)
        TextView ggXianzhi;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Holder for the trailing add row, whose editable fields collect a new child account's
     * nickname and its three split values.
     */
    public static class AddViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_add_son_account_name)
        TextView tvAddSonAccountName;
        @BindView(R.id.iv_right_0)
        ImageView ivRight0;
        @BindView(R.id.ed_nick_name)
        EditText edNickName;
        @BindView(R.id.rl_nick_name)
        RelativeLayout rlNickName;
        @BindView(R.id.tv_gift_fc)
        TextView tvGiftFc;
        @BindView(R.id.iv_right_2)
        ImageView ivRight2;
        @BindView(R.id.et_gift_value)
        EditText etGiftValue;
        @BindView(R.id.rl_gift_fc)
        RelativeLayout rlGiftFc;
        @BindView(R.id.tv_chongzhi_fc)
        TextView tvChongzhiFc;
        @BindView(R.id.iv_right_3)
        ImageView ivRight3;
        @BindView(R.id.et_chongzhi_value)
        EditText etChongzhiValue;
        @BindView(R.id.rl_chongzhi_fc)
        RelativeLayout rlChongzhiFc;
        @BindView(R.id.tv_guangao_fc)
        TextView tvGuangaoFc;
        @BindView(R.id.iv_right_4)
        ImageView ivRight4;
        @BindView(R.id.et_guanggao_value)
        EditText etGuanggaoValue;
        @BindView(R.id.rl_guanggao_fc)
        RelativeLayout rlGuanggaoFc;
        @BindView(R.id.btn_qiyong)
        Button btnQiyong;

        @BindView(R.id.gift_xianzhi)
        TextView giftXianzhi;
        @BindView(R.id.cz_xianzhi)
        TextView czXianzhi;
        @BindView(R.id.gg_xianzhi)
        TextView ggXianzhi;

        private AddCallBack callBack;

        public AddViewHolder(View itemView, AddCallBack addCallBack) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            callBack = addCallBack;
        }

        /**
         * Reads the four trimmed inputs, requires all to be non-empty, then checks each split
         * against its own UserCenter cap before calling the callback.
         */
        @OnClick(R.id.btn_qiyong)
        public void onClick() {
            String nickName = edNickName.getText().toString().trim();
            String giftValue = etGiftValue.getText().toString().trim();
            String chongzhiValue = etChongzhiValue.getText().toString().trim();
            String guangGaoValue = etGuanggaoValue.getText().toString().trim();
            // Because of trim, input made only of whitespace counts as empty.
            if (!TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(giftValue) && !TextUtils.isEmpty(chongzhiValue) && !TextUtils.isEmpty(guangGaoValue)) {
                // The caps are parsed from their text with Double.valueOf, which throws if the
                // text is not numeric. The checks stop at the first value that fails.
                if(checkLegal(giftValue,Double.valueOf(UserCenter.getGiftSplit().toString())) && checkLegal(chongzhiValue,Double.valueOf(UserCenter.getRechargeSplit().toString())) && checkLegal(guangGaoValue,Double.valueOf(UserCenter.getAdviseSplit().toString()))){
                    if (callBack != null) {
                        // The values are passed in the order nickname, gift, advert and then
                        // recharge, which differs from the order of the inputs on screen.
                        callBack.addSonAccount(new AddSonAccount(nickName, giftValue, guangGaoValue, chongzhiValue));
                    }
                }else{
                    // Reached when any split is not a whole number or lies outside 0 to its cap.
                    T.showShort("分成范围不合法");
                }
            } else {
                // Reached when any of the four trimmed inputs is empty; no range check is made in
                // that case.
                T.showShort("输入不能为空");
            }

        }
        /**
         * Inclusive range 0..maxValue. With maxValue 30.0, "30" passes while "31" and "-1" fail.
         * valueStr must be a whole number: text such as "12.5" fails too.
         */
        public boolean checkLegal(String valueStr,double maxValue){
            int value;
            try {
                value = Integer.valueOf(valueStr);
            } catch (NumberFormatException e) {
                return false;
            }
            // The int is widened to double for the comparison, so a cap of 30.5 accepts 30 but
            // rejects 31.
            if(value>maxValue || value<0){
                return false;
            }else{
                return true;
            }
        }
    }


    /**
     * Implemented by the screen that owns the adapter; it receives the validated new account from
     * the add row.
     */
    public interface AddCallBack {
        void addSonAccount(AddSonAccount sonAccount);
    }
}
