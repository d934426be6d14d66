/*
 * Shows the merchant's sub-account info: the active count, a list of sub-accounts, and a help
 * dialog with the rule text. setUiDataFromNet fetches the data. setUIData renders the first entry
 * and keeps the whole response in UIData. The list adapter reports enable requests through
 * addCallBack. That callback calls addSonAccount and, on success, reloads through
 * setUiDataFromNet, so the count and list reflect the change.
 */
package com.rensafen.zhushou.ui.fencheng;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.rensafen.zhushou.R;
import com.rensafen.zhushou.adapter.FCSonAccountAdapter;
import com.rensafen.zhushou.bean.AddSonAccount;
import com.rensafen.zhushou.bean.BaseMessageBean;
import com.rensafen.zhushou.bean.res.FCSonAccountRes;
import com.rensafen.zhushou.net.ApiHolder;
import com.rensafen.zhushou.net.progress.ProgressSubscriber;
import com.rensafen.zhushou.net.progress.SubscriberOnNextListener;
import com.evlavio.base.ui.adpter.DividerLine;
import com.evlavio.base.utils.T;

public class FCSonAccountInfoActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_account_number)
    TextView tvAccountNumber;
    @BindView(R.id.tv_account_count_left)
    TextView tvAccountCountLeft;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.wh_sz)
    ImageView whSz;
    private FCSonAccountAdapter mAdapter;
    /**
     * Last successful response; it stays null until the first load succeeds, and the help dialog
     * reads its rule text from it.
     */
    private FCSonAccountRes UIData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fc_son_account);
        ButterKnife.bind(this);
        setUiDataFromNet();
        initRecyclerView();
    }

    /**
     * Used for the first load and again after each successful enable. Only an FCSonAccountRes is
     * handled; a failed response just redraws the list with its current data and leaves UIData as
     * it was.
     */
    private void setUiDataFromNet() {
        ApiHolder.getSonAccountInfo(new ProgressSubscriber(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                if (o instanceof FCSonAccountRes) {
                    FCSonAccountRes fcSonAccountRes = (FCSonAccountRes) o;
                    if (BaseMessageBean.isSuccess(fcSonAccountRes)) {
                        setUIData(fcSonAccountRes);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onEnd() {

            }
        }, this));
    }

    private void initRecyclerView() {
        recyclerview.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(mLayoutManager);
        DividerLine dividerLine = new DividerLine(0);
        dividerLine.setSize(5);
        dividerLine.setColor(getResources().getColor(R.color.light_gray_bg));
        recyclerview.addItemDecoration(dividerLine);
        mAdapter = new FCSonAccountAdapter(addCallBack);
        recyclerview.setAdapter(mAdapter);
    }

    public void setUIData(FCSonAccountRes response) {
        this.UIData = response;
        // Only the first data entry is read, so an empty data list would throw here; its active
        // count fills the number label and its child list replaces the adapter's rows.
        FCSonAccountRes.DataEntity home = response.getData().get(0);
        tvAccountNumber.setText(String.valueOf(home.getActiveCount()));
        mAdapter.setData(home.getChilds());
    }

    /**
     * Handed to the adapter in initRecyclerView; it receives an AddSonAccount from the adapter and
     * sends it to addSonAccount unchanged.
     */
    FCSonAccountAdapter.AddCallBack addCallBack = new FCSonAccountAdapter.AddCallBack() {
        @Override
        public void addSonAccount(AddSonAccount sonAccount) {
            ApiHolder.addSonAccount(new ProgressSubscriber(new SubscriberOnNextListener() {
                @Override
                public void onNext(Object o) {
                    if (o instanceof BaseMessageBean) {
                        BaseMessageBean response = (BaseMessageBean) o;
                        // On success the whole screen is reloaded from the server instead of
                        // patching one row, so the count and list match the server's data. On
                        // failure the server's message is shown as a toast and nothing is
                        // reloaded.
                        if (BaseMessageBean.isSuccess(response)) {
                            T.showShort("子账号启用成功！");
                            setUiDataFromNet();
                        } else {
                            T.showShort(response.getMessage());
                        }
                    }
                }

                @Override
                public void onEnd() {

                }
            }, FCSonAccountInfoActivity.this), sonAccount);
        }
    };

    @OnClick({R.id.iv_back, R.id.wh_sz})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.wh_sz:
                // the rule text is only available once the account info has loaded
                if (UIData != null) {
                    // The dialog has no title; its content is the childRule of the first data
                    // entry of the cached response.
                    new MaterialDialog.Builder(this).content(UIData.getData().get(0).getChildRule()).build().show();
                }
                break;
        }
    }

    @OnClick
    public void onClick() {
    }
}
