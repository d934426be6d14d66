package com.duanqu.qupai.recorder;

import com.duanqu.qupai.live.LiveStreamStatus;

/**
 * Stand-in for the live SDK's push statistics (the SDK is not to be had): all zero, as nothing is
 * pushed.
 */
public class RecorderStatisticData implements LiveStreamStatus {
    @Override
    public long getNetworkBandwidth() {
        return 0;
    }

    public long getTimeStamp() {
        return 0;
    }

    public void setVideoDelay(long videoDelay) {
    }

    public long getVideoFrameCount() {
        return 0;
    }

    public long getLastKeyFrameDts() {
        return 0;
    }
}
