/*
 * Home screen for a logged-in user. It shows the merchant's name, the account balance, this
 * month's visits and income shares, and a per-account monthly list, with pull-to-refresh.
 * setDataFromNet runs only when UserCenter holds an id; it logs in to LeanCloud and fetches the
 * home data. onResume closes the screen when the id is gone, and refetches when userId was set by
 * an earlier setDataFromNet. onRefresh fetches without the LeanCloud login and stops the spinner
 * in onEnd. setData fills the views and also saves the latest nickname to UserCenter.
 */
package com.rensafen.zhushou.ui.yewuyuan;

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
import com.rensafen.zhushou.adapter.MCCallBack;
import com.rensafen.zhushou.adapter.YWYHomeAdapter;
import com.rensafen.zhushou.bean.BaseMessageBean;
import com.rensafen.zhushou.bean.YWYHomeBean;
import com.rensafen.zhushou.net.ApiHolder;
import com.rensafen.zhushou.net.progress.ProgressSubscriber;
import com.rensafen.zhushou.net.progress.SubscriberOnNextListener;
import com.rensafen.zhushou.ui.live.OpenLiveRoomActivity;
import com.rensafen.zhushou.ui.live.leancloud.LeanCloudManager;
import com.rensafen.zhushou.ui.user.UserCenter;
import com.evlavio.base.ui.adpter.DividerLine;
import com.evlavio.base.utils.AppUtils;

public class YWYHomeActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tv_title)
    TextView tvTitle;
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
    @BindView(R.id.wh_zhsr)
    ImageView whZhsr;
    @BindView(R.id.wh_cpsj)
    ImageView whCpsj;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Set only inside setDataFromNet, so a non-empty value means a load has been started. onCreate
     * sets it before the first onResume, so that first onResume fetches again.
     */
    private String userId;
    YWYHomeAdapter mAdapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ywy_home);
        ButterKnife.bind(this);
        initRecyclerView();
        initSwipeRefreshLayout();
        setDataFromNet();
    }

    private void setDataFromNet() {
        //从网络获取信息
        if (!TextUtils.isEmpty(UserCenter.getId())) {
            userId = UserCenter.getId();
            //登录leanCloud
            LeanCloudManager.getInstance().toLoginLeanCloud();
            /*获取信息*/
            ApiHolder.getYWYHomeBean(
                    new ProgressSubscriber(new SubscriberOnNextListener() {
                        @Override
                        public void onNext(Object o) {
                            if (o instanceof YWYHomeBean) {
                                YWYHomeBean bean = (YWYHomeBean) o;
                                // A failed response is dropped without any message, and the views
                                // keep their previous values.
                                if (BaseMessageBean.isSuccess(bean)) {
                                    setData(bean);
                                }
                            }
                        }

                        @Override
                        public void onEnd() {
                        }
                    }, this));

        }
    }

    private void initRecyclerView() {

        recyclerview.setHasFixedSize(true);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(mLayoutManager);
        DividerLine divider = new DividerLine(0);
        divider.setSize(5);
        divider.setColor(getResources().getColor(R.color.light_gray_bg));
        recyclerview.addItemDecoration(divider);
        // mcCallBack is a field initializer, so it already exists when onCreate builds the
        // adapter. The adapter uses it to open the live room screen.
        mAdapter = new YWYHomeAdapter(mcCallBack);
        recyclerview.setAdapter(mAdapter);
    }

    /**
     * The callback opens OpenLiveRoomActivity.
     */
    private MCCallBack mcCallBack = new MCCallBack() {
        @Override
        public void callBack() {
            AppUtils.gotoXActivity(YWYHomeActivity.this, OpenLiveRoomActivity.class);
        }
    };

    @OnClick({R.id.iv_setting, R.id.wh_zhsr, R.id.wh_cpsj})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_setting:
                AppUtils.gotoXActivity(this, YWYSettingActivity.class);
                break;
            case R.id.wh_zhsr:
                // Both help icons only show an explanatory dialog and make no request.
                new MaterialDialog.Builder(this).title("账户余额")
                        .content("您当前的账户收入余额，该余额将在下个结算日打入您的收款账户")
                        .build().show();
                break;
            case R.id.wh_cpsj:
                new MaterialDialog.Builder(this).title("产品数据")
                        .content("访问量：本月内您的微信公众号直播页面的总访问量\n" +
                                "礼物分成：您能够分得的微信公众直播时收到的礼物打赏收入\n" +
                                "充值分成：您能够分得的用户在您的微信公众号注册以后发生的充值行为所产生的收入\n" +
                                "广告分成：您能够分得的用户在您的微信公众号点击广告所产生的广告收入")
                        .build().show();
                break;
        }
    }

    /**
     * Only the first data entry is read. Amounts are formatted to two decimals in the device's
     * default locale, for example 12.5 becomes "12.50" and a gift amount of 3 becomes "￥3.00".
     */
    private void setData(YWYHomeBean bean) {
        YWYHomeBean.DataEntity entity = bean.getData().get(0);
        YWYHomeBean.DataEntity.MerchantEntity merchant = entity.getMerchant();
        // This title is overwritten by the nickname further down, so the nickname is what remains
        // on screen.
        tvTitle.setText(merchant.getParentCompanyName());
        double totalAccount = entity.getTotalAccount();
        tvTotalAccount.setText(String.format("%.2f", totalAccount));
        YWYHomeBean.DataEntity.SalesmanMonthRptEntity salesmanMonthRpt = entity.getSalesmanMonthRpt();
        tvMonthUv.setText(String.valueOf(salesmanMonthRpt.getUv()));
        tvMonthGift.setText("￥" + String.format("%.2f", salesmanMonthRpt.getGiftAmount()));
        tvMonthCz.setText("￥" + String.format("%.2f", salesmanMonthRpt.getRechargeAmount()));
        tvMonthGg.setText("￥" + String.format("%.2f", salesmanMonthRpt.getAdviseAmount()));
        mAdapter.setData(entity.getWechatMonthItems());
        //把昵称修改成最新的
        tvTitle.setText(entity.getMerchant().getNickName());
        // Saving the nickname keeps UserCenter in step with the server on every successful load or
        // refresh.
        UserCenter.SaveNickName(entity.getMerchant().getNickName());


    }


    private void initSwipeRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a logout the screen finishes. setDataFromNet checks the id again, so the call
        // below then makes no request.
        if (TextUtils.isEmpty(UserCenter.getId())) {
            finish();
        }
        if (!TextUtils.isEmpty(userId)) {
            setDataFromNet();
        }
    }

    /**
     * Pull-to-refresh uses the same request and setData as setDataFromNet but skips the LeanCloud
     * login.
     */
    @Override
    public void onRefresh() {
        /*获取信息*/
        ApiHolder.getYWYHomeBean(
                new ProgressSubscriber(new SubscriberOnNextListener() {
                    @Override
                    public void onNext(Object o) {
                        if (o instanceof YWYHomeBean) {
                            YWYHomeBean bean = (YWYHomeBean) o;
                            if (BaseMessageBean.isSuccess(bean)) {
                                setData(bean);
                            }
                        }
                    }

                    @Override
                    public void onEnd() {
                        // The refresh indicator is cleared only here, not in onNext.
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }, this));

    }
}
