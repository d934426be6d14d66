/*
 * newInstance builds the settings from the caller's map, falling back to defaults. It turns the
 * resolution code and the display rotation into the output size. The bitrate range is derived from
 * the maximum bitrate, and the other audio and video values are fixed. The flag bits change only
 * through addFlag and removeFlag, which also pass the new set and the changed flag to the
 * FlagController, if one has been set.
 */
package com.duanqu.qupai.sdk.qupailiverecord.live;

import android.hardware.Camera;

import com.duanqu.qupai.sdk.qupailiverecord.model.DQLiveWatermark;

import java.util.Map;

/**
 * One prepare's recording settings, read from the caller's map (keys "camera-facing",
 * "max-zoom-level", "output-resolution", "max-video-bitrate", "display-rotation",
 * "exposure-compensation"), and the record flags (1 beauty, 2 torch, 4 autofocus), whose changes
 * go to the FlagController.
 */
class DQLiveRecordConfig {
    /**
     * Output heights of the resolution codes 0 to 5 (240P to 1080P), at 16:9.
     */
    private static final int[] RESOLUTION_LINES = {240, 360, 480, 540, 720, 1080};

    int mExposureCompensation = -1;
    int mFrameRate = 20;
    private int mCameraInitialFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private float mMaxZoomLevel = 1.0f;
    private int mMaxVideoBitRate = 800000;
    private int mDisplayRotation;
    private Resolution mOutputSize;
    private String mOutputUrl;
    private int mRecordFlg;
    private FlagController mFlagController;
    private final DQLiveWatermark mWatermark = new DQLiveWatermark(null, 0, 0, 0);

    static DQLiveRecordConfig newInstance(Map<String, Object> params, Resolution screen, int displayRotation) {
        DQLiveRecordConfig config = new DQLiveRecordConfig();
        config.mCameraInitialFacing = intParam(params, "camera-facing", config.mCameraInitialFacing);
        // The zoom level is read as an int, so a value of 2.5 in the map becomes 2.0.
        config.mMaxZoomLevel = intParam(params, "max-zoom-level", 1);
        config.mMaxVideoBitRate = intParam(params, "max-video-bitrate", config.mMaxVideoBitRate);
        config.mDisplayRotation = intParam(params, "display-rotation", displayRotation);
        config.mExposureCompensation = intParam(params, "exposure-compensation", -1);
        // The code indexes the table directly: 4, the default, gives 720, and a code outside 0 to
        // 5 throws ArrayIndexOutOfBoundsException.
        int lines = RESOLUTION_LINES[intParam(params, "output-resolution", 4)];
        // Integer division truncates, so 720 gives 1280 and 240 gives 426 (3840 / 9).
        int length = lines * 16 / 9;
        // At 90 or 270 degrees the long side is the width: code 4 gives 1280x720 there and
        // 720x1280 at rotation 0.
        boolean landscape = config.mDisplayRotation == 90 || config.mDisplayRotation == 270;
        config.mOutputSize = landscape ? new Resolution(length, lines) : new Resolution(lines, length);
        return config;
    }

    private static int intParam(Map<String, Object> params, String key, int defaultValue) {
        Object value = params.get(key);
        // A missing key, a null or a non-number (such as the string "720") gives the default.
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    int getExposureCompensation() {
        return mExposureCompensation;
    }

    DQLiveWatermark getWatermark() {
        return mWatermark;
    }

    int getDisplayRotation() {
        return mDisplayRotation;
    }

    Resolution getOutputSize() {
        return mOutputSize;
    }

    int getCameraInitialFacing() {
        return mCameraInitialFacing;
    }

    String getOutputUrl() {
        return mOutputUrl;
    }

    void setOutputUrl(String outputUrl) {
        mOutputUrl = outputUrl;
    }

    int getMaxVideoBitRate() {
        return mMaxVideoBitRate;
    }

    /**
     * The bitrate aimed at: three quarters of the maximum, where the push also starts.
     */
    int getBestVideoBitrate() {
        // With the default maximum of 800000 this gives 600000, and the minimum is 200000.
        return mMaxVideoBitRate * 3 / 4;
    }

    int getInitVideoBitRate() {
        return getBestVideoBitrate();
    }

    int getMinVideoBitrate() {
        return mMaxVideoBitRate / 4;
    }

    /**
     * Seconds between key frames.
     */
    int getIFrameInternal() {
        return 2;
    }

    int getAudioSampleRate() {
        return 44100;
    }

    int getAudioBitrate() {
        return 64000;
    }

    float getMaxZoomLevel() {
        return mMaxZoomLevel;
    }

    int getRecordFlg() {
        return mRecordFlg;
    }

    void setFlagController(FlagController flagController) {
        mFlagController = flagController;
    }

    void addFlag(int flag) {
        // OR sets the bit and keeps the others: flags 1 plus 4 give 5.
        mRecordFlg |= flag;
        // The controller is told even when the bit was already set, and changes made before
        // setFlagController only update the bits.
        if (mFlagController != null) {
            mFlagController.onFlagUpdate(mRecordFlg, flag);
        }
    }

    void removeFlag(int flag) {
        // AND with the complement clears only this bit: removing 1 from 5 gives 4.
        mRecordFlg &= ~flag;
        if (mFlagController != null) {
            mFlagController.onFlagUpdate(mRecordFlg, flag);
        }
    }
}
