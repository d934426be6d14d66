/*
 * Uploads files through the QiNiu Android SDK and reports the outcome to caller listeners.
 * getInstance lazily creates one helper and a static UploadManager that both upload methods share,
 * and each upload method recreates the manager if it is null. Both hand the file, key and token to
 * put and turn the completion into a success flag; upLoadWithProgress also forwards progress on a
 * 0–100 scale.
 */
package com.rensafen.zhushou.utils;

import android.text.TextUtils;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.evlavio.base.net.NetCenter;
import com.evlavio.base.utils.log.L;

import java.io.File;

import org.json.JSONObject;

public class QiNiuHelper {

    private static QiNiuHelper mQiNiuHelper;
    private static UploadManager uploadManager;

    private QiNiuHelper() {

    }

    /**
     * The manager is built only on the first call, so a server property set later has no effect on
     * it.
     */
    public static QiNiuHelper getInstance() {
        if (mQiNiuHelper == null) {
            mQiNiuHelper = new QiNiuHelper();

            uploadManager = newUploadManager();
        }
        return mQiNiuHelper;
    }

    /**
     * With NetCenter's server setting present, uploads go to that server instead of the QiNiu cloud.
     */
    private static UploadManager newUploadManager() {
        String server = System.getProperty(NetCenter.SERVER_PROPERTY);
        if (TextUtils.isEmpty(server)) {
            return new UploadManager();
        }
        return new UploadManager(new Configuration.Builder().useHttps(server.startsWith("https:"))
                .zone(new FixedZone(new String[]{server.replaceFirst("^https?://", "")})).build());
    }

    public void upLoad(File file, String key, String token, UploadListener uploadListener) {

        if (uploadManager == null) uploadManager = newUploadManager();

        uploadManager.put(file, key, token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        // Every completion, successful or not, is logged with its key, response
                        // info and body.
                        L.e(key + ",\r\n " + info + ",\r\n " + res);
                        //res包含hash、key等信息，具体字段取决于上传策略的设置
                        if (uploadListener != null) {
                            // Success is just info.isOK(); the response body is not passed on, and
                            // a null listener is allowed.
                            uploadListener.uploadOver(info.isOK());
                        }
                    }
                }, null);
    }


    public void upLoadWithProgress(File file, String key, String token, UploadListener uploadListener, UploadProgress uploadProgress) {

        if (uploadManager == null) uploadManager = newUploadManager();

        uploadManager.put(file, key, token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        L.e(key + ",\r\n " + info + ",\r\n " + res);
                        //res包含hash、key等信息，具体字段取决于上传策略的设置
                        if (uploadListener != null) {
                            uploadListener.uploadOver(info.isOK());
                        }
                    }
                }, new UploadOptions(null, null, false,
                new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                        // The SDK reports percent as a fraction, so 0.42 becomes 42.0;
                        // uploadProgress has no null check and must be supplied.
                        uploadProgress.progressBeat(percent * 100.0);
                        L.e(key + ": " + percent * 100.0);
                    }
                }, null));
    }


    public interface UploadListener {
        /**
         * 上传结束 上传结束事件
         *
         * @param isSuccess
         */
        void uploadOver(boolean isSuccess);
    }


    public interface UploadProgress {
        /**
         * 上传进度 0~100
         *
         * @param progress
         */
        public void progressBeat(double progress);
    }

}
