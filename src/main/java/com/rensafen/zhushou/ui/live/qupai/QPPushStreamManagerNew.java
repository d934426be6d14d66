/*
 * Runs one camera live push through the recorder SDK, kept in a single shared instance.
 * initPushStream must run first: it creates the recorder, routes touches on the preview
 * SurfaceView to tap-to-focus and pinch zoom, and fills a configuration map that every prepare
 * call hands to the recorder with the preview surface. The surface callbacks and the screen's
 * onResume/onPause then drive prepare, startRecord, stopRecord and reset. isRecording records that
 * a push was asked for, so that resume and session attach can start it again. Connection status
 * changes reach the caller's Handler as message codes, beauty and light toggles become recorder
 * flags, and onBackPressed releases it all.
 */
package com.rensafen.zhushou.ui.live.qupai;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.duanqu.qupai.sdk.qupailiverecord.event.DQLiveEvent;
import com.duanqu.qupai.sdk.qupailiverecord.event.DQLiveEventResponse;
import com.duanqu.qupai.sdk.qupailiverecord.event.DQLiveEventSubscriber;
import com.duanqu.qupai.sdk.qupailiverecord.live.DQLiveMediaRecorder;
import com.duanqu.qupai.sdk.qupailiverecord.live.DQLiveMediaRecorderFactory;
import com.duanqu.qupai.sdk.qupailiverecord.live.OnLiveRecordErrorListener;
import com.duanqu.qupai.sdk.qupailiverecord.live.OnNetworkStatusListener;
import com.duanqu.qupai.sdk.qupailiverecord.live.OnRecordStatusListener;
import com.rensafen.zhushou.R;
import com.evlavio.base.utils.T;
import com.evlavio.base.utils.log.L;

import java.util.HashMap;
import java.util.Map;

/**
 * 推流管理类
 */

public class QPPushStreamManagerNew {

    private static final String TAG = "QPPushStreamManagerNew";

    /**
     * Arguments for setVideoBitrate. 1 selects 400000 bps with output-resolution 1, and 2 selects
     * 800000 bps with output-resolution 4.
     */
    public static final int BITRATE_SMOOTH = 1;    // 流畅
    public static final int BITRATE_HD = 2;        // 高清

    /**
     * Created by getInstance on its first call. Because it is static, every field below keeps its
     * value across screens until the process ends, including the map and the toggle flags.
     */
    private static QPPushStreamManagerNew mQPPushStreamManager = null;

    private Context mContext;
    private String mPushUrl;

    private DQLiveMediaRecorder mMediaRecorder;
    /**
     * Passed whole to each prepare call. initPushStream fills it, and setVideoBitrate and
     * switchCamera overwrite single keys. It is never cleared, so entries from an earlier session
     * remain.
     */
    private Map<String, Object> mConfigure = new HashMap<>();

    /**
     * initPushStream sets this to false, which gives a display-rotation of 0; true would give 90.
     */
    private boolean screenOrientation;
    /**
     * Holds a Camera.CameraInfo facing constant. initPushStream sets it to front, switchCamera
     * flips it, and the map copies it so a later prepare opens the same camera.
     */
    private int cameraFrontFacing;
    private SurfaceView _CameraSurface;

    /**
     * startPush sets this once it has a non-empty URL, even before a surface exists. onResume and
     * onSessionAttach read it to start the push later; onPause and onBackPressed clear it.
     */
    private boolean isRecording = false;
    private GestureDetector mDetector;
    private ScaleGestureDetector mScaleDetector;
    /**
     * Set in onSurfaceCreated and nulled in onSurfaceDestroyed. startPush and onResume call
     * prepare only while it is non-null.
     */
    private Surface mPreviewSurface;
    /**
     * Updated by onSurfaceChanged. While width or height is still 0, tap-to-focus does nothing.
     */
    private int mPreviewWidth = 0;
    private int mPreviewHeight = 0;

    /**
     * These defaults match BITRATE_HD, so skipping setVideoBitrate streams at 800000 bps with
     * resolution 4.
     */
    private int resolution = 4;
    private int bitrate = 800000;                                       // 视频码率设置，默认800kbps

    /**
     * Receives only empty messages, 2001, 2002, 2004 or 2005, from onConnectionStatusChange.
     */
    Handler mNodeStateHandler;                                    // 推流状态消息回调


    private QPPushStreamManagerNew() {

    }

    /**
     * Builds the instance on the first call and returns that same object on every later call.
     */
    public static QPPushStreamManagerNew getInstance() {
        if (mQPPushStreamManager == null) {
            mQPPushStreamManager = new QPPushStreamManagerNew();
        }
        return mQPPushStreamManager;
    }

    public int getCameraFrontFacing() {
        return cameraFrontFacing;
    }

    /**
     * mContext keeps the Activity because permissionCheck later casts it back to Activity to
     * request permissions.
     */
    public void initPushStream(Activity activity, SurfaceView surfaceView, Handler handler) {
        mContext = activity;
        mNodeStateHandler = handler;

        screenOrientation = false;           // 屏幕方向
        cameraFrontFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;    //0:后置  1:前置
        _CameraSurface = surfaceView;
        // Portrait lock agrees with the display-rotation of 0 that screenOrientation=false puts in
        // the map.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        _CameraSurface.setOnTouchListener(mOnTouchListener);
        mDetector = new GestureDetector(_CameraSurface.getContext(), mGestureDetector);
        mScaleDetector = new ScaleGestureDetector(_CameraSurface.getContext(), mScaleGestureListener);

        // The three listeners are registered before any prepare call, so the first session and
        // connection callbacks are not lost.
        mMediaRecorder = DQLiveMediaRecorderFactory.createMediaRecorder();
        mMediaRecorder.init(mContext);
        mMediaRecorder.setOnRecordStatusListener(mRecordStatusListener);
        mMediaRecorder.setOnNetworkStatusListener(mOnNetworkStatusListener);
        mMediaRecorder.setOnRecordErrorListener(mOnErrorListener);

        // Copies the current field values into the map. If setVideoBitrate ran before this method,
        // its choice is kept, because the fields, not fixed values, are written here.
        mConfigure.put("camera-facing", cameraFrontFacing);
        mConfigure.put("max-zoom-level", 3);
        mConfigure.put("output-resolution", resolution);
        mConfigure.put("max-video-bitrate", bitrate);
        mConfigure.put("display-rotation", screenOrientation ? 90 : 0);
        mConfigure.put("exposure-compensation", -1);
    }

    /**
     * Example: BITRATE_SMOOTH sets 400000 and 1. An unknown value such as 3 matches no case, so
     * the old bitrate and resolution are written back unchanged. The map reaches the recorder only
     * through prepare calls.
     */
    public void setVideoBitrate(int bitrateType) {
        switch (bitrateType) {
            case BITRATE_SMOOTH:      // 流畅
                bitrate = 400000;
                resolution = 1;
                break;
            case BITRATE_HD:          // 高清
                bitrate = 800000;
                resolution = 4;
                break;
        }
        mConfigure.put("output-resolution", resolution);
        mConfigure.put("max-video-bitrate", bitrate);
    }


    /**
     * Both permissions are checked together and requested in one call.
     */
    private static final String[] permissionManifest = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
    };

    /**
     * Any permission not granted sets checkResult to -1. Both permissions are then requested, and
     * the result goes to the Activity, which can pass it to doRequestPermissionsAction.
     */
    private void permissionCheck() {
        int checkResult = 0;
        for (String permissionItem : permissionManifest) {
            if (PermissionChecker.checkSelfPermission(mContext, permissionItem) != (PackageManager.PERMISSION_GRANTED)) {
                checkResult = -1;
            }
        }
        if (checkResult != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) mContext, permissionManifest, PERMISSION_REQUEST_CODE);

        }
    }


    /**
     * Passed with the request so the Activity's result callback can tell this request apart.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;

    /**
     * Returns at once if there is no recorder. A null or empty URL changes nothing. If there is no
     * surface yet, only the URL and the flag are stored, and onSessionAttach starts the push once
     * the recorder attaches after onSurfaceCreated's prepare.
     */
    public void startPush(String pushUrl) {
        if (mMediaRecorder == null) {
            return;
        }
        mPushUrl = pushUrl;
        if (!TextUtils.isEmpty(mPushUrl)) {
            if (mPreviewSurface != null) {
                mMediaRecorder.prepare(mConfigure, mPreviewSurface);
                Log.d("DQLiveMediaRecorder", " onResume==== isRecording =" + isRecording + "=====");
                // When a push is already flagged, prepare runs again but startRecord is not called
                // a second time here.
                if (!isRecording) {
                    L.e("pushUrl===>" + pushUrl);
                    mMediaRecorder.startRecord(mPushUrl);
                }
            }
            isRecording = true;
        }
    }

    /**
     * Prepares again on the stored surface and restarts the push when one was asked for. onPause
     * clears isRecording, so after a pause this branch starts a push only if startPush ran again
     * in between.
     */
    public void onResume() {
        if (mMediaRecorder == null) {
            return;
        }
        //每次重启时，重新开始预览
        if (mPreviewSurface != null) {
            mMediaRecorder.prepare(mConfigure, mPreviewSurface);
            Log.d("DQLiveMediaRecorder", " onResume==== isRecording =" + isRecording + "=====");
            if (isRecording) {
                if (!TextUtils.isEmpty(mPushUrl)) {
                    mMediaRecorder.startRecord(mPushUrl);
                }
            }
        }

        // Ten event types, each paired with a response that only logs. onPause unsubscribes the
        // same ten, so the two lists must stay in step. Subscribing happens even when there is no
        // surface.
        mMediaRecorder.subscribeEvent(new DQLiveEventSubscriber(DQLiveEvent.EventType.EVENT_BITRATE_DOWN, mBitrateDownRes));
        mMediaRecorder.subscribeEvent(new DQLiveEventSubscriber(DQLiveEvent.EventType.EVENT_BITRATE_RAISE, mBitrateUpRes));
        mMediaRecorder.subscribeEvent(new DQLiveEventSubscriber(DQLiveEvent.EventType.EVENT_AUDIO_CAPTURE_OPEN_SUCC, mAudioCaptureSuccRes));
        mMediaRecorder.subscribeEvent(new DQLiveEventSubscriber(DQLiveEvent.EventType.EVENT_DATA_DISCARD, mDataDiscardRes));
        mMediaRecorder.subscribeEvent(new DQLiveEventSubscriber(DQLiveEvent.EventType.EVENT_INIT_DONE, mInitDoneRes));
        mMediaRecorder.subscribeEvent(new DQLiveEventSubscriber(DQLiveEvent.EventType.EVENT_VIDEO_ENCODER_OPEN_SUCC, mVideoEncoderSuccRes));
        mMediaRecorder.subscribeEvent(new DQLiveEventSubscriber(DQLiveEvent.EventType.EVENT_VIDEO_ENCODER_OPEN_FAILED, mVideoEncoderFailedRes));
        mMediaRecorder.subscribeEvent(new DQLiveEventSubscriber(DQLiveEvent.EventType.EVENT_VIDEO_ENCODED_FRAMES_FAILED, mVideoEncodeFrameFailedRes));
        mMediaRecorder.subscribeEvent(new DQLiveEventSubscriber(DQLiveEvent.EventType.EVENT_AUDIO_ENCODED_FRAMES_FAILED, mAudioEncodeFrameFailedRes));
        mMediaRecorder.subscribeEvent(new DQLiveEventSubscriber(DQLiveEvent.EventType.EVENT_AUDIO_CAPTURE_OPEN_FAILED, mAudioCaptureOpenFailedRes));
    }

    /**
     * Stops the push, drops the subscriptions, resets the recorder, and only then clears
     * isRecording. Because of that, onResume and onSessionAttach will not restart the push until
     * startPush is called again.
     */
    public void onPause() {
        if (mMediaRecorder == null) {
            return;
        }
        if (isRecording) {
            mMediaRecorder.stopRecord();
        }
        mMediaRecorder.unSubscribeEvent(DQLiveEvent.EventType.EVENT_BITRATE_DOWN);
        mMediaRecorder.unSubscribeEvent(DQLiveEvent.EventType.EVENT_BITRATE_RAISE);
        mMediaRecorder.unSubscribeEvent(DQLiveEvent.EventType.EVENT_AUDIO_CAPTURE_OPEN_SUCC);
        mMediaRecorder.unSubscribeEvent(DQLiveEvent.EventType.EVENT_DATA_DISCARD);
        mMediaRecorder.unSubscribeEvent(DQLiveEvent.EventType.EVENT_INIT_DONE);
        mMediaRecorder.unSubscribeEvent(DQLiveEvent.EventType.EVENT_VIDEO_ENCODER_OPEN_SUCC);
        mMediaRecorder.unSubscribeEvent(DQLiveEvent.EventType.EVENT_VIDEO_ENCODER_OPEN_FAILED);
        mMediaRecorder.unSubscribeEvent(DQLiveEvent.EventType.EVENT_VIDEO_ENCODED_FRAMES_FAILED);
        mMediaRecorder.unSubscribeEvent(DQLiveEvent.EventType.EVENT_AUDIO_ENCODED_FRAMES_FAILED);
        mMediaRecorder.unSubscribeEvent(DQLiveEvent.EventType.EVENT_AUDIO_CAPTURE_OPEN_FAILED);

        mMediaRecorder.reset();
        isRecording = false;
    }

    /**
     * Releases the recorder and lets go of the screen, its surface and handler. Only
     * initPushStream creates a new recorder and sets them again.
     */
    public void onBackPressed() {
        if (mMediaRecorder != null) {
            mMediaRecorder.release();
        }
        isRecording = false;
        mMediaRecorder = null;
        mContext = null;
        _CameraSurface = null;
        mNodeStateHandler = null;
        mDetector = null;
        mScaleDetector = null;
    }


    /**
     * Keeps the screen on for as long as the surface lives. The surface is stored before the null
     * check, so a later startPush or onResume can still use it after the recorder has been
     * recreated.
     */
    public void onSurfaceCreated(SurfaceHolder holder) {
        L.e("onSurfaceCreated");
        holder.setKeepScreenOn(true);
        mPreviewSurface = holder.getSurface();
        if (mMediaRecorder == null) {
            return;
        }
        mMediaRecorder.prepare(mConfigure, mPreviewSurface);
        if (mStartBeauty) {
            // Flag 1 is the beauty flag: a new preview renders beauty as the toggle shows it, on
            // by default.
            mMediaRecorder.addFlag(1);
        }
    }

    /**
     * The size is recorded only when a recorder exists, so with no recorder it keeps its earlier
     * value (0 at first), and taps do not focus.
     */
    public void onSurfaceChanged(int width, int height) {
        if (mMediaRecorder == null) {
            return;
        }
        mMediaRecorder.setPreviewSize(width, height);
        mPreviewWidth = width;
        mPreviewHeight = height;
    }

    /**
     * The surface is nulled first so that startPush and onResume will not prepare on a destroyed
     * surface. isRecording is left set, so the push starts again on the next session attach or
     * resume.
     */
    public void onSurfaceDestroyed() {
        mPreviewSurface = null;
        if (mMediaRecorder == null) {
            return;
        }
        mMediaRecorder.stopRecord();
        mMediaRecorder.reset();
    }

    /**
     * Only single taps act. The other callbacks return false or do nothing.
     */
    private GestureDetector.OnGestureListener mGestureDetector = new GestureDetector.OnGestureListener() {

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        // Turns the tap's view pixel into the 0..1 range by dividing by the preview size. Example:
        // a 1080x1920 preview tapped at (540, 480) gives focusing(0.5, 0.25). The event is always
        // reported as handled.
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (mPreviewWidth > 0 && mPreviewHeight > 0) {
                final float xMin = 0.f;
                final float yMin = 0.f;
                final float xMax = 1.f;
                final float yMax = 1.f;
                final float xRange = xMax - xMin;
                final float yRange = yMax - yMin;
                float x = e.getX();
                float y = e.getY();
                x = (x / mPreviewWidth) * xRange + xMin;
                y = (y / mPreviewHeight) * yRange + yMin;
                mMediaRecorder.focusing(x, y);
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    };

    /**
     * Every event goes to both detectors, so one touch stream serves tap and pinch. Returning true
     * makes the view consume all its touches.
     */
    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            mDetector.onTouchEvent(event);
            mScaleDetector.onTouchEvent(event);
            return true;
        }
    };

    private ScaleGestureDetector.OnScaleGestureListener mScaleGestureListener = new ScaleGestureDetector.OnScaleGestureListener() {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The scale factor is the ratio since the previous scale event: above 1 when fingers
            // spread, below 1 when they pinch. Each step goes to setZoom.
            mMediaRecorder.setZoom(detector.getScaleFactor());
            return true;
        }

        // Returning true lets the detector go on to deliver onScale for this gesture.
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {

        }
    };

    /**
     * On session attach, a push that was asked for (isRecording with a URL) is started. Focus is
     * then centred at (0.5, 0.5), in the same units onSingleTapUp uses.
     */
    private OnRecordStatusListener mRecordStatusListener = new OnRecordStatusListener() {
        @Override
        public void onSessionAttach() {
            if (isRecording) {
                if (!TextUtils.isEmpty(mPushUrl)) {
                    mMediaRecorder.startRecord(mPushUrl);
                }
            }
            mMediaRecorder.focusing(0.5f, 0.5f);
        }

        @Override
        public void onSessionDetach() {

        }

        @Override
        public void onDeviceAttach() {
            // Flag 4 is added on every device attach, and nothing here removes it.
            mMediaRecorder.addFlag(4);
        }

        @Override
        public void onDeviceAttachFailed(int error_code) {

        }

        @Override
        public void onDeviceDetach() {

        }

        // Logs and shows a long toast. setVideoBitrate only ever chooses output-resolution 1 or 4.
        @Override
        public void onIllegalOutputResolution() {
            L.e("selected illegal output resolution");
            T.showLong(R.string.illegal_output_resolution);
        }
    };

    private OnNetworkStatusListener mOnNetworkStatusListener = new OnNetworkStatusListener() {

        @Override
        public void onNetworkBusy() {
        }

        @Override
        public void onNetworkFree() {
        }

        @Override
        public boolean onNetworkReconnect() {
            // Always returns true, whatever the network state.
            return true;
        }

        @Override
        public void onConnectionStatusChange(int status) {
            // Each status reported here becomes a message (2001, 2002, 2004 or 2005) to the
            // handler from initPushStream, so that handler must be set first. After the two
            // branches that null mMediaRecorder, the push and the screen's lifecycle calls do
            // nothing until initPushStream runs again.
            switch (status) {
                // An auth failure sends 2002, stops a running push, and releases the recorder.
                // isRecording stays as it was.
                case -1313558101:
                    mNodeStateHandler.sendEmptyMessage(2002);
                    L.e(TAG, "Live stream connection auth failure!");

                    if (isRecording) {
                        mMediaRecorder.stopRecord();
                    }
                    mMediaRecorder.release();
                    mMediaRecorder = null;
                    break;
                // Sends 2005, then retries the push with the same URL if one was asked for;
                // otherwise it releases the recorder.
                case -101:
                    mNodeStateHandler.sendEmptyMessage(2005);
                    if (isRecording) {
                        mMediaRecorder.startRecord(mPushUrl);
                    } else {
                        mMediaRecorder.release();
                        mMediaRecorder = null;
                    }
                    break;
                case 2:
                    L.e("Live stream connection is established!");
                    mNodeStateHandler.sendEmptyMessage(2001);
                    break;
                // A closed connection stops recording and sends 2004, but isRecording stays true,
                // so a later session attach or resume starts the push again.
                case 4:
                    L.e("Live stream connection is closed!");
                    mMediaRecorder.stopRecord();
                    mNodeStateHandler.sendEmptyMessage(2004);
                    break;
                default:
                    break;
            }
        }
    };

    private OnLiveRecordErrorListener mOnErrorListener = new OnLiveRecordErrorListener() {

        @Override
        public void onError(int error_code) {
            // The listed codes are only logged; any other code is ignored. No state changes here,
            // so connection recovery depends on onConnectionStatusChange.
            switch (error_code) {
                case -110:
                case -104:
                case -101:
                case -32:
                case -22:
                case -12:
                case -5:
                    L.e("Live stream connection error-->" + error_code);
                    break;
                default:
                    break;
            }
        }
    };

    private DQLiveEventResponse mBitrateUpRes = new DQLiveEventResponse() {
        @Override
        public void onEvent(DQLiveEvent dqLiveEvent) {
            // Both bitrate values are read from the event bundle and only logged; nothing here
            // changes the configured bitrate.
            Bundle bundle = dqLiveEvent.getBundle();
            int preBitrate = bundle.getInt(DQLiveEvent.EventBundleKey.KEY_PRE_BITRATE);
            int currBitrate = bundle.getInt(DQLiveEvent.EventBundleKey.KEY_CURR_BITRATE);
            L.e(TAG, "event->up bitrate, previous bitrate is " + preBitrate + "current bitrate is " + currBitrate);
        }
    };

    private DQLiveEventResponse mBitrateDownRes = new DQLiveEventResponse() {
        @Override
        public void onEvent(DQLiveEvent dqLiveEvent) {
            Bundle bundle = dqLiveEvent.getBundle();
            int preBitrate = bundle.getInt(DQLiveEvent.EventBundleKey.KEY_PRE_BITRATE);
            int currBitrate = bundle.getInt(DQLiveEvent.EventBundleKey.KEY_CURR_BITRATE);
            L.e(TAG, "event->down bitrate, previous bitrate is " + preBitrate + "current bitrate is " + currBitrate);
        }
    };


    private DQLiveEventResponse mAudioCaptureSuccRes = new DQLiveEventResponse() {
        @Override
        public void onEvent(DQLiveEvent dqLiveEvent) {
            L.e(TAG, "event->audio recorder start success");
        }
    };

    private DQLiveEventResponse mVideoEncoderSuccRes = new DQLiveEventResponse() {
        @Override
        public void onEvent(DQLiveEvent dqLiveEvent) {
            L.e(TAG, "event->video encoder start success");
        }
    };

    private DQLiveEventResponse mVideoEncoderFailedRes = new DQLiveEventResponse() {
        @Override
        public void onEvent(DQLiveEvent dqLiveEvent) {
            L.e(TAG, "event->video encoder start failed");
        }
    };

    private DQLiveEventResponse mVideoEncodeFrameFailedRes = new DQLiveEventResponse() {
        @Override
        public void onEvent(DQLiveEvent dqLiveEvent) {
            L.e(TAG, "event->video encode frame failed");
        }
    };

    private DQLiveEventResponse mInitDoneRes = new DQLiveEventResponse() {
        @Override
        public void onEvent(DQLiveEvent dqLiveEvent) {
            L.e(TAG, "event->live recorder initialize completely");
        }
    };

    private DQLiveEventResponse mDataDiscardRes = new DQLiveEventResponse() {
        @Override
        public void onEvent(DQLiveEvent dqLiveEvent) {
            // Reports 0 discarded frames when the event carries no bundle.
            int discardFrames = 0;
            Bundle bundle = dqLiveEvent.getBundle();
            if (bundle != null) {
                discardFrames = bundle.getInt(DQLiveEvent.EventBundleKey.KEY_DISCARD_FRAMES);
            }
            L.e(TAG, "event->data discard, the frames num is " + discardFrames);
        }
    };

    private DQLiveEventResponse mAudioCaptureOpenFailedRes = new DQLiveEventResponse() {
        @Override
        public void onEvent(DQLiveEvent dqLiveEvent) {
            L.e(TAG, "event-> audio capture device open failed");
        }
    };

    private DQLiveEventResponse mAudioEncodeFrameFailedRes = new DQLiveEventResponse() {
        @Override
        public void onEvent(DQLiveEvent dqLiveEvent) {
            L.e(TAG, "event-> audio encode frame failed");
        }
    };


    /**
     * Defaults: beauty on, matching the flag 1 added in onSurfaceCreated; light off; front camera,
     * matching the facing set by initPushStream. initPushStream does not reset these, so they
     * carry over between sessions.
     */
    private boolean mStartBeauty = true;
    private boolean mOpenLight = false;
    private boolean mCameraOritationFront = true;

    public boolean getIsStartBeauty() {
        return mStartBeauty;
    }

    /**
     * Flips the stored state first, then applies it, so getIsStartBeauty always reports the state
     * just requested.
     */
    public void switchBeauty() {
        mStartBeauty = !mStartBeauty;
        startBeautyRender(mStartBeauty);
    }

    /**
     * Flag 1 is added for true and removed for false; the recorder must already exist.
     */
    public void startBeautyRender(boolean isStartBR) {
        if (isStartBR == true) {
            mMediaRecorder.addFlag(1);
        } else {
            mMediaRecorder.removeFlag(1);
        }
    }

    public boolean getIsOpenLight() {
        return mOpenLight;
    }

    /**
     * Same pattern as switchBeauty, using flag 2.
     */
    public void switchOpenLight() {
        mOpenLight = !mOpenLight;
        startOpenLight(mOpenLight);
    }

    public void startOpenLight(boolean isOpenLight) {
        if (isOpenLight == true) {
            mMediaRecorder.addFlag(2);
        } else {
            mMediaRecorder.removeFlag(2);
        }
    }

    public boolean getIsCameraOritationFront() {
        return mCameraOritationFront;
    }

    /**
     * Use this method rather than switchCamera to keep getIsCameraOritationFront in step. With a
     * null recorder the boolean still flips but cameraFrontFacing does not.
     */
    public void switchCameraOritation() {
        mCameraOritationFront = !mCameraOritationFront;
        switchCamera();
    }

    public void switchCamera() {
        if (mMediaRecorder != null) {
            if (cameraFrontFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraFrontFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
            } else {
                cameraFrontFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
            }
            // The map is updated so that the next prepare opens the same camera.
            mConfigure.put("camera-facing", cameraFrontFacing);
            mMediaRecorder.switchCamera();
        }
    }

    /**
     * Expects the parallel arrays from the permission result callback. Each denied camera or audio
     * permission shows its own short toast, so two denials give two toasts. Other permissions are
     * skipped because their resource stays 0.
     */
    public void doRequestPermissionsAction(String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            int result = grantResults[i];
            if (result == PackageManager.PERMISSION_DENIED) {
                int strResource = 0;
                if (Manifest.permission.CAMERA.equals(permissions[i])) {
                    strResource = R.string.no_camera_permission;
                } else if (Manifest.permission.RECORD_AUDIO.equals(permissions[i])) {
                    strResource = R.string.no_record_audio_permission;
                }
                if (strResource != 0) {
                    Toast.makeText(mContext, strResource, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

}
