package com.duanqu.qupai.auth;

/**
 * Stand-in for the live SDK's licence callback interface (the SDK is not to be had).
 */
public interface QupaiAuthListener {
    void onAuthError(int errorCode, String message);

    void onAuthComplte(int code, String message);
}
