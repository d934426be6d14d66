package com.duanqu.qupai.sdk.qupailiverecord.live;

/**
 * A width and height in pixels; size() is their product, 0 while unset.
 */
class Resolution {
    private int mWidth;
    private int mHeight;

    Resolution() {
    }

    Resolution(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    int getWidth() {
        return mWidth;
    }

    void setWidth(int width) {
        mWidth = width;
    }

    int getHeight() {
        return mHeight;
    }

    void setHeight(int height) {
        mHeight = height;
    }

    int size() {
        return mWidth * mHeight;
    }
}
