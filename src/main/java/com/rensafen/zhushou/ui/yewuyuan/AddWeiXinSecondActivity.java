/*
 * Second setup step: on create it calls ApiHolder.checkWeiXinIdGetLiveUrl with no arguments and
 * waits for a BaseMessageBean. A successful response is kept and its message is shown in tvInput.
 * A failed response shows the message as a long toast and keeps nothing. The next button opens the
 * third step only once a successful response has been stored.
 */
package com.rensafen.zhushou.ui.yewuyuan;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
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
import com.evlavio.base.utils.AppUtils;
import com.evlavio.base.utils.T;

/**
 * 微信设置第二步
 */

public class AddWeiXinSecondActivity extends AddWeiXinBaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_input)
    TextView tvInput;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Null until a successful response arrives; the next button checks it before moving on.
     */
    private BaseMessageBean data;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weixin_set_second);
        ButterKnife.bind(this);
        // The request runs on every creation of this screen, including each time it is reopened
        // from the first step.
        ApiHolder.checkWeiXinIdGetLiveUrl(new ProgressSubscriber<>(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                BaseMessageBean messageBean= (BaseMessageBean) o;
                if (BaseMessageBean.isSuccess(messageBean)){
                    setData(messageBean);
                }else {
                    // On failure data stays null, so next will keep refusing to continue.
                    T.showLong(messageBean.getMessage());
                }
            }

            @Override
            public void onEnd() {

            }
        },this));
    }

    @OnClick({R.id.iv_back, R.id.btn_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_next:
                // Null means the response has not arrived yet or was not successful, so the user
                // is told to go back and set the ID again.
                if (data==null){
                    T.showShort("微信号绑定失败，请返回重新设置微信号");
                    return;
                }
                // This screen stays open, and it is finished later by closeAllActivity.
                AppUtils.gotoXActivity(this,AddWeiXinThirdActivity.class);
                break;
        }
    }

    /**
     * Stores the response and shows its message text in tvInput; it is called only from the
     * success branch of the request.
     */
    public void setData(BaseMessageBean data) {
        this.data = data;
        tvInput.setText(data.getMessage());
    }
}
