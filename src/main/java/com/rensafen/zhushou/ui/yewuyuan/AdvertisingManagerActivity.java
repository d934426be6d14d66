/*
 * Shows the advise and generalize entries in one list and lets the user switch each entry on or
 * off on the server. onCreate binds the views, builds the list with two adapter callbacks, and
 * then requests the data. fillUI stores the two lists from the first data entry in fields and
 * passes them to the adapter. When a switch changes, the matching callback looks up the entry by
 * id in those stored lists and compares the stored status with the new switch state. If they
 * differ, it calls the activate or deactivate API and then reloads the whole list.
 */
package com.rensafen.zhushou.ui.yewuyuan;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensafen.zhushou.R;
import com.rensafen.zhushou.adapter.AdvertisingAdapter;
import com.rensafen.zhushou.bean.BaseMessageBean;
import com.rensafen.zhushou.bean.res.AdvertisingListRes;
import com.rensafen.zhushou.net.ApiHolder;
import com.rensafen.zhushou.net.progress.ProgressSubscriber;
import com.rensafen.zhushou.net.progress.SubscriberOnNextListener;
import com.evlavio.base.ui.adpter.DividerLine;
import com.evlavio.base.utils.T;

import java.util.List;

public class AdvertisingManagerActivity extends AppCompatActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    AdvertisingAdapter mAdapter;
    /**
     * Both lists are replaced on every successful reload by fillUI, and the callbacks read the
     * entry's current status from them.
     */
    List<AdvertisingListRes.DataEntity.AdvisesEntity> advises;
    List<AdvertisingListRes.DataEntity.GeneralizesEntity> generalizes;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertising);
        ButterKnife.bind(this);
        initRecyclerView();
        requestData();
    }

    private void initRecyclerView() {

        // The list is a vertical linear list, with a 5-unit light gray divider drawn between rows.
        recyclerview.setHasFixedSize(true);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(mLayoutManager);
        DividerLine divider = new DividerLine(0);
        divider.setSize(5);
        divider.setColor(getResources().getColor(R.color.light_gray_bg));
        recyclerview.addItemDecoration(divider);
        // The adapter takes two callbacks: one for switches on advise rows and one for switches on
        // generalize rows. Each callback receives the entry id and the new checked state.
        mAdapter = new AdvertisingAdapter(new AdvertisingAdapter.AdvertisingCallBack() {
            @Override
            public void adviertisingStatusChange(String idStr, boolean isChecked) {
                // The loop does not stop at the first match, so every entry carrying the same id
                // goes through the same check.
                for (int i = 0; i < advises.size(); i++) {
                    AdvertisingListRes.DataEntity.AdvisesEntity entity = advises.get(i);
                    if (entity.getAdviseId().equals(idStr)) {
                        //如果当前状态跟之前的状态相同,不需要重新请求
                        if (AdvertisingAdapter.isOpen(entity.getStatus()) == isChecked) {
                            continue;
                        }
                        //否则请求开启
                        else if (isChecked) {
                            // The ProgressSubscriber is tied to this activity, and idStr selects
                            // the advise entry to open.
                            ApiHolder.salesmanAdviseActive(
                                    new ProgressSubscriber(new SubscriberOnNextListener() {
                                        @Override
                                        public void onNext(Object o) {
                                            BaseMessageBean bean = (BaseMessageBean) o;
                                            // A refused change shows the server's message. The
                                            // list is then reloaded either way, so the stored
                                            // lists and the adapter data come from the server
                                            // again.
                                            if (!BaseMessageBean.isSuccess(bean)) {
                                                T.showLong(bean.getMessage());
                                            }
                                            requestData();
                                        }

                                        @Override
                                        public void onEnd() {
                                        }
                                    }, AdvertisingManagerActivity.this), idStr);
                        } else {
                            //请求关闭
                            ApiHolder.salesmanAdviseInactive(
                                    new ProgressSubscriber(new SubscriberOnNextListener() {
                                        @Override
                                        public void onNext(Object o) {
                                            BaseMessageBean bean = (BaseMessageBean) o;
                                            if (!BaseMessageBean.isSuccess(bean)) {
                                                T.showLong(bean.getMessage());
                                            }
                                            requestData();
                                        }

                                        @Override
                                        public void onEnd() {
                                        }
                                    }, AdvertisingManagerActivity.this), idStr);
                        }
                    }
                }
            }
        }, new AdvertisingAdapter.GeneralizesCallBack() {
            @Override
            public void GeneralizesStatusChange(String idStr, boolean isChecked) {
                // This callback does the same lookup as the advise callback, but over generalizes
                // and using the generalize id.
                for (int i = 0; i < generalizes.size(); i++) {
                    AdvertisingListRes.DataEntity.GeneralizesEntity entity = generalizes.get(i);
                    if (entity.getGeneralizeId().equals(idStr)) {
                        //1.如果当前状态跟之前的状态相同,不需要重新请求
                        if (AdvertisingAdapter.isOpen(entity.getStatus()) == isChecked) {
                            continue;
                        }
                        //否则请求开启
                        else if (isChecked) {
                            // After this call, or the deactivate call below, the list is reloaded
                            // whatever the outcome.
                            ApiHolder.salesmanGeneralizeActive(
                                    new ProgressSubscriber(new SubscriberOnNextListener() {
                                        @Override
                                        public void onNext(Object o) {
                                            BaseMessageBean bean = (BaseMessageBean) o;
                                            if (!BaseMessageBean.isSuccess(bean)) {
                                                T.showLong(bean.getMessage());
                                            }
                                            requestData();
                                        }

                                        @Override
                                        public void onEnd() {
                                        }
                                    }, AdvertisingManagerActivity.this), idStr);
                        } else {
                            //请求关闭
                            ApiHolder.salesmanGeneralizeInactive(
                                    new ProgressSubscriber(new SubscriberOnNextListener() {
                                        @Override
                                        public void onNext(Object o) {
                                            BaseMessageBean bean = (BaseMessageBean) o;
                                            if (!BaseMessageBean.isSuccess(bean)) {
                                                T.showLong(bean.getMessage());
                                            }
                                            requestData();
                                        }

                                        @Override
                                        public void onEnd() {
                                        }
                                    }, AdvertisingManagerActivity.this), idStr);
                        }
                    }
                }
            }
        });
        recyclerview.setAdapter(mAdapter);
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        this.finish();
    }


    /**
     * Fetches the list. A response that is not an AdvertisingListRes is ignored. A successful one
     * fills the list, and a failed one shows its message.
     */
    private void requestData() {
        ApiHolder.requestAdvertisingList(
                new ProgressSubscriber(new SubscriberOnNextListener() {
                    @Override
                    public void onNext(Object o) {
                        if (o instanceof AdvertisingListRes) {
                            AdvertisingListRes bean = (AdvertisingListRes) o;
                            if (BaseMessageBean.isSuccess(bean)) {
                                fillUI(bean);
                            } else {
                                T.showLong(bean.getMessage());
                            }
                        }

                    }

                    @Override
                    public void onEnd() {
                    }
                }, this));
    }

    /**
     * Only the first data entry is read, and its two lists become the lookup source for the switch
     * callbacks.
     */
    private void fillUI(AdvertisingListRes bean) {
        AdvertisingListRes.DataEntity entity = bean.getData().get(0);
        advises = entity.getAdvises();
        generalizes = entity.getGeneralizes();
        mAdapter.setData(advises, generalizes);
    }
}
