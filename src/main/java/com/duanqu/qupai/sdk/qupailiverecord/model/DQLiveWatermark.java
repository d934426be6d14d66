package com.duanqu.qupai.sdk.qupailiverecord.model;

/**
 * A watermark image drawn over the pushed video: its address, its padding from the corner and
 * which corner (site). No address means no watermark.
 */
public class DQLiveWatermark {
    private final String mWatermarkUrl;
    private final int mPaddingX;
    private final int mPaddingY;
    private final int mSite;

    public DQLiveWatermark(String watermarkUrl, int paddingX, int paddingY, int site) {
        mWatermarkUrl = watermarkUrl;
        mPaddingX = paddingX;
        mPaddingY = paddingY;
        mSite = site;
    }

    public String getWatermarkUrl() {
        return mWatermarkUrl;
    }

    public int getPaddingX() {
        return mPaddingX;
    }

    public int getPaddingY() {
        return mPaddingY;
    }

    public int getSite() {
        return mSite;
    }
}
