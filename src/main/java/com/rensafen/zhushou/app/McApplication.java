/*
 * Sets up app-wide services when the process starts. After the base class runs, it gives
 * SignatureUtil the MMSecret instance and initializes AVOSCloud with the app id and key. It then
 * loads the Qupai native libraries and starts Qupai authentication with this class's key, secret
 * and space, and the authentication results are only logged.
 */
package com.rensafen.zhushou.app;

import android.content.Context;

import com.avos.avoscloud.AVOSCloud;
import com.duanqu.qupai.auth.AuthService;
import com.duanqu.qupai.auth.QupaiAuthListener;
import com.duanqu.qupai.jni.ApplicationGlue;
import com.rensafen.zhushou.security.SignatureUtil;
import com.evlavio.base.BaseApplication;
import com.evlavio.base.utils.log.L;
import com.pelletia.maomeng.app.MMSecret;

public class McApplication extends BaseApplication {
    public static final String AVOSCloudId = "YOUR_AVOSCLOUD_APP_ID";
    public static final String AVOSCloudKey = "YOUR_AVOSCLOUD_APP_KEY";
    /**
     * Public and mutable, and it stays false unless other code sets it.
     */
    public static boolean DEBUG = false;
    private static final String AUTHTAG = "McApplication";
    String APP_KEY = "YOUR_QUPAI_APP_KEY";
    String APP_SECRET = "YOUR_QUPAI_APP_SECRET";
    String SPACE = "weixinzhibozhushou";

    @Override
    public void onCreate() {
        super.onCreate();
        SignatureUtil.setMMSecretInterface(MMSecret.getInstance());
        AVOSCloud.initialize(this, AVOSCloudId, AVOSCloudKey);
        initQuPaiPushLive();
    }

    private void initQuPaiPushLive() {
        // The shared C++ runtime is loaded before the Qupai libraries that link against it, and
        // all three load before ApplicationGlue.initialize.
        System.loadLibrary("gnustl_shared");
        System.loadLibrary("qupai-media-thirdparty");
        System.loadLibrary("qupai-media-jni");
        ApplicationGlue.initialize(this);
        initAuth(getApplicationContext(), APP_KEY, APP_SECRET, SPACE);
    }

    /**
     * 初始化AuthService
     */
    private void initAuth(Context context, String key, String secret, String space) {

        AuthService service = AuthService.getInstance();
        // The listener is set before startAuth so that results from that call reach it.
        service.setQupaiAuthListener(new QupaiAuthListener() {

            @Override
            public void onAuthError(int errorCode, String msg) {
                L.e(AUTHTAG, "ErrorCode" + errorCode +
                        "message" + msg);
            }

            @Override
            public void onAuthComplte(int i, String s) {
                L.e(AUTHTAG, "onAuthComplte" + i +
                        "message" + s);
            }
        });
        service.startAuth(context, key, secret, space);
    }
}
