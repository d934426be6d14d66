package com.duanqu.qupai.recorder;

/**
 * Stand-in for the live SDK's audio packet writer (not to be had): it writes nothing.
 */
public class AudioPacketWriter {

    public AudioPacketWriter(RecorderTask task) {
    }

    public void writeEOS() {
    }
}
