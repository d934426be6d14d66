/*
 * Imitates a camera client with no device behind it: startPreview posts onDeviceAttach then
 * onSessionAttach to the main looper, unless the content size exceeds 1080 by 1920 in either
 * orientation (so 1920x1080 passes), in which case it posts onIllegalOutputResolution instead;
 * stopPreview posts the two detaches, and the zoom, focus point and focus mode are only stored.
 */
package com.duanqu.qupai.android.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

/**
 * Stand-in for the live SDK's camera client (the SDK and a camera device are not to be had). When
 * its preview starts it reports the device and then the session attached, on the main thread as a
 * camera's callbacks come; it keeps the zoom and focus-point requests. It refuses an output larger
 * than 1080x1920 through onIllegalOutputResolution.
 */
public class CameraClient {
    private static final int MAX_WIDTH = 1080;
    private static final int MAX_HEIGHT = 1920;

    public interface Callback {
        void onDeviceAttach(CameraClient client);

        void onSessionAttach(CameraClient client);

        void onCaptureUpdate(CameraClient client);

        void onSessionDetach(CameraClient client);

        void onDeviceDetach(CameraClient client);
    }

    public interface OnErrorListener {
        void onError(CameraClient client, int errorCode);

        void onIllegalOutputResolution(int maxWidth, int maxHeight);
    }

    public static class Characteristics {
        public int getMaxExposureCompensation() {
            return 12;
        }
    }

    /**
     * The current zoom ratio, 1 when a preview starts.
     */
    public float zoomRatio = 1.0f;
    /**
     * The last focus point asked for, in 0..1 of the preview; -1 before any.
     */
    public float focusX = -1;
    public float focusY = -1;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final SessionRequest mSessionRequest = new SessionRequest();
    private Callback mCallback;
    private OnErrorListener mErrorListener;
    private int mFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private int mContentWidth;
    private int mContentHeight;
    private boolean mPreviewing;

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mErrorListener = listener;
    }

    public SessionRequest getSessionRequest() {
        return mSessionRequest;
    }

    public Characteristics getCharacteristics() {
        return new Characteristics();
    }

    public void setFlashMode(String flashMode, Runnable done) {
        if (done != null) {
            done.run();
        }
    }

    public void setFocusMode(String focusMode, Runnable done) {
        mSessionRequest.mFocusMode = focusMode;
        if (done != null) {
            done.run();
        }
    }

    public boolean isFrontCamera() {
        return mFacing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    public int getCameraID() {
        return mFacing;
    }

    public void setCameraFacing(int facing) {
        mFacing = facing;
    }

    public void nextCamera() {
        mFacing = isFrontCamera() ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    public void setDisplayRotation(int rotation) {
    }

    public void setContentSize(int width, int height) {
        mContentWidth = width;
        mContentHeight = height;
    }

    public CameraSurfaceController addSurface(Surface surface) {
        return new CameraSurfaceController();
    }

    public void removeSurface(Surface surface) {
    }

    public void startPreview() {
        if (Math.min(mContentWidth, mContentHeight) > MAX_WIDTH || Math.max(mContentWidth, mContentHeight) > MAX_HEIGHT) {
            mHandler.post(() -> {
                if (mErrorListener != null) {
                    mErrorListener.onIllegalOutputResolution(MAX_WIDTH, MAX_HEIGHT);
                }
            });
            return;
        }
        mPreviewing = true;
        zoomRatio = 1.0f;
        mHandler.post(() -> {
            if (mCallback != null && mPreviewing) {
                mCallback.onDeviceAttach(this);
                mCallback.onSessionAttach(this);
            }
        });
    }

    public void stopPreview() {
        if (mPreviewing) {
            mPreviewing = false;
            mHandler.post(() -> {
                if (mCallback != null) {
                    mCallback.onSessionDetach(this);
                    mCallback.onDeviceDetach(this);
                }
            });
        }
    }

    public void autoFocus(float x, float y, CameraSurfaceController controller) {
        focusX = x;
        focusY = y;
    }

    public void setZoom(float ratio) {
        zoomRatio = ratio;
    }

    public void onDestroy() {
        mPreviewing = false;
        mHandler.removeCallbacksAndMessages(null);
    }
}
