/*
 * Password-change form: the user types an old and a new password, which are sent through
 * ApiHolder.updatePsd. onCreate binds the views after inflating the layout, and onClick handles
 * back, two clear icons and the commit button. Commit requires both fields to be non-empty after
 * trimming. It then builds a ProgressSubscriber whose listener shows the server's message and
 * closes the screen only when the result counts as a success.
 */
package com.rensafen.zhushou.ui.fencheng;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensafen.zhushou.R;
import com.rensafen.zhushou.bean.BaseMessageBean;
import com.rensafen.zhushou.net.ApiHolder;
import com.rensafen.zhushou.net.progress.ProgressSubscriber;
import com.rensafen.zhushou.net.progress.SubscriberOnNextListener;
import com.evlavio.base.bean.BaseBean;
import com.evlavio.base.utils.T;

/**
 * 类描述：修改密码
 */
public class FCChangePsdActivity extends AppCompatActivity {
    @BindView(R.id.tv_back)
    TextView      tvBack;
    @BindView(R.id.ll_input)
    LinearLayout  llInput;
    @BindView(R.id.iv_quxiao_top)
    ImageView     ivQuxiaoTop;
    @BindView(R.id.iv_quxiao_bottom)
    ImageView     ivQuxiaoBottom;
    @BindView(R.id.btn_commit)
    Button        btnCommit;
    @BindView(R.id.et_old_psd)
    EditText      etOldPsd;
    @BindView(R.id.et_newpsd)
    EditText      etNewPsd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fc_changepsd);
        // Must follow setContentView so the bound ids resolve in the inflated layout.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_back, R.id.iv_quxiao_top, R.id.iv_quxiao_bottom, R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_quxiao_top:  //取消旧密码
                etOldPsd.setText("");
                break;
            case R.id.iv_quxiao_bottom: //取消新密码
                etNewPsd.setText("");
                break;
            case R.id.btn_commit:   //提交
                String oldPsdStr = etOldPsd.getText().toString().trim();
                String newPsdStr = etNewPsd.getText().toString().trim();
                // If either field is empty after trimming, the request stops with one shared
                // message; for example, old '  ' with new 'abc' fails because '  ' trims to empty.
                if (TextUtils.isEmpty(oldPsdStr) || TextUtils.isEmpty(newPsdStr)) {
                    T.showShort("输入不能为空");
                    return;
                }
                ProgressSubscriber<BaseMessageBean> progressSubscriber = new ProgressSubscriber<BaseMessageBean>(new SubscriberOnNextListener() {
                    @Override
                    public void onNext(Object o) {
                        // The message is shown for any BaseMessageBean reply, success or not, so
                        // the reason for a failure still reaches the user.
                        if (o instanceof BaseMessageBean) {
                            T.showShort(((BaseMessageBean) o).getMessage());
                        }
                        // Unlike the cooperation form, closing depends on BaseBean.isSuccess, so a
                        // rejected change leaves the form open with its input still in place.
                        if (BaseBean.isSuccess(o)) {

                            finish();
                        }
                    }

                    @Override
                    public void onEnd() {

                    }
                }, this);

                // The trimmed values are sent, so leading or trailing spaces typed into either
                // password are dropped before submission.
                ApiHolder.updatePsd(progressSubscriber, oldPsdStr, newPsdStr);

                break;
            default:
                break;
        }
    }
}
