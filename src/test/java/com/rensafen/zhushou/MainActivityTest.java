/*
 * Checks MainActivity's application request and the shared network failure path. The first test
 * only launches the activity, then reads the toasts and the application record the server stored.
 * The second calls McApi directly through NetCenter's Retrofit instance with a sign the server
 * refuses, and watches a ProgressSubscriber bound to the activity.
 */
package com.rensafen.zhushou;

import com.rensafen.zhushou.bean.BaseMessageBean;
import com.rensafen.zhushou.net.McApi;
import com.rensafen.zhushou.net.progress.ProgressSubscriber;
import com.rensafen.zhushou.net.progress.SubscriberOnNextListener;
import com.rensafen.zhushou.ui.MainActivity;
import com.evlavio.base.net.NetCenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.server();
    }

    @Test
    public void postsTheApplicationAndToastsTheServersMessage() throws Exception {
        // Launching the activity is enough to post the application; both the server's reply and
        // the closing toast must then appear.
        Robolectric.setupActivity(MainActivity.class);
        Screens.waitForToast("申请已提交，我们会尽快与您联系");
        Screens.waitForToast("结束啦");
        // The server stored the application under the name demo_user that the activity sent.
        assertEquals("demo_user", server.backend().applications().get(0).getString("name"));
    }

    @Test
    public void wrongSignIsRefusedAndTheSubscriberTellsTheUser() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        AtomicBoolean ended = new AtomicBoolean();
        AtomicBoolean gotResult = new AtomicBoolean();
        McApi api = NetCenter.getInstance().getRetrofitInstance().create(McApi.class);
        // The server refuses 0000 as the sign, so the call fails instead of producing a result.
        api.ApplyCooperation("0000", Collections.singletonMap("name", "x"))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<BaseMessageBean>(new SubscriberOnNextListener() {
                    @Override
                    public void onNext(Object o) {
                        gotResult.set(true);
                    }

                    @Override
                    public void onEnd() {
                        ended.set(true);
                    }
                }, activity));
        // onEnd runs on the failure path as well, so it is what the test waits on, while onNext
        // must never run.
        Screens.waitUntil(ended::get);
        assertFalse(gotResult.get());
        // The refusal reaches the user as the network-failure toast, not as the server's message.
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("请求失败，请检查网络"));
    }
}
