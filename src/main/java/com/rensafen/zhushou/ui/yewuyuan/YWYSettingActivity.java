/*
 * Settings screen for the yewuyuan role. ButterKnife binds the five clickable views after the
 * layout is set, and one click handler does the work: it closes the screen, opens one of three
 * sub-screens, or calls the logout API. On a successful logout reply it clears the local user
 * session through UserCenter, opens the login screen and finishes itself, so this screen does not
 * stay on the back stack.
 */
package com.rensafen.zhushou.ui.yewuyuan;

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
import com.rensafen.zhushou.bean.BaseMessageBean;
import com.rensafen.zhushou.net.ApiHolder;
import com.rensafen.zhushou.net.progress.ProgressSubscriber;
import com.rensafen.zhushou.net.progress.SubscriberOnNextListener;
import com.rensafen.zhushou.ui.user.LoginActivity;
import com.rensafen.zhushou.ui.user.UserCenter;
import com.evlavio.base.utils.AppUtils;
import com.evlavio.base.utils.T;

public class YWYSettingActivity extends AppCompatActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_person_info)
    RelativeLayout rlPersonInfo;
    @BindView(R.id.rl_weichat_manager)
    RelativeLayout rlWeichatManager;
    @BindView(R.id.rl_advice_manager)
    RelativeLayout rlAdviceManager;
    @BindView(R.id.tv_logout)
    TextView tvLogout;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ywy_setting);
        // Binding must come after setContentView, because ButterKnife looks the views up in the
        // inflated layout; the generated binding wires the clicks from the @OnClick ids.
        ButterKnife.bind(this);

    }

    /**
     * This one handler serves every id listed here; an id added to the list also needs its own
     * case below, or it falls to default and does nothing.
     */
    @OnClick({R.id.iv_back, R.id.rl_person_info, R.id.rl_weichat_manager, R.id.rl_advice_manager,R.id.tv_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_person_info:
                AppUtils.gotoXActivity(this, YWYUserInfoActivity.class);
                break;
            case R.id.rl_weichat_manager:
                AppUtils.gotoXActivity(this, WeiXinAccountManager.class);
                break;
            case R.id.rl_advice_manager:
                AppUtils.gotoXActivity(this, AdvertisingManagerActivity.class);
                break;
            case R.id.tv_logout:
                // The ProgressSubscriber gets this activity as its context; onNext receives the
                // server reply and casts it to BaseMessageBean without a type check.
                ApiHolder.logout(new ProgressSubscriber(new SubscriberOnNextListener() {
                    @Override
                    public void onNext(Object o) {
                        BaseMessageBean message=(BaseMessageBean) o;
                        // A reply that is not a success does nothing here: no message is shown and
                        // the user stays on this screen, still logged in.
                        if (BaseMessageBean.isSuccess(message)){
                            T.showLong("退出登录成功");
                            // The local session is cleared before navigating, so the login screen
                            // starts with no current user.
                            UserCenter.logout();
                            AppUtils.gotoXActivity(YWYSettingActivity.this,LoginActivity.class);
                            finish();
                        }
                    }

                    @Override
                    public void onEnd() {

                    }
                },this));


                break;
            default:
                break;
        }
    }
}
