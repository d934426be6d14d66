/*
 * Shows and edits a yewuyuan's account details. onCreate loads the info from the server, and
 * setData fills the views from the first entry of the reply. Tapping the bank account, bank number
 * or phone row opens ChangeDataActivity for a result, passing the current text and a request code;
 * onActivityResult uses that same code to write the edited value back into the matching TextView.
 * Save reads the three values straight from the TextViews and sends them to the server only when
 * none is empty. The split percentages and nickname are display-only and are never sent.
 */
package com.rensafen.zhushou.ui.yewuyuan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensafen.zhushou.R;
import com.rensafen.zhushou.bean.BaseMessageBean;
import com.rensafen.zhushou.bean.res.YWYInfoSettingRes;
import com.rensafen.zhushou.net.ApiHolder;
import com.rensafen.zhushou.net.progress.ProgressSubscriber;
import com.rensafen.zhushou.net.progress.SubscriberOnNextListener;
import com.evlavio.base.utils.T;

public class YWYUserInfoActivity extends AppCompatActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_son_account_number)
    TextView tvSonAccountNumber;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_right_0)
    ImageView ivRight0;
    @BindView(R.id.tv_zhanghu_value)
    TextView tvZhanghuValue;
    @BindView(R.id.rl_bank_zhanghu)
    RelativeLayout rlBankZhanghu;
    @BindView(R.id.iv_right_9)
    ImageView ivRight9;
    @BindView(R.id.tv_zhanghao_value)
    TextView tvZhanghaoValue;
    @BindView(R.id.rl_bank_zhanghao)
    RelativeLayout rlBankZhanghao;
    @BindView(R.id.iv_right_8)
    ImageView ivRight8;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.rl_phone_number)
    RelativeLayout rlPhoneNumber;
    @BindView(R.id.tv_gift_fc)
    TextView tvGiftFc;
    @BindView(R.id.tv_gift_value)
    TextView tvGiftValue;
    @BindView(R.id.rl_gift_fc)
    RelativeLayout rlGiftFc;
    @BindView(R.id.tv_chongzhi_fc)
    TextView tvChongzhiFc;
    @BindView(R.id.tv_chongzhi_value)
    TextView tvChongzhiValue;
    @BindView(R.id.rl_chongzhi_fc)
    RelativeLayout rlChongzhiFc;
    @BindView(R.id.tv_guangao_fc)
    TextView tvGuangaoFc;
    @BindView(R.id.tv_guanggao_value)
    TextView tvGuanggaoValue;
    @BindView(R.id.rl_guanggao_fc)
    RelativeLayout rlGuanggaoFc;
    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * Holds the last reply handed to setData.
     */
    private YWYInfoSettingRes data;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);

        // The load is asynchronous, so until it returns the fields show the layout's defaults; a
        // reply of any other type is ignored and the fields stay as they are.
        ApiHolder.getYWYUserInfo(new ProgressSubscriber(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                if (o instanceof YWYInfoSettingRes) {
                    YWYInfoSettingRes userInfo = (YWYInfoSettingRes) o;
                    setData(userInfo);
                }

            }

            @Override
            public void onEnd() {

            }
        }, this));
    }

    @OnClick({R.id.iv_back, R.id.rl_bank_zhanghu, R.id.rl_bank_zhanghao, R.id.rl_phone_number, R.id.btn_save,})
    public void onClick(View view) {
        // getIntent() returns this activity's own launch Intent, which is reused as the request.
        // Each click overwrites the key and from extras and retargets it with setClass, so any
        // extras it arrived with also go to ChangeDataActivity.
        Intent intent = getIntent();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_bank_zhanghu:
            	// The trimmed current text is handed over, so the editor starts from what is
            	// shown, including a value edited earlier but not yet saved.
            	String zhanghuValue = tvZhanghuValue.getText().toString().trim();
                intent.putExtra(ChangeDataActivity.key, zhanghuValue);
                // The "from" extra and the request code must match the case in onActivityResult, or
                // the returned value lands in the wrong field.
                intent.putExtra(ChangeDataActivity.from, ChangeDataActivity.BankZhangHu);
                intent.setClass(this, ChangeDataActivity.class);
                startActivityForResult(intent, ChangeDataActivity.BankZhangHu);
                break;
            case R.id.rl_bank_zhanghao:
            	String zhanghaoValue = tvZhanghaoValue.getText().toString().trim();
                intent.putExtra(ChangeDataActivity.key, zhanghaoValue);
                intent.putExtra(ChangeDataActivity.from, ChangeDataActivity.BankZhangHao);
                intent.setClass(this, ChangeDataActivity.class);
                startActivityForResult(intent, ChangeDataActivity.BankZhangHao);
                break;
            case R.id.rl_phone_number:
            	String phoneNumber = tvPhoneNumber.getText().toString().trim();
                intent.putExtra(ChangeDataActivity.key, phoneNumber);
                intent.putExtra(ChangeDataActivity.from, ChangeDataActivity.PhoneNumber);
                intent.setClass(this, ChangeDataActivity.class);
                startActivityForResult(intent, ChangeDataActivity.PhoneNumber);
                break;
            case R.id.btn_save:
                String zhanghuStr = tvZhanghuValue.getText().toString().trim();
                String zhanghaoStr = tvZhanghaoValue.getText().toString().trim();
                String phoneNumberStr = tvPhoneNumber.getText().toString().trim();
                // All three values must be non-empty after trimming; for example, a phone field
                // holding only spaces trims to "" and blocks the save.
                if (!TextUtils.isEmpty(zhanghuStr) && !TextUtils.isEmpty(zhanghaoStr) && !TextUtils.isEmpty(phoneNumberStr)) {
                    ApiHolder.saveYWYUserInfo(new ProgressSubscriber(new SubscriberOnNextListener() {
                        @Override
                        public void onNext(Object o) {
                            if (o instanceof BaseMessageBean) {
                                // On success finish() is called, but the server's message is shown
                                // in both cases, so a failed save still tells the user why and
                                // leaves the screen open.
                                if (BaseMessageBean.isSuccess(o)) {
                                    finish();
                                }
                                T.showShort(((BaseMessageBean) o).getMessage());
                            }
                        }

                        @Override
                        public void onEnd() {

                        }
                    }, this), zhanghuStr, zhanghaoStr, phoneNumberStr);
                } else {
                    T.showShort("输入不能为空!");
                    return;
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed edit leaves the fields unchanged; the result extra is read with
        // the same key that was used for the request extra.
        if (resultCode == Activity.RESULT_OK) {
            String valueStr = data.getStringExtra(ChangeDataActivity.key);
            // The request code, not the from extra, chooses which field is updated, so it must
            // equal the code passed to startActivityForResult for that row.
            switch (requestCode) {
                case ChangeDataActivity.BankZhangHu:
                    tvZhanghuValue.setText(valueStr);
                    break;
                case ChangeDataActivity.BankZhangHao:
                    tvZhanghaoValue.setText(valueStr);
                    break;
                case ChangeDataActivity.PhoneNumber:
                    tvPhoneNumber.setText(valueStr);
                    break;
                default:
                    break;
            }

        }


    }

    public void setData(YWYInfoSettingRes data) {
        this.data = data;
        // Only the first entry of the data list is shown; any further entries are ignored.
        YWYInfoSettingRes.DataEntity dataEntity = data.getData().get(0);
        tvPhoneNumber.setText(dataEntity.getPhone());
        tvZhanghuValue.setText(dataEntity.getBankAccount());
        tvZhanghaoValue.setText(dataEntity.getBankNumber());
        // Split values are shown with a percent sign appended, so a gift split of 10 is displayed
        // as "10%".
        tvGiftValue.setText(dataEntity.getGiftSplit()+"%");
        tvGuanggaoValue.setText(dataEntity.getAdviseSplit()+"%");
        tvChongzhiValue.setText(dataEntity.getRechargeSplit()+"%");
        tvName.setText(dataEntity.getNickName());
    }
}
