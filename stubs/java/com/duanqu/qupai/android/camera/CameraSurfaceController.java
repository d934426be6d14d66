package com.duanqu.qupai.android.camera;

/**
 * Stand-in for the live SDK's preview surface controller (the SDK is not to be had): it keeps the
 * preview size, display method and visibility it is given.
 */
public class CameraSurfaceController {
    private int mWidth;
    private int mHeight;
    private int mDisplayMethod;
    private boolean mVisible;

    public void setResolution(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public void setDisplayMethod(int displayMethod) {
        mDisplayMethod = displayMethod;
    }

    public int getDisplayMethod() {
        return mDisplayMethod;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }
}
