/*
 * Carries one live-recording event as an integer type code plus an optional Bundle of extra
 * values. Receivers compare the type with the EventType constants and read extras from the Bundle
 * using the EventBundleKey strings.
 */
package com.duanqu.qupai.sdk.qupailiverecord.event;

import android.os.Bundle;

/**
 * 描述：直播录制过程事件
 */
public class DQLiveEvent {

    private int mType;
    /**
     * Stays null when the one-argument constructor is used, so getBundle() can return null and
     * callers must check it.
     */
    private Bundle mBundle;

    public DQLiveEvent(int type) {
        mType = type;
    }

    public DQLiveEvent(int type, Bundle bundle) {
        mType = type;
        mBundle = bundle;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    public void setBundle(Bundle bundle) {
        mBundle = bundle;
    }

    /**
     * Codes are not contiguous: success codes are 1, 3–9 and 32, failure codes are 16 and 18–25
     * and 33. A new code must not reuse any of these values.
     */
    public static class EventType {
        public static final int EVENT_AUDIO_CAPTURE_OPEN_SUCC = 1;
        public static final int EVENT_VIDEO_ENCODER_OPEN_SUCC = 3;
        public static final int EVENT_INIT_DONE = 4;
        public static final int EVENT_BEAUTY_OPEN_SUCC = 5;
        public static final int EVENT_STREAM_CONNECT_SUCC = 6;
        public static final int EVENT_DATA_DISCARD = 7;
        public static final int EVENT_BITRATE_RAISE = 8;
        public static final int EVENT_BITRATE_DOWN = 9;
        public static final int EVENT_AUDIO_ENCODER_OPEN_SUCC = 32;


        public static final int EVENT_AUDIO_CAPTURE_OPEN_FAILED = 16;//开启音频采集失败
        public static final int EVENT_VIDEO_ENCODER_OPEN_FAILED = 18; //开启视频编码器失败
        public static final int EVENT_BEAUTY_OPEN_FAILED = 19; //开启美颜效果失败
        public static final int EVENT_STREAM_CONNECT_FAILED = 20;//开启推流器失败
        public static final int EVENT_CONNECT_BREAK = 21; //与服务器连接断开
        public static final int EVENT_VIDEO_CAMERA_DISABLE = 22; //摄像头不可用
        public static final int EVENT_AUDIO_CAPTURE_DISABLE = 23;
        public static final int EVENT_VIDEO_ENCODED_FRAMES_FAILED = 24;
        public static final int EVENT_AUDIO_ENCODED_FRAMES_FAILED = 25;
        public static final int EVENT_AUDIO_ENCODER_OPEN_FAILED = 33;
    }

    /**
     * String keys under which values are stored in an event's Bundle.
     */
    public static class EventBundleKey {
        public static final String KEY_PRE_BITRATE = "pre-bitrate";
        public static final String KEY_CURR_BITRATE = "curr-bitrate";
        public static final String KEY_DISCARD_FRAMES = "discard-frames";
    }
}
