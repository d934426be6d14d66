/*
 * The third WeChat setup screen. Back closes it, and next asks the server through
 * ApiHolder.wechatTest, waiting behind ProgressSubscriber's dialog. When a reply arrives, success
 * moves on to AddWeiXinFourthActivity and any other result shows the server's message. A failed
 * request instead gets ProgressSubscriber's own network toast.
 */
package com.rensafen.zhushou.ui.yewuyuan;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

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
 * 微信设置第三步 测试推流
 */
public class AddWeiXinThirdActivity extends AddWeiXinBaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.btn_next)
    Button btnNext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weixin_third);
        // Binds after setContentView so the two views and the click handler find their ids in this
        // layout.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.btn_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_next:
                // The server tests the id saved in the first step; only a passed test leads on.
                ApiHolder.wechatTest(new ProgressSubscriber<>(new SubscriberOnNextListener() {
                    @Override
                    public void onNext(Object o) {
                        // The listener is raw, so the reply arrives as an Object. It is cast to
                        // BaseMessageBean, whose success check and message decide the outcome.
                        BaseMessageBean messageBean = (BaseMessageBean) o;
                        if (BaseMessageBean.isSuccess(messageBean)) {
                            AppUtils.gotoXActivity(AddWeiXinThirdActivity.this, AddWeiXinFourthActivity.class);
                        } else {
                            T.showShort(messageBean.getMessage());
                        }
                    }

                    // Nothing to do after the request, since ProgressSubscriber closes the dialog
                    // itself.
                    @Override
                    public void onEnd() {

                    }
                }, this));
                break;
        }
    }
}
