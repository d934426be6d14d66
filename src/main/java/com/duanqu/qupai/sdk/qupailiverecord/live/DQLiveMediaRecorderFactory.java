/*
 * Each call returns a new DQLiveMediaRecorderExt as the recorder.
 */
package com.duanqu.qupai.sdk.qupailiverecord.live;

/**
 * Makes the recorder.
 */
public class DQLiveMediaRecorderFactory {

    public static DQLiveMediaRecorder createMediaRecorder() {
        return new DQLiveMediaRecorderExt();
    }
}
