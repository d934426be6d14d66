/*
 * Settings menu for the revenue-share account: the back, company-info, sub-account and password
 * rows each close this screen or open another one. The logout row calls the logout API. Only a
 * success response clears the session through UserCenter.logout, opens LoginActivity and finishes
 * this screen. If that leaves the stored user id empty, an open FCHomeActivity finishes itself on
 * its next resume.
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
import com.rensafen.zhushou.bean.BaseMessageBean;
import com.rensafen.zhushou.net.ApiHolder;
import com.rensafen.zhushou.net.progress.ProgressSubscriber;
import com.rensafen.zhushou.net.progress.SubscriberOnNextListener;
import com.rensafen.zhushou.ui.user.LoginActivity;
import com.rensafen.zhushou.ui.user.UserCenter;
import com.evlavio.base.utils.AppUtils;
import com.evlavio.base.utils.T;

public class FCSettingActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_company_info)
    RelativeLayout rlCompanyInfo;
    @BindView(R.id.rl_son_account_info)
    RelativeLayout rlSonAccountInfo;
    @BindView(R.id.rl_modify_password)
    RelativeLayout rlModifyPassword;
    @BindView(R.id.tv_logout)
    TextView tvLogout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fc_setting);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.rl_company_info, R.id.rl_son_account_info, R.id.rl_modify_password, R.id.tv_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_company_info:
                AppUtils.gotoXActivity(this, FCCompanyInfoSetActivity.class);
                break;
            case R.id.rl_son_account_info:
                AppUtils.gotoXActivity(this, FCSonAccountInfoActivity.class);
                break;
            case R.id.rl_modify_password:
                AppUtils.gotoXActivity(this, FCChangePsdActivity.class);
                break;
            case R.id.tv_logout:
                // Logout is asynchronous and onEnd does nothing, so the screen stays as it is
                // until onNext handles the response.
                ApiHolder.logout(new ProgressSubscriber(new SubscriberOnNextListener() {

                    @Override
                    public void onEnd() {

                    }

                    @Override
                    public void onNext(Object o) {
                        // The result is cast straight to BaseMessageBean, so this request must
                        // deliver that type; on failure only a toast appears and the session is
                        // left untouched.
                        BaseMessageBean response = (BaseMessageBean) o;
                        if (BaseMessageBean.isSuccess(response)) {
                            T.showLong("退出登录成功");
                            // The session is cleared before LoginActivity starts, and this screen
                            // finishes after starting it, so the login screen takes its place.
                            UserCenter.logout();
                            AppUtils.gotoXActivity(FCSettingActivity.this, LoginActivity.class);
                            finish();
                        } else {
                            T.showLong("退出登录失败");
                        }
                    }
                }, this));
                break;
            default:
                break;
        }
    }
}
