/*
 * Final setup step: sends the trimmed, non-empty input to ApiHolder.weixinBinding. On a successful
 * response it sets the shared refresh flag and finishes all registered setup screens, including
 * this one. On failure it shows the response message and leaves the flow open for another try.
 */
package com.rensafen.zhushou.ui.yewuyuan;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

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
 * 微信设置第四步 提交绑定
 */

public class AddWeiXinFourthActivity extends AddWeiXinBaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.btn_next)
    Button btnNext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Registration in the base class lets closeAllActivity finish this screen together with
        // the earlier steps.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fourth);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.btn_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_next:
                String inputStr = etInput.getText().toString().trim();
                // Empty or whitespace-only input stops here without a request.
                if (TextUtils.isEmpty(inputStr)) {
                    T.showShort("输入不能为空");
                    return;
                }
                ApiHolder.weixinBinding(new ProgressSubscriber<>(new SubscriberOnNextListener() {
                    @Override
                    public void onNext(Object o) {
                        // The response is cast directly, so this listener treats every onNext
                        // value as a BaseMessageBean.
                        BaseMessageBean baseMessageBean= (BaseMessageBean) o;
                        if (BaseMessageBean.isSuccess(baseMessageBean)){
                            // The flag is set before closing the screens, so it is already true
                            // once they are gone.
                            WeiXinListToRefresh=true;
                            // Finishes every setup screen still alive, from the first step to this
                            // one.
                            closeAllActivity();
                        }else {
                            // The setup screens stay open, so the user can edit the input and
                            // resend.
                            T.showShort(baseMessageBean.getMessage());
                        }
                    }

                    @Override
                    public void onEnd() {

                    }
                },this),inputStr);
                break;

        }
    }
}
