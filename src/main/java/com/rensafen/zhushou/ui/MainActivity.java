/*
 * When it launches, inflates the main layout and at once sends one cooperation application with
 * fixed values through ApiHolder. It toasts the result's toString() in onNext and a fixed message
 * in onEnd. These values never pass through the name, phone and description checks that
 * ApplyCooperationActivity applies to typed input.
 */
package com.rensafen.zhushou.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.rensafen.zhushou.R;
import com.rensafen.zhushou.bean.BaseMessageBean;
import com.rensafen.zhushou.net.ApiHolder;
import com.rensafen.zhushou.net.progress.ProgressSubscriber;
import com.rensafen.zhushou.net.progress.SubscriberOnNextListener;

/**
 * 类描述：主界面
 */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Because the listener is a raw type, onNext gets Object; it only calls toString(), so no
        // cast is needed.
        ProgressSubscriber<BaseMessageBean> progressSubscriber = new ProgressSubscriber<>(new
                SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                Toast.makeText(MainActivity.this, o.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onEnd() {
                Toast.makeText(MainActivity.this, "结束啦", Toast.LENGTH_SHORT).show();
            }
        }, this);

        ApiHolder.prepareApplyCooperation(progressSubscriber, "demo_user", "10000000000", "test");
    }


}
