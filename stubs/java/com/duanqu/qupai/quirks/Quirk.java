package com.duanqu.qupai.quirks;

/**
 * Stand-in for the live SDK's list of device quirks (the SDK is not to be had).
 */
public enum Quirk {
    FRONT_CAMERA_PREVIEW_DATA_MIRRORED
}
