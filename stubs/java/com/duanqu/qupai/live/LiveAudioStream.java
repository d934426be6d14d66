package com.duanqu.qupai.live;

import android.content.Context;

import com.duanqu.qupai.recorder.AudioPacketWriter;

/**
 * Stand-in for the live SDK's audio capture and encoder (not to be had): it records nothing.
 */
public class LiveAudioStream {

    public LiveAudioStream(Context context) {
    }

    public void init(int sampleRate, int bitrate) {
    }

    public void start(AudioPacketWriter writer, long startTimeUs) {
    }

    public void stop() {
    }
}
