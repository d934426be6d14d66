package com.duanqu.qupai.sdk.qupailiverecord.live;

/**
 * The push connection: busy and free bandwidth, reconnects and status changes.
 */
public interface OnNetworkStatusListener {
    void onNetworkBusy();

    void onNetworkFree();

    /**
     * Whether the recorder should reconnect now that the network is back.
     */
    boolean onNetworkReconnect();

    void onConnectionStatusChange(int status);
}
