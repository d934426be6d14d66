package com.duanqu.qupai.sdk.qupailiverecord.live;

/**
 * The camera device and preview session as they come and go.
 */
public interface OnRecordStatusListener {
    void onSessionAttach();

    void onSessionDetach();

    void onDeviceAttach();

    void onDeviceAttachFailed(int errorCode);

    void onDeviceDetach();

    void onIllegalOutputResolution();
}
