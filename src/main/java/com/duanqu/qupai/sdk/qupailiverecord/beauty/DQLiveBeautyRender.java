package com.duanqu.qupai.sdk.qupailiverecord.beauty;

import android.content.res.AssetManager;

import com.duanqu.qupai.android.camera.CameraClient;

/**
 * Plain stand-in for the live SDK's renderer (the beauty filter and watermark over the camera's
 * frames), which is not rebuilt here: it takes the recorder's calls and draws nothing.
 */
public class DQLiveBeautyRender {

    public void initRenderer(AssetManager assets, CameraClient cameraClient) {
    }

    public void switchBeauty(boolean on) {
    }

    public void setWatermark(String url, int paddingX, int paddingY, int site) {
    }
}
