package com.duanqu.qupai.android.camera;

/**
 * Stand-in for the live SDK's camera session settings (the SDK is not to be had).
 */
public class SessionRequest {
    public int mExposureCompensation;
    public int previewFrameRate;
    public String mFocusMode;
}
