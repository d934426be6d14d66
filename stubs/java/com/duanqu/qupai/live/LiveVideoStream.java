package com.duanqu.qupai.live;

import com.duanqu.qupai.android.camera.CameraClient;
import com.duanqu.qupai.recorder.RecorderTask;

/**
 * Stand-in for the live SDK's video encoder stream (the SDK's encoder is not to be had): it
 * accepts its settings and encodes nothing.
 */
public class LiveVideoStream {

    public LiveVideoStream(RecorderTask task) {
    }

    public void init(int width, int height, int bitrate, int frameRate, int keyFrameInterval, CameraClient camera, int mode) {
    }

    public void setMirrored(boolean mirrored) {
    }

    public void setInput(CameraClient camera) {
    }

    public void setBitRateRange(int best, int min, int max) {
    }

    public void start(long startTimeUs) {
    }

    public void stop() {
    }

    public void stopMediaCodec() {
    }

    public void startMediaCodec(CameraClient camera) {
    }

    public void onNetworkFree(long bandwidth) {
    }

    public void onNetworkBusy(int status, long bandwidth) {
    }
}
