/*
 * First setup step: the user types a WeChat ID, which is trimmed and must be non-empty. The value
 * is saved through UserCenter.saveWeiXinId, and then the second step opens. This screen stays open
 * behind the next one, and it is closed later by the shared closeAllActivity. A link opens
 * ImageViewActivity for help images.
 */
package com.rensafen.zhushou.ui.yewuyuan;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.rensafen.zhushou.ui.user.UserCenter;
import com.evlavio.base.utils.AppUtils;
import com.evlavio.base.utils.T;

/**
 * 微信设置第一步 输入首页
 */

public class AddWeiXinFirstActivity extends AddWeiXinBaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_rhcz)
    TextView tvRhcz;
    @BindView(R.id.btn_next)
    Button btnNext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The base onCreate runs first and registers this screen for closeAllActivity.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weixin_first);
        ButterKnife.bind(this);
        // Underline is added to the paint flags the text already has.
        tvRhcz.setPaintFlags(tvRhcz.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    @OnClick({R.id.iv_back, R.id.btn_next, R.id.tv_rhcz})
    public void onClick(View v) {
        switch (v.getId()) {
            // Back finishes only this screen; nothing saved so far is cleared.
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_next:
                // 获取输入的微信号 保存，跳转下一页
                String inputStr = etInput.getText().toString().trim();
                // Whitespace-only input becomes "" after trim, so it shows the message and does
                // not save or move on.
                if (TextUtils.isEmpty(inputStr)) {
                    T.showShort("输入不能为空");
                    return;
                }
                // 保存输入得微信号
                UserCenter.saveWeiXinId(inputStr);
                // This screen is not finished, so back from the second step returns here.
                AppUtils.gotoXActivity(this, AddWeiXinSecondActivity.class);
                break;
            case R.id.tv_rhcz:
                // 图片显示界面
                AppUtils.gotoXActivity(this, ImageViewActivity.class);
                break;
        }
    }

}
