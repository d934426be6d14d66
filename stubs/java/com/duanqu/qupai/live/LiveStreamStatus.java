package com.duanqu.qupai.live;

/**
 * Stand-in for the live SDK's stream status (the SDK is not to be had).
 */
public interface LiveStreamStatus {
    long getNetworkBandwidth();
}
