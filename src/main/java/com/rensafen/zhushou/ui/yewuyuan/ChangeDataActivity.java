/*
 * Edits one text value for the calling screen. The current value comes in under key and a source
 * code under from, and is shown in the edit field. The confirm button returns the trimmed text
 * under the same key with RESULT_OK, and back returns RESULT_CANCELED. Only the BankZhangHu code
 * changes the input type, to plain text; any other code leaves the type set by the layout.
 */
package com.rensafen.zhushou.ui.yewuyuan;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensafen.zhushou.R;
import com.evlavio.base.utils.T;

public class ChangeDataActivity extends AppCompatActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.et_modify)
    EditText etModify;
    /**
     * The same extra name carries both the starting value and the edited result.
     */
    public static final String key = "dataStr";
    public static final String from = "from";
    public static final int BankZhangHu = 100;
    public static final int BankZhangHao = 101;
    public static final int PhoneNumber = 102;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_data);
        ButterKnife.bind(this);
        String dataStr = getIntent().getStringExtra(key);
        etModify.setText(dataStr);
        // A missing from extra gives -1, which matches no case and leaves the input type
        // unchanged.
        int from = getIntent().getIntExtra(ChangeDataActivity.from, -1);
        switch (from) {
            case BankZhangHu:
                etModify.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.tv_sure:
                // Text that is empty after trimming, such as "   ", is rejected with a toast, and
                // the screen stays open.
                String etModifyStr = etModify.getText().toString().trim();
                if (TextUtils.isEmpty(etModifyStr)) {
                    T.showShort("输入不能为空");
                    return;
                }
                // The launching intent is reused as the result, so its other extras go back to the
                // caller too, with only key overwritten.
                Intent data = getIntent();
                data.putExtra(key, etModifyStr);
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }
}
