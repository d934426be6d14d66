package com.duanqu.qupai.sdk.qupailiverecord.beauty;

import android.content.res.AssetManager;

import com.duanqu.qupai.android.camera.CameraClient;

/**
 * The beauty filter and watermark over the camera's frames. The filter itself belongs to the
 * live SDK's renderer; this keeps what the recorder asks of it.
 */
public class DQLiveBeautyRender {
    private CameraClient mCameraClient;
    private boolean mBeautyOn;
    private String mWatermarkUrl;

    public void initRenderer(AssetManager assets, CameraClient cameraClient) {
        mCameraClient = cameraClient;
    }

    public void switchBeauty(boolean on) {
        mBeautyOn = on;
    }

    public void setWatermark(String url, int paddingX, int paddingY, int site) {
        mWatermarkUrl = url;
    }
}
