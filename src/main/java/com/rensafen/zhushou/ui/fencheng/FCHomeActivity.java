/*
 * Shows a merchant's revenue-share dashboard: account balance, this month's visits and share
 * totals, a per-month list, and the company name as title. onCreate binds the views and wires the
 * list and pull-to-refresh. Only when a user id is stored does it log into LeanCloud and call
 * requestData. requestData, pull-to-refresh and onResume all send the same fcHome request, and
 * setData renders its success response and stores the merchant's three split ratios in UserCenter.
 * onResume closes the screen once the stored id is empty.
 */
package com.rensafen.zhushou.ui.fencheng;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.rensafen.zhushou.R;
import com.rensafen.zhushou.adapter.FCHomeAdapter;
import com.rensafen.zhushou.bean.BaseMessageBean;
import com.rensafen.zhushou.bean.res.FCHomeRes;
import com.rensafen.zhushou.net.ApiHolder;
import com.rensafen.zhushou.net.progress.ProgressSubscriber;
import com.rensafen.zhushou.net.progress.SubscriberOnNextListener;
import com.rensafen.zhushou.ui.live.leancloud.LeanCloudManager;
import com.rensafen.zhushou.ui.user.UserCenter;
import com.evlavio.base.ui.adpter.DividerLine;
import com.evlavio.base.utils.AppUtils;

public class FCHomeActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tv_total_account)
    TextView tvTotalAccount;
    @BindView(R.id.tv_month_uv)
    TextView tvMonthUv;
    @BindView(R.id.tv_month_gift)
    TextView tvMonthGift;
    @BindView(R.id.tv_month_cz)
    TextView tvMonthCz;
    @BindView(R.id.tv_month_gg)
    TextView tvMonthGg;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.wh_zhsr)
    ImageView whZhsr;
    @BindView(R.id.wh_cpsj)
    ImageView whCpsj;

    /**
     * Created in initRecyclerView, which onCreate runs before any request, so setData always has
     * an adapter to fill.
     */
    FCHomeAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fc_home);
        ButterKnife.bind(this);
        initRecyclerView();
        initSwipeRefreshLayout();
        // Without a stored id nothing is fetched and userId stays null, so onResume never requests
        // either; its empty-id check closes the screen on the first resume.
        if (!TextUtils.isEmpty(UserCenter.getId())) {
            LeanCloudManager.getInstance().toLoginLeanCloud();
            requestData();
        }
    }

    private void initSwipeRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Set only in requestData; onResume uses it as a flag that a fetch has already run, so every
     * later resume re-fetches, including the resume right after onCreate.
     */
    private String userId;

    private void requestData() {
        userId = UserCenter.getId();
        // onNext renders only an FCHomeRes that BaseMessageBean.isSuccess accepts, and any other
        // result is dropped so the old values stay on screen; onEnd stops the refresh spinner,
        // which also ends a pull started through onRefresh.
        ApiHolder.fcHome(new ProgressSubscriber(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                if (o instanceof FCHomeRes) {
                    FCHomeRes response = (FCHomeRes) o;
                    if (BaseMessageBean.isSuccess(response))
                        setData(response);
                }
            }

            @Override
            public void onEnd() {
                mSwipeRefreshLayout.setRefreshing(false);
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
        mAdapter = new FCHomeAdapter();
        recyclerview.setAdapter(mAdapter);
    }

    /**
     * The settings icon opens the settings screen; the two help icons show dialogs with fixed
     * text, so they need no loaded data.
     */
    @OnClick({R.id.iv_setting, R.id.wh_zhsr, R.id.wh_cpsj})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_setting:
                AppUtils.gotoXActivity(this, FCSettingActivity.class);
                break;
            case R.id.wh_zhsr:
                new MaterialDialog.Builder(this).title("账户余额").content("您当前的账户收入余额，该余额将在下个结算日打入您的收款账户").build().show();
                break;
            case R.id.wh_cpsj:
                new MaterialDialog.Builder(this).title("产品数据").content("访问量：本月内您的微信公众号直播页面的总访问量\n礼物分成：您能够分得的微信公众直播时收到的礼物打赏收入\n充值分成：您能够分得的用户在您的微信公众号注册以后发生的充值行为所产生的收入\n广告分成：您能够分得的用户在您的微信公众号点击广告所产生的广告收入").build().show();
                break;
        }
    }

    public void setData(FCHomeRes data) {
        // Only the first element of the data list is read; the response must carry at least one
        // entry, and an empty list would throw here.
        FCHomeRes.FCHomeInner inner = data.getData().get(0);
        double totalAccount = inner.getTotalAccount();
        // Amounts are shown with two decimals, e.g. 1234.5 becomes "1234.50"; the monthly share
        // amounts also get a "￥" prefix, giving "￥1234.50".
        tvTotalAccount.setText(String.format("%.2f", totalAccount));
        FCHomeRes.MerchantMonthRpt monthRpt = inner.getMerchantMonthRpt();
        tvMonthUv.setText(String.valueOf(monthRpt.getUv())); //本月访问量
        tvMonthGift.setText("￥" + String.format("%.2f", monthRpt.getGiftAmount()));
        tvMonthCz.setText("￥" + String.format("%.2f", monthRpt.getRechargeAmount()));
        tvMonthGg.setText("￥" + String.format("%.2f", monthRpt.getAdviseAmount()));
        mAdapter.setData(inner.getWechatMonthRptList());
        tvTitle.setText(inner.getMerchant().getCompanyName());

        double giftSplit = inner.getMerchant().getGiftSplit();
        double rechargeSplit = inner.getMerchant().getRechargeSplit();
        double adviseSplit = inner.getMerchant().getAdviseSplit();

        // The ratios are stored as String.valueOf text, e.g. 0.3 becomes "0.3", so other screens
        // can read them from UserCenter after each successful load.
        UserCenter.saveGiftSplit(String.valueOf(giftSplit));
        UserCenter.saveRechargeSplit(String.valueOf(rechargeSplit));
        UserCenter.saveAdviseSplit(String.valueOf(adviseSplit));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the screen once the stored user id is gone, e.g. after logout from the settings
        // screen, without a reload.
        if (TextUtils.isEmpty(UserCenter.getId())) {
            finish();
            return;
        }
        if (!TextUtils.isEmpty(userId))
            requestData();
    }

    @Override
    public void onRefresh() {
        requestData();
    }
}
