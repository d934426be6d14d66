/*
 * Lists the WeChat accounts bound to the user, shows their count at the top, and offers a button
 * that starts the add-account flow. onCreate sets up the list and fetches it once. After that, the
 * list is refetched in onResume only when the static flag
 * AddWeiXinBaseActivity.WeiXinListToRefresh is set. That flag is shared state between this screen
 * and the add flow, and it is cleared here on every resume.
 */
package com.rensafen.zhushou.ui.yewuyuan;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensafen.zhushou.R;
import com.rensafen.zhushou.adapter.WeiXinListAdapter;
import com.rensafen.zhushou.bean.BaseMessageBean;
import com.rensafen.zhushou.bean.res.WeiXinAccountListRes;
import com.rensafen.zhushou.net.ApiHolder;
import com.rensafen.zhushou.net.progress.ProgressSubscriber;
import com.rensafen.zhushou.net.progress.SubscriberOnNextListener;
import com.evlavio.base.ui.adpter.DividerLine;
import com.evlavio.base.utils.AppUtils;
import com.evlavio.base.utils.T;

import java.util.List;

public class WeiXinAccountManager extends AppCompatActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_binding_account_numbers)
    TextView tvBindingAccountNumbers;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_add_weixin)
    TextView tvAddWeixin;
    WeiXinListAdapter mAdapter;
    /**
     * Holds the last successful response passed to setData.
     */
    private WeiXinAccountListRes data;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weixin_account_manager);
        ButterKnife.bind(this);
        initRecyclerView();
        getData();
    }

    private void initRecyclerView() {

        recyclerview.setHasFixedSize(true);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(mLayoutManager);
        DividerLine divider = new DividerLine(0);
        divider.setSize(5);
        // The divider between rows is 5 units thick and uses the page background color.
        divider.setColor(getResources().getColor(R.color.bg_page));
        recyclerview.addItemDecoration(divider);
        mAdapter = new WeiXinListAdapter();
        recyclerview.setAdapter(mAdapter);
    }


    /**
     * Fetches the account list. A response of any other type is ignored, and a failed response
     * shows its message briefly.
     */
    public void getData() {
        ApiHolder.getWeiXinAccountList(
                new ProgressSubscriber(new SubscriberOnNextListener() {
                    @Override
                    public void onNext(Object o) {
                        if (o instanceof WeiXinAccountListRes) {
                            WeiXinAccountListRes bean = (WeiXinAccountListRes) o;
                            if (BaseMessageBean.isSuccess(bean)) {
                                setData(bean);
                            } else {
                                T.showShort(bean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onEnd() {
                    }
                }, this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is read from a static field, so any screen can request a refresh before this
        // one resumes.
        if (AddWeiXinBaseActivity.WeiXinListToRefresh) {
            getData();
        }
        // Clearing the flag after the check means one set request causes at most one reload.
        AddWeiXinBaseActivity.WeiXinListToRefresh = false;/*不管有没有刷新,都把状态值重置*/
    }


    @OnClick({R.id.iv_back, R.id.tv_add_weixin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add_weixin:
                // On returning from the add flow, onResume decides from the static flag whether to
                // reload.
                AppUtils.gotoXActivity(this, AddWeiXinFirstActivity.class);
                break;
        }
    }

    public void setData(WeiXinAccountListRes bean) {
        data = bean;
        // The count shown comes from the response's getDataCount, not from the size of the list.
        tvBindingAccountNumbers.setText(String.valueOf(bean.getDataCount()));
        List<WeiXinAccountListRes.DataEntity> weixinList = bean.getData();
        mAdapter.setData(weixinList);
    }


}
