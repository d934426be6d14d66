/*
 * Displays a merchant's stored settings: company name, two bank fields, phone, and gift and
 * recharge split percentages. onCreate inflates the layout, binds the views, then requests the
 * data through ApiHolder.getShanghuData. When a ShangHuRes arrives, onNext passes it to setUIData,
 * which fills the text views from the first data entry. Seven ids are registered for clicks, but
 * onClick has a case only for the back icon; the six row ids reach default.
 */
package com.rensafen.zhushou.ui.fencheng;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensafen.zhushou.R;
import com.rensafen.zhushou.bean.res.ShangHuRes;
import com.rensafen.zhushou.net.ApiHolder;
import com.rensafen.zhushou.net.progress.ProgressSubscriber;
import com.rensafen.zhushou.net.progress.SubscriberOnNextListener;

/**
 * 类描述：公司信息设置
 */
public class FCCompanyInfoSetActivity extends AppCompatActivity {
    @BindView(R.id.iv_back)
    ImageView     ivBack;
    @BindView(R.id.iv_right_0)
    ImageView     ivRight0;
    @BindView(R.id.tv_company_name)
    TextView      tvCompanyName;
    @BindView(R.id.rl_company_name)
    RelativeLayout rlCompanyName;
    @BindView(R.id.iv_right_1)
    ImageView     ivRight1;
    @BindView(R.id.tv_bank_zhanghu)
    TextView      tvBankZhanghu;
    @BindView(R.id.rl_bank_zhanghu)
    RelativeLayout rlBankZhanghu;
    @BindView(R.id.iv_right_2)
    ImageView     ivRight2;
    @BindView(R.id.tv_back_zhanghao)
    TextView      tvBackZhanghao;
    @BindView(R.id.rl_bank_zhanghao)
    RelativeLayout rlBankZhanghao;
    @BindView(R.id.iv_right_3)
    ImageView     ivRight3;
    @BindView(R.id.tv_phone_number)
    TextView      tvPhoneNumber;
    @BindView(R.id.rl_phone_number)
    RelativeLayout rlPhoneNumber;
    @BindView(R.id.iv_right_4)
    ImageView     ivRight4;
    @BindView(R.id.tv_liwu_fc)
    TextView      tvLiwuFc;
    @BindView(R.id.rl_liwu_fc)
    RelativeLayout rlLiwuFc;
    @BindView(R.id.iv_right_5)
    ImageView     ivRight5;
    @BindView(R.id.tv_chongzhi_fc)
    TextView      tvChongzhiFc;
    @BindView(R.id.rl_chongzhi_fc)
    RelativeLayout rlChongzhiFc;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fc_company_info);
        // Binding comes before the request so that the text views are set by the time setUIData
        // writes to them.
        ButterKnife.bind(this);
        ProgressSubscriber<ShangHuRes> subscriber = new ProgressSubscriber<>(new
                SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                // Raw listener: onNext receives Object, and any result other than a ShangHuRes is
                // ignored.
                if (o instanceof ShangHuRes) {
                    ShangHuRes shangHuRes = (ShangHuRes) o;
                    setUIData(shangHuRes);
                }
            }

            @Override
            public void onEnd() {

            }
        }, this);
        // Nothing on the screen is filled until this request delivers a result to onNext.
        ApiHolder.getShanghuData(subscriber);

    }

    @OnClick({R.id.iv_back, R.id.rl_company_name, R.id.rl_bank_zhanghu, R.id.rl_bank_zhanghao,
            R.id.rl_phone_number, R.id.rl_liwu_fc, R.id.rl_chongzhi_fc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:  //点击返回
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Holds the last response passed to setUIData; it is read only inside that method.
     */
    private ShangHuRes UIData;

    public void setUIData(ShangHuRes UIData) {
        this.UIData = UIData;
        // Only the first entry of getData() is shown, so the response must hold at least one
        // entry.
        ShangHuRes.DataEntity data = this.UIData.getData().get(0);
        tvCompanyName.setText(data.getCompanyName());
        tvBankZhanghu.setText(data.getBankAccount());
        tvBackZhanghao.setText(data.getBankNumber());
        tvPhoneNumber.setText(data.getPhone());
        // Each split is joined with '%' and shown as received, with no scaling; for example, a
        // gift split of 30 displays as '30%'.
        tvLiwuFc.setText(data.getGiftSplit() + "%");
        tvChongzhiFc.setText(data.getRechargeSplit() + "%");

    }


}
