package com.duanqu.qupai.sdk.qupailiverecord.live;

/**
 * Error codes of the push.
 */
public interface OnLiveRecordErrorListener {
    void onError(int errorCode);
}
