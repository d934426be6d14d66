package com.duanqu.qupai.android.camera;

/**
 * Stand-in for the live SDK's preview surface controller (the SDK is not to be had): it keeps the
 * display method it is given, which the recorder reads back.
 */
public class CameraSurfaceController {
    private int mDisplayMethod;

    public void setResolution(int width, int height) {
    }

    public void setDisplayMethod(int displayMethod) {
        mDisplayMethod = displayMethod;
    }

    public int getDisplayMethod() {
        return mDisplayMethod;
    }

    public void setVisible(boolean visible) {
    }
}
