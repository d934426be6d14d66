/*
 * Shows the login form, or skips it when a user type is already stored in UserCenter. On create it
 * reads the stored type, and for a known type it opens that type's home screen and finishes. The
 * login button checks that both fields are non-empty, transforms the password with CipherUtil and
 * calls ApiHolder.login. On success the returned id, ticket and type are saved to UserCenter,
 * LeanCloud login runs, the home screen for the type opens and this screen finishes. The saved
 * type is the state that connects a login to the automatic skip on the next launch.
 */
package com.rensafen.zhushou.ui.user;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensafen.zhushou.R;
import com.rensafen.zhushou.bean.res.LoginRes;
import com.rensafen.zhushou.net.ApiHolder;
import com.rensafen.zhushou.net.progress.ProgressSubscriber;
import com.rensafen.zhushou.net.progress.SubscriberOnNextListener;
import com.rensafen.zhushou.ui.ApplyCooperationActivity;
import com.rensafen.zhushou.ui.fencheng.FCHomeActivity;
import com.rensafen.zhushou.ui.live.leancloud.LeanCloudManager;
import com.rensafen.zhushou.ui.yewuyuan.YWYHomeActivity;
import com.rensafen.zhushou.weidgt.ResizeLinearLayout;
import com.evlavio.base.bean.BaseBean;
import com.evlavio.base.utils.AppUtils;
import com.evlavio.base.utils.CipherUtil;
import com.evlavio.base.utils.T;

/**
 * 用户登陆界面
 */
public class LoginActivity extends AppCompatActivity {
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.linear_layout_bottom)
    ResizeLinearLayout linearLayoutBottom;
    @BindView(R.id.iv_quxiao_top)
    ImageView ivQuxiaoTop;
    @BindView(R.id.iv_shouji)
    ImageView ivShouji;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.iv_username_icon)
    ImageView ivUsernameIcon;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.tv_apply_together)
    TextView tvApplyTogether;
    @BindView(R.id.login_form)
    ScrollView loginForm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // setFlags replaces this paint's flags with only the underline flag, whereas
        // AddWeiXinFirstActivity adds underline to the flags already present.
        tvApplyTogether.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);// 下划线
        // Must run after ButterKnife.bind and setContentView, and it may finish the activity
        // before the form is ever used.
        checkHasLogin();
    }

    /**
     * 该用户是否登录过
     */
    private void checkHasLogin() {
        // An empty type means no earlier login, since logout writes "" as the type, so the form
        // stays. A type outside the three cases also leaves the form shown.
        if (!TextUtils.isEmpty(UserCenter.getType())) {
            switch (UserCenter.getType()) {
                // finish() after opening the home screen removes the login screen, so back does
                // not return to it.
                case "split_merchant":
                    AppUtils.gotoXActivity(this, FCHomeActivity.class);
                    finish();
                    break;
                // This type finishes without opening another screen.
                case "auth_merchant":
                    finish();
                    break;
                case "salesman":
                    AppUtils.gotoXActivity(this, YWYHomeActivity.class);
                    // Of the three cases, only the salesman case also runs LeanCloud login on this
                    // automatic path.
                    LeanCloudManager.getInstance().toLoginLeanCloud();
                    finish();
                    break;
            }
        }
    }

    /**
     * 获取输入框文本
     *
     * @param et
     * @return
     */
    private String getText(EditText et) {
        // Trimming makes whitespace-only input count as empty: "  " becomes "" and fails the
        // isEmpty checks.
        return et.getText().toString().trim();
    }

    /**
     * ButterKnife routes clicks from all four views to this one handler, and the switch picks the
     * action by view id.
     */
    @OnClick({R.id.iv_quxiao_top, R.id.tv_forget_password, R.id.btn_login, R.id.tv_apply_together})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_quxiao_top:
                // Clears only the username field; the password is left as typed.
                etUsername.setText("");
                break;
            case R.id.tv_forget_password:
                AppUtils.gotoXActivity(this, ForgetPasswordActivity.class);
                break;
            case R.id.btn_login:
                String str_username = getText(etUsername);
                // The username is checked first, so with both fields empty only the username
                // message is shown and the request is not sent.
                if (TextUtils.isEmpty(str_username)) {
                    T.showShort("用户名不能为空");
                    return;
                }
                String str_password = getText(etPassword);
                if (TextUtils.isEmpty(str_password)) {
                    T.showShort("密码不能为空");
                    return;
                }

                // Only the transformed password from CipherUtil.generatePassword is passed to
                // ApiHolder.login, not the typed text.
                str_password = CipherUtil.generatePassword(str_password);
                // ProgressSubscriber takes this activity as its second argument, and its
                // listener's onNext receives the parsed response.
                ApiHolder.login(new ProgressSubscriber<>(new SubscriberOnNextListener() {
                    @Override
                    public void onNext(Object o) {
                        // Any response that is not a LoginRes does nothing.
                        if (o instanceof LoginRes) {
                            LoginRes loginRes = (LoginRes) o;
                            // BaseBean.isSuccess decides between the success path and showing the
                            // response message.
                            if (BaseBean.isSuccess(loginRes)) {
                                // Only the first element of the response data list is used for the
                                // session values.
                                LoginRes.LoginResIn loginResIn = loginRes.getData().get(0);
                                T.showShort("登录成功!");
                                // 保存ID，Ticket等，登录后进入对应的首页
                                UserCenter.saveID(loginResIn.getId());
                                UserCenter.saveTicket(loginResIn.getTicket());
                                // The saved type is what checkHasLogin reads on the next start to
                                // skip this screen.
                                UserCenter.saveType(loginResIn.getType());
                                // Here LeanCloud login runs for every user type, before the switch
                                // on type.
                                LeanCloudManager.getInstance().toLoginLeanCloud();
                                switch (loginResIn.getType()) {
                                    case "split_merchant":
                                        AppUtils.gotoXActivity(LoginActivity.this, FCHomeActivity.class);
                                        break;
                                    case "auth_merchant":
                                        break;
                                    case "salesman":
                                        AppUtils.gotoXActivity(LoginActivity.this, YWYHomeActivity.class);
                                        break;
                                }
                                // Finishes for every type, including auth_merchant and unknown
                                // types that open no screen.
                                LoginActivity.this.finish();
                            } else {
                                // On failure the server message is shown and the form stays for
                                // another try.
                                T.showShort(loginRes.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onEnd() {

                    }
                }, this), str_username, str_password);
                break;
            // Opens ApplyCooperationActivity without finishing, so back returns to login.
            case R.id.tv_apply_together:
                AppUtils.gotoXActivity(this, ApplyCooperationActivity.class);
                break;
        }
    }
}
