/*
 * Shows a form for a contact name, phone number and description, and sends it as a cooperation
 * application. onCreate inflates the layout and lets ButterKnife fill the @BindView fields, which
 * must happen before onClick can use them. onClick handles the back text, two clear icons and the
 * apply button. The apply path checks the name, then the phone (through checkPhoneNumber), then
 * the description, and stops at the first failure. Only when all three pass does it hand the
 * values and a ProgressSubscriber to ApiHolder.
 */
package com.rensafen.zhushou.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensafen.zhushou.R;
import com.rensafen.zhushou.bean.BaseMessageBean;
import com.rensafen.zhushou.net.ApiHolder;
import com.rensafen.zhushou.net.progress.ProgressSubscriber;
import com.rensafen.zhushou.net.progress.SubscriberOnNextListener;
import com.evlavio.base.utils.T;

/**
 * 类描述：申请合作界面
 */
public class ApplyCooperationActivity extends AppCompatActivity {
    @BindView(R.id.tv_back)
    TextView      tvBack;
    @BindView(R.id.toolbar)
    Toolbar       toolbar;
    @BindView(R.id.iv_shouji)
    ImageView     ivShouji;
    @BindView(R.id.iv_quxiao_bottom)
    ImageView     ivQuxiaoBottom;
    @BindView(R.id.iv_username_icon)
    ImageView     ivUsernameIcon;
    @BindView(R.id.iv_quxiao_top)
    ImageView     ivQuxiaoTop;
    @BindView(R.id.et_username)
    EditText      etUsername;
    @BindView(R.id.et_phone_number)
    EditText      etPhoneNumber;
    @BindView(R.id.et_introduce)
    EditText      etIntroduce;
    @BindView(R.id.btn_apply)
    Button        btnApply;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_cooperation);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout; without it every @BindView field stays null.
        ButterKnife.bind(this);

    }

    /**
     * Only clicks on these four ids reach this method; an id missing from the list never gets to
     * the switch.
     */
    @OnClick({R.id.tv_back, R.id.iv_quxiao_top, R.id.iv_quxiao_bottom, R.id.btn_apply})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_quxiao_top:  //点击取消用户名
                etUsername.setText("");
                break;
            case R.id.iv_quxiao_bottom: //点击取消手机号码
                etPhoneNumber.setText("");
                break;
            case R.id.btn_apply:         //点击申请
                // The text is trimmed first, so input made only of spaces counts as empty and is
                // rejected.
                String userName = etUsername.getText().toString().trim();
                if (TextUtils.isEmpty(userName)) {
                    T.showShort("联系人不能为空");
                    return;
                }
                String phoneNumber = etPhoneNumber.getText().toString().trim();
                // checkPhoneNumber shows its own error toast, so a false result falls straight
                // through to break with no second message.
                if (checkPhoneNumber(phoneNumber)) {
                    String introduceStr = etIntroduce.getText().toString().trim();
                    if (TextUtils.isEmpty(introduceStr)) {
                        T.showShort("描述不能为空");
                        return;
                    }
                    // The listener is a raw type, so onNext receives Object and needs the
                    // instanceof check before it can read the message.
                    ProgressSubscriber<BaseMessageBean> progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener() {
                        @Override
                        public void onNext(Object o) {
                            if (o instanceof BaseMessageBean) {
                                T.showShort(((BaseMessageBean) o).getMessage());
                                // The screen closes after any BaseMessageBean reply, whatever it
                                // says; any other result type leaves the form open.
                                finish();
                            }
                        }

                        @Override
                        public void onEnd() {

                        }
                    }, this);

                    ApiHolder.prepareApplyCooperation(progressSubscriber, userName, phoneNumber,
                            introduceStr);
                }
                break;
            default:
                break;
        }
    }


    /**
     * 检测手机号码
     */
    private boolean checkPhoneNumber(String phoneNumber) {
        // Only three rules are tested: at least 11 characters, a leading '1' and no space inside.
        // The caller has already trimmed the value, so only inner spaces matter. For example,
        // '13800001111' passes, while '1380000111' (10 characters) and '138 0000 1111' fail. There
        // is no upper bound, so a 12-character '138000011112' also passes.
        if (phoneNumber.length() < 11) {
            T.showShort(this, "手机号码格式错误");
        } else if (!phoneNumber.startsWith("1") || phoneNumber.contains(" ")) {
            T.showShort(this, "手机号码格式错误");
        } else {
            return true;     //通过检测
        }
        return false;   //未通过检测
    }
}
