/*
 * Runs a live camera push through a lifecycle: released, then initialized by init, then prepared
 * by prepare, with a push started by startRecord and stopped by stopRecord while prepared. init
 * builds the camera client, beauty renderer, flag actions and a connectivity receiver. prepare
 * attaches the preview surface, builds the config from the caller's params and the display size,
 * and starts preview. startRecord wires a new recorder task to video and audio streams that share
 * one start time. The task's feedback drives bitrate adaptation, busy and free notices and
 * reconnects, and reset and release step the state back down.
 */
package com.duanqu.qupai.sdk.qupailiverecord.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

import com.duanqu.qupai.android.camera.CameraClient;
import com.duanqu.qupai.android.camera.CameraSurfaceController;
import com.duanqu.qupai.android.camera.SessionRequest;
import com.duanqu.qupai.live.LiveAudioStream;
import com.duanqu.qupai.live.LiveStreamStatus;
import com.duanqu.qupai.live.LiveVideoStream;
import com.duanqu.qupai.logger.DataStatistics;
import com.duanqu.qupai.logger.DataStatisticsModel;
import com.duanqu.qupai.logger.IOUtil;
import com.duanqu.qupai.logger.data.collect.DataCollectTrunk;
import com.duanqu.qupai.logger.data.collect.DataTrunkStatistics;
import com.duanqu.qupai.logger.data.collect.LoggerConstant;
import com.duanqu.qupai.logger.event.LiveEventBus;
import com.duanqu.qupai.quirks.Quirk;
import com.duanqu.qupai.quirks.QuirksStorage;
import com.duanqu.qupai.recorder.AudioPacketWriter;
import com.duanqu.qupai.recorder.RecorderStatisticData;
import com.duanqu.qupai.recorder.RecorderTask;
import com.duanqu.qupai.sdk.qupailiverecord.beauty.DQLiveBeautyRender;
import com.duanqu.qupai.sdk.qupailiverecord.event.DQLiveEvent;
import com.duanqu.qupai.sdk.qupailiverecord.event.DQLiveEventDispatcher;
import com.duanqu.qupai.sdk.qupailiverecord.event.DQLiveEventSubscriber;
import com.duanqu.qupai.sdk.qupailiverecord.model.DQLiveWatermark;
import com.duanqu.qupai.utils.Contant;
import com.duanqu.qupai.utils.MathUtil;

import java.util.HashMap;
import java.util.Map;

class DQLiveMediaRecorderExt implements DQLiveMediaRecorder {

    /**
     * Values of mStatus: init moves RELEASED to INITIALIZED, prepare moves INITIALIZED to
     * PREPARED, reset moves PREPARED back to INITIALIZED, and release moves INITIALIZED to
     * RELEASED.
     */
    private static final int STATUS_INITIALIZED = 3;

    private static final int STATUS_RELEASED = 4;

    private static final int STATUS_PREPARED = 1;

    private DQLiveRecordConfig mConfig;

    /**
     * Preview size last chosen through setPreviewSize; prepare re-applies it to the new surface
     * controller when its size() is above zero.
     */
    private final Resolution mPreviewResolution = new Resolution();

    private RecorderTask mRecorderTask;

    private LiveVideoStream mVideoStream;

    private LiveAudioStream mAudioStream;

    private AudioPacketWriter mAudioWriter;

    private OnLiveRecordErrorListener mRecordErrorListener;

    private OnRecordStatusListener mRecordStatusListener;

    /**
     * Starts as RELEASED so that only an init call from this state does any work.
     */
    private int mStatus = STATUS_RELEASED;

    private FlagController mFlagController;

    /**
     * True between a startRecord that started a push and the next stopRecord; status feedback from
     * the task is ignored while it is false.
     */
    private boolean isRecording = false;

    private Context mContext;

    /**
     * Last status reported by the recorder task during a push. It starts at, and stopRecord sets
     * it back to, the value of STATUS_RELEASED (4); the value 8 marks a dropped connection that
     * the connectivity receiver answers with a reconnect.
     */
    private int mConnectionStatus = STATUS_RELEASED;

    /**
     * Set by the camera callbacks when the device attaches or detaches; the torch action only runs
     * while it is true.
     */
    private boolean mCameraOpen = false;

    private CameraClient mCameraClient;

    private CameraSurfaceController mSurfaceController;

    private DQLiveBeautyRender mBeautyRenderer;

    RecorderStatisticData mStatisticsData = new RecorderStatisticData();

    /**
     * Whether the listener was last told busy, so onNetworkBusy and onNetworkFree alternate
     * instead of repeating.
     */
    private boolean mCurrNetworkBusy = false;

    private OnNetworkStatusListener mNetworkStatusListener;

    private DQLiveEventDispatcher mDispatcher = new DQLiveEventDispatcher();

    /**
     * Start of the current push in microseconds from System.nanoTime; both streams start from it,
     * and the delay calculation subtracts it.
     */
    private long mStartTime;

    private IntentFilter mConnectIntentFilter;

    private DQLiveRecordReporter mReporter;

    /**
     * Count of feedbacks with a status of 3 or more since the last good status or the last busy
     * notice.
     */
    private int mNetWorkBusyCount = 0;

    private DataTrunkStatistics mDataTrunkStatistics;

    /**
     * Receives bandwidth and connection feedback from the recorder task; installed in startRecord
     * and removed in stopRecord.
     */
    RecorderTask.OnFeedbackListener mRecorderTaskFeedback = new RecorderTask.OnFeedbackListener() {

        @Override
        public void OnNetworkBandwidth(RecorderTask task, int status) {
            Log.d("LiveRecord","====bufferTest,network band width status = " + status + "=======");

            // Computed before branching so the video delay in the shared statistics is refreshed
            // and the current bandwidth can be passed to the video stream.
            LiveStreamStatus stream_status = getDQLiveLiveStreamStatus();

            // Status 1 is the good case; every other status goes through the busy path, where the
            // video stream is told about it whatever its level.
            if(status == 1 && null != mVideoStream) {
                //网络状态好
                mVideoStream.onNetworkFree(stream_status.getNetworkBandwidth());

                // The free notice is only sent after a busy notice, so the listener sees each
                // state change once.
                if(null != mNetworkStatusListener && mCurrNetworkBusy) {
                    mNetworkStatusListener.onNetworkFree();
                    mCurrNetworkBusy = false;
                }

                // Clearing the count means the busy notice needs three fresh bad reports after any
                // good one.
                mNetWorkBusyCount = 0;
            }else {

                if(null != mVideoStream) {
                    mVideoStream.onNetworkBusy(status, stream_status.getNetworkBandwidth());
                }

                // Only statuses of 3 or more count. For example, statuses 3, 2, 4, 5 give counts
                // 1, 1, 2, 3, so the busy notice fires on the fourth report.
                if(status >= 3) {
                    mNetWorkBusyCount++;
                }

                // Without a listener the count is still cleared but mCurrNetworkBusy stays false,
                // so later bursts go on reaching this branch.
                if(mNetWorkBusyCount >= 3 && !mCurrNetworkBusy) {

                    if(null != mNetworkStatusListener) {
                        mNetworkStatusListener.onNetworkBusy();
                        mCurrNetworkBusy = true;
                    }

                    mNetWorkBusyCount = 0;
                }

            }

        }

        @Override
        public void OnStatusChange(RecorderTask task, int status) {
            Log.d("LiveRecord", " ===== status = " + status + "======");

            // Feedback that arrives after stopRecord is dropped, so a stopped push never triggers
            // a reconnect.
            if(!isRecording) {
                return;
            }

            mConnectionStatus = status;

            // Positive values are connection states passed to the listener; zero and negative
            // values are errors.
            if(status > 0) {
                //连接状态
                if(null != mNetworkStatusListener) {
                    mNetworkStatusListener.onConnectionStatusChange(status);
                }

            }else {
                //错误状态
                if(null != mRecordErrorListener) {
                    mRecordErrorListener.onError(status);
                }

                // The error listener has already been told; this one code stops there, while every
                // other error marks the connection as dropped (8) and may reconnect.
                switch (status) {
                    case -1313558101:
                        break;
                    default:
                        mConnectionStatus = 8;
                        if(null != mNetworkStatusListener) {
                            // When the active network is already connected and the listener's
                            // onNetworkReconnect returns true, the push restarts now; otherwise
                            // status 8 stays, and the connectivity receiver restarts the push on a
                            // later broadcast.
                            ConnectivityManager connectivityManager = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

                            if(networkInfo != null && networkInfo.isConnected()) {
                                //如果当前网络已恢复
                                if(mNetworkStatusListener.onNetworkReconnect()) {
                                    reconnect();
                                }
                            }
                        }
                        break;
                }
            }
        }

        @Override
        public void onLoggerOut(RecorderTask task, String message) {
        }
    };

    CameraClient.OnErrorListener mCameraErrorListener = new CameraClient.OnErrorListener() {
        @Override
        public void onError(CameraClient client, final int errCode) {

            // This block locks the anonymous listener object, not the recorder instance.
            synchronized (this) {
                mCameraOpen = false;
            }

            // Stops preview and returns to INITIALIZED, so the caller can prepare again after the
            // failure.
            reset();

            if (mRecordStatusListener != null) {
                mRecordStatusListener.onDeviceAttachFailed(errCode);
            }
        }

        @Override
        public void onIllegalOutputResolution(int maxWidth, int maxHeight) {

            // The exception is caught so the listener is still told about the resolution problem.
            try {
                reset();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (mRecordStatusListener != null) {
                mRecordStatusListener.onIllegalOutputResolution();
            }

        }
    };

    CameraClient.Callback mCameraCallback = new CameraClient.Callback() {
        @Override
        public void onDeviceAttach(CameraClient cameraClient) {
            // The session request is tuned here, as the device attaches and before the session
            // starts.
            SessionRequest request = cameraClient.getSessionRequest();
            //设置曝光补偿
            if (DQLiveMediaRecorderExt.this.mConfig.getExposureCompensation() != -1) {
                if (DQLiveMediaRecorderExt.this.mConfig.getExposureCompensation() < 0)
                    DQLiveMediaRecorderExt.this.mConfig.mExposureCompensation = 0;
                else if (DQLiveMediaRecorderExt.this.mConfig.getExposureCompensation() > 100)
                    DQLiveMediaRecorderExt.this.mConfig.mExposureCompensation = 100;
                // Scales the percentage to the camera's range; for example, 50 with a maximum of
                // 12 gives 50 * 12 / 100 = 6.
                request.mExposureCompensation = (DQLiveMediaRecorderExt.this.mConfig.getExposureCompensation() * cameraClient.getCharacteristics().getMaxExposureCompensation() / 100);
            }

            request.previewFrameRate = DQLiveMediaRecorderExt.this.mConfig.mFrameRate;

            // Re-applies the remembered flash mode so the torch state carries over when a camera
            // is opened again, as after switchCamera.
            DQLiveMediaRecorderExt.this.mCameraClient.setFlashMode(flashMode, null);

            if (DQLiveMediaRecorderExt.this.mRecordStatusListener != null) {
                DQLiveMediaRecorderExt.this.mRecordStatusListener.onDeviceAttach();
            }

            // Set last, after the listener runs, so the torch action stays off until the device is
            // fully attached.
            synchronized (this) {
                mCameraOpen = true;
            }
        }

        @Override
        public void onSessionAttach(CameraClient cameraClient) {
            if (DQLiveMediaRecorderExt.this.mRecordStatusListener != null)
                DQLiveMediaRecorderExt.this.mRecordStatusListener.onSessionAttach();
        }

        @Override
        public void onCaptureUpdate(CameraClient cameraClient) {
        }

        @Override
        public void onSessionDetach(CameraClient cameraClient) {
            if (DQLiveMediaRecorderExt.this.mRecordStatusListener != null)
                DQLiveMediaRecorderExt.this.mRecordStatusListener.onSessionDetach();
        }

        @Override
        public void onDeviceDetach(CameraClient cameraClient) {
            if (DQLiveMediaRecorderExt.this.mRecordStatusListener != null)
                DQLiveMediaRecorderExt.this.mRecordStatusListener.onDeviceDetach();

            // Clearing this makes later torch flag changes do nothing until a camera attaches
            // again.
            synchronized (this) {
                mCameraOpen = false;
            }
        }
    };

    //flag注册器
    FlagAction beautyAction = new FlagAction() {
        // Flag action for beauty; it only reaches the renderer while prepared, and init turns
        // beauty off at the start.
        @Override
        public Object doAction(boolean isOpen) {

            if(DQLiveMediaRecorderExt.this.mStatus == STATUS_PREPARED) {
                //美颜
                DQLiveMediaRecorderExt.this.mBeautyRenderer.switchBeauty(isOpen);
            }

            return null;
        }
    };

    /**
     * Flash mode currently wanted; onDeviceAttach applies it to each newly attached camera.
     */
    private String flashMode = Camera.Parameters.FLASH_MODE_OFF;

    FlagAction flashModeAction = new FlagAction() {
        @Override
        public Object doAction(boolean isOpen) {

            //前置摄像头不能打开手电筒
            if (DQLiveMediaRecorderExt.this.mStatus == STATUS_PREPARED
                    && !DQLiveMediaRecorderExt.this.mCameraClient.isFrontCamera()
                    && DQLiveMediaRecorderExt.this.mCameraOpen) {
                //手电筒
                if (isOpen) {
                    flashMode = Camera.Parameters.FLASH_MODE_TORCH;
                    DQLiveMediaRecorderExt.this.mCameraClient.setFlashMode(flashMode, null);
                } else {
                    flashMode = Camera.Parameters.FLASH_MODE_OFF;
                    DQLiveMediaRecorderExt.this.mCameraClient.setFlashMode(flashMode, null);
                }
            }

            return null;
        }
    };

    /**
     * Flag action for autofocus: off gives continuous video focus and on gives auto focus, with
     * both the camera and its session request updated so the mode is kept in the request.
     */
    FlagAction autoFocusAction = new FlagAction() {
        @Override
        public Object doAction(boolean isOpen) {
            //自动聚焦
            if (DQLiveMediaRecorderExt.this.mCameraClient != null) {
                SessionRequest req = DQLiveMediaRecorderExt.this.mCameraClient.getSessionRequest();
                if (!isOpen) {
                    DQLiveMediaRecorderExt.this.mCameraClient.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO, null);
                    if (req != null) {
                        req.mFocusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
                    }
                } else {

                    if (req != null) {
                        req.mFocusMode = Camera.Parameters.FOCUS_MODE_AUTO;
                    }

                    DQLiveMediaRecorderExt.this.mCameraClient.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO, null);
                }
            }

            return null;
        }
    };

    /**
     * Runs on every connectivity broadcast, but only restarts the push while recording and after
     * an error left the connection status at 8.
     */
    BroadcastReceiver mConnectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //通知网络恢复
            if (DQLiveMediaRecorderExt.this.isRecording) {
                if (mConnectionStatus == 8) {
                    //网络连接中断,自动重连
                    Log.d("LiveRecord", "====== connection receiver, Reconnect ====");
                    reconnect();
                }
            }
        }
    };

    /**
     * Only acts from RELEASED, so repeated calls do nothing until release.
     */
    public void init(Context context) {

        if (this.mStatus == STATUS_RELEASED) {
            //初始化注册dispatcher
            LiveEventBus.getInstance().specifyDispatcher(this.mDispatcher);
            //初始化统计上报类
            LoggerConstant.DEBUG = IOUtil.readBooleanMetaData(context, "ALIVC_DEBUG", false);
            // The reporter and the trunk statistics are only created when the ALIVC_DEBUG
            // meta-data is false, so getRecordReporter returns null in debug builds.
            if(!LoggerConstant.DEBUG){
                mReporter = new DQLiveRecordReporterImpl();
                mDataTrunkStatistics = new DataTrunkStatistics(1000);
                mDataTrunkStatistics.start();
            }


            // The receiver is registered on the application context, and release unregisters it
            // from the same context.
            mContext = context.getApplicationContext();

            this.mCameraClient = new CameraClient();
            this.mCameraClient.setCallback(this.mCameraCallback);
            this.mCameraClient.setOnErrorListener(this.mCameraErrorListener);

            //初始化美颜
            mBeautyRenderer = new DQLiveBeautyRender();
            mBeautyRenderer.initRenderer(context.getAssets(), this.mCameraClient);
            this.mBeautyRenderer.switchBeauty(false);
            mFlagController = new FlagController();

            //注册接口处理任务
            mFlagController.put(1, this.beautyAction);
            mFlagController.put(2, this.flashModeAction);
            mFlagController.put(4, this.autoFocusAction);

            mConnectIntentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            mContext.registerReceiver(mConnectionReceiver, mConnectIntentFilter);

            this.mStatus = STATUS_INITIALIZED;

            // Subscribers added through subscribeEvent receive this once init has set everything
            // up.
            LiveEventBus.getInstance().dispatchEvent(DQLiveEvent.EventType.EVENT_INIT_DONE, null);
        }
    }

    /**
     * Calling prepare again while prepared first resets, so the new surface replaces the old one;
     * from RELEASED it throws.
     */
    public void prepare(Map<String, Object> params, Surface previewSurface) {
        synchronized (this) {

            if(this.mStatus == STATUS_PREPARED) {
                reset();
            }

            if (this.mStatus == STATUS_INITIALIZED) {
                this.mPreviewSurface = previewSurface;
                Log.d("DQLiveMediaRecorder", "====== prepare =======");

                try {
                    this.mSurfaceController = this.mCameraClient.addSurface(previewSurface);
                } catch (Exception ex) {
                }

                // Re-applies a size chosen earlier through setPreviewSize to this new controller.
                if (mPreviewResolution.size() > 0) {
                    mSurfaceController.setResolution(mPreviewResolution.getWidth(), mPreviewResolution.getHeight());
                }

                mSurfaceController.setDisplayMethod(64);
                int displayMethod = this.mSurfaceController.getDisplayMethod();

                // Bit 0x80 of the display method is set only for the front camera on devices whose
                // quirk marks its preview data as mirrored, and is cleared otherwise.
                if (this.mCameraClient.isFrontCamera() && QuirksStorage.getBoolean(Quirk.FRONT_CAMERA_PREVIEW_DATA_MIRRORED)) {
                    this.mSurfaceController.setDisplayMethod(displayMethod | 0x80);
                } else if ((displayMethod & 0x80) != 0) {
                    this.mSurfaceController.setDisplayMethod(displayMethod ^ 0x80);
                }

                this.mSurfaceController.setVisible(true);
                WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                Point out = new Point();
                wm.getDefaultDisplay().getSize(out);

                // The config is built from the caller's params, the current screen size and the
                // display rotation, and later steps read output size, facing and rotation from it.
                mConfig = DQLiveRecordConfig.newInstance(params, new Resolution(out.x, out.y), wm.getDefaultDisplay().getRotation());

                //设置水印
                DQLiveWatermark watermark = mConfig.getWatermark();
                mBeautyRenderer.setWatermark(watermark.getWatermarkUrl(), watermark.getPaddingX(), watermark.getPaddingY(), watermark.getSite());

                this.mCameraClient.setDisplayRotation(this.mConfig.getDisplayRotation());
                this.mConfig.setFlagController(this.mFlagController);

                // Content size, facing and rotation are set before startPreview so the preview
                // starts with them.
                this.mCameraClient.setContentSize(this.mConfig.getOutputSize().getWidth(), this.mConfig.getOutputSize().getHeight());
                this.mCameraClient.setCameraFacing(this.mConfig.getCameraInitialFacing());
                this.mCameraClient.startPreview();

                // A stream still exists here only when a push was running; its mirroring follows
                // the camera facing.
                if (this.mVideoStream != null) {
                    this.mVideoStream.setMirrored(this.mCameraClient.isFrontCamera());
                }

                mStatus = STATUS_PREPARED;
            }else if(mStatus != STATUS_PREPARED){
                throw new IllegalStateException("This method could be called after init()");
            }
        }
    }

    private Surface mPreviewSurface;

    /**
     * Requires the authentication flag, then PREPARED with no push running; a call during a push
     * does nothing, and any other state throws.
     */
    public void startRecord(String outPutUrl) {

        synchronized (this) {

            if (!Contant.isAuth) {
                throw new RuntimeException("Authentication failure,Please ensure the success of the authentication!");
            }

            Log.d("DQLiveMediaRecorder","=== enter startRecord, isRecording = " + isRecording + "====");
            if(this.mStatus == STATUS_PREPARED && !this.isRecording) {
                //开始直播
                Log.d("DQLiveMediaRecorder", "====== start record =======");

                Uri.parse(outPutUrl);

                // The URL is stored as given, so a reconnect pushes to the same address again.
                this.mConfig.setOutputUrl(outPutUrl);
                //重置统计单例模式
                DataCollectTrunk.getInstance().reset();

                // The task of an earlier push was only stopped: it is disposed before it is replaced.
                if (mRecorderTask != null) {
                    mRecorderTask.dispose();
                }
                mRecorderTask = new RecorderTask();
                mRecorderTask.setStatisticData(this.mStatisticsData);

                //设置输出路径和格式
                mRecorderTask.setOutPut(outPutUrl, "flv");
                //设置版本号元数据
                mRecorderTask.setMetaData("qpl-version-android", "qpl-version-160519");

                //设置缓冲阈值
                mRecorderTask.setThreshhold(15, 5, 90);
                mRecorderTask.setFeedbackListener(this.mRecorderTaskFeedback);

                // The video stream encodes from the camera client at the configured size, frame
                // rate and key-frame interval, and adapts its bitrate within best, min and max.
                this.mVideoStream = new LiveVideoStream(this.mRecorderTask);
                mVideoStream.init(mConfig.getOutputSize().getWidth(),
                        mConfig.getOutputSize().getHeight(),
                        mConfig.getInitVideoBitRate(),
                        mConfig.mFrameRate,
                        mConfig.getIFrameInternal(),
                        this.mCameraClient,
                        1);
                mVideoStream.setMirrored(mCameraClient.isFrontCamera());
                mVideoStream.setInput(this.mCameraClient);
                //设置码率
                mVideoStream.setBitRateRange(mConfig.getBestVideoBitrate(), mConfig.getMinVideoBitrate(), mConfig.getMaxVideoBitRate());

                this.mAudioStream = new LiveAudioStream(null);
                mAudioStream.init(this.mConfig.getAudioSampleRate(), this.mConfig.getAudioBitrate());
                //设置开始时间，单位微秒
                mStartTime = System.nanoTime() / 1000;

                // Both streams get the same start time so their timestamps share one origin.
                this.mVideoStream.start(mStartTime);
                this.mAudioWriter = new AudioPacketWriter(this.mRecorderTask);
                this.mAudioStream.start(this.mAudioWriter, mStartTime);

                //开始推流
                this.mRecorderTask.start(null);
                this.isRecording = true;

                //启动日志统计
                startPushLogStores(outPutUrl);
            }else if(!this.isRecording) {
                // Reached only when not prepared; a second call during a push does nothing.
                throw new IllegalStateException("This method could be called after prepare()");
            }
        }
    }

    /**
     * Log statistics for the current push; startPushLogStores creates them and stopPushLogStores
     * stops them.
     */
    DataStatisticsModel mLogStatisticsModel;
    DataStatistics mLogDataStatistics;
    long videoFrameCount;
    long lastVideoFrameCount;

    /**
     * Each report computes frames sent since the previous one; for example, counts of 300 then 450
     * give an ofc of 150, with the URL path as sid.
     */
    private void startPushLogStores(final String url) {
        mLogStatisticsModel = new DataStatisticsModel(5000);
        mLogDataStatistics = new DataStatistics(5000L);
        mLogDataStatistics.setReportListener(new DataStatistics.ReportListener() {
            @Override
            public void onInfoReport() {
                if(DQLiveMediaRecorderExt.this.mRecorderTask != null) {
                    RecorderStatisticData mStatistics_data = DQLiveMediaRecorderExt.this.mRecorderTask.getStatisticData();
                    Uri uri = Uri.parse(url);

                    lastVideoFrameCount = videoFrameCount;
                    videoFrameCount = mStatistics_data.getVideoFrameCount();
                    Map<String, Object> data = new HashMap<>();
                    data.put("sid", uri.getPath());
                    data.put("ofc", videoFrameCount - lastVideoFrameCount);
                    data.put("dts", mStatistics_data.getLastKeyFrameDts());
                }
            }
        });
        mLogDataStatistics.start();
    }

    /**
     * Called from stopRecord, which runs only after startPushLogStores created the statistics.
     */
    private void stopPushLogStores() {
        mLogStatisticsModel = null;
        mLogDataStatistics.stop();
    }

    /**
     * While recording, the encoder stops before the camera changes and restarts on the new camera
     * with mirroring for its facing; the preview mirror bit is then recomputed as in prepare.
     */
    public int switchCamera() {
        synchronized (this) {
            if(this.mStatus == STATUS_PREPARED) {

                if (this.isRecording) {
                    //如果正在录制
                    this.mVideoStream.stopMediaCodec();
                }

                this.mCameraClient.nextCamera();
                if (this.isRecording) {
                    this.mVideoStream.setMirrored(this.mCameraClient.isFrontCamera());
                    this.mVideoStream.startMediaCodec(this.mCameraClient);
                }

                int displayMethod = this.mSurfaceController.getDisplayMethod();
                if (this.mCameraClient.isFrontCamera() && QuirksStorage.getBoolean(Quirk.FRONT_CAMERA_PREVIEW_DATA_MIRRORED)) {
                    this.mSurfaceController.setDisplayMethod(displayMethod | 0x80);
                } else if ((displayMethod & 0x80) != 0) {
                    this.mSurfaceController.setDisplayMethod(displayMethod ^ 0x80);
                }
            }

            return this.mCameraClient.getCameraID();
        }
    }

    /**
     * Stops the video and audio streams, ends the audio with EOS, stops the task and detaches its
     * feedback. The task is kept until the next startRecord or release disposes it.
     */
    public void stopRecord() {
        synchronized (this) {

            if(this.isRecording) {
                Log.d("DQLiveMediaRecorder", " ===== stop record ======");
                this.mVideoStream.stop();
                this.mVideoStream = null;
                this.mAudioStream.stop();
                this.mAudioStream = null;
                //写入EOS
                this.mAudioWriter.writeEOS();
                this.mAudioWriter = null;
                this.mRecorderTask.stop();
                this.mRecorderTask.setFeedbackListener(null);
                stopPushLogStores();

                this.isRecording = false;
            }else if (this.isRecording) {
                throw new IllegalStateException("This method could be called after prepare()");
            }

            // Reset even when no push was running.
            this.mConnectionStatus = STATUS_RELEASED;
        }
    }

    /**
     * Only while prepared and with flag bit 4 set; the point is read relative to the preview
     * surface controller.
     */
    public void focusing(float x, float y) {

        if(this.mStatus == STATUS_PREPARED
                && (this.mConfig.getRecordFlg() & 4) != 0) {

            this.mCameraClient.autoFocus(x, y, this.mSurfaceController);

        }
    }

    /**
     * The scale multiplies the current zoom ratio and is clamped to 1 through the configured
     * maximum; for example, a ratio of 2 and a scale of 1.5 give 3, or 2.5 when the maximum is
     * 2.5.
     */
    public void setZoom(float scale) {
        if(this.mStatus == STATUS_PREPARED) {
            scale *= this.mCameraClient.zoomRatio;
            this.mCameraClient.setZoom(MathUtil.clamp(scale, 1.0F, this.mConfig.getMaxZoomLevel()));
        }
    }

    /**
     * When the config rotation is 90 or 270 and the display is at 0 or 180, width and height are
     * swapped; for example, 720x1280 becomes 1280x720. The chosen size is also kept for the next
     * prepare.
     */
    public void setPreviewSize(int width, int height) {

        if(null != this.mSurfaceController && null != mContext) {

            switch (this.mConfig.getDisplayRotation()){
                case 90:
                case 270:
                    WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                    switch (wm.getDefaultDisplay().getRotation()){
                        case Surface.ROTATION_0:
                        case Surface.ROTATION_180:
                            mPreviewResolution.setWidth(height);
                            mPreviewResolution.setHeight(width);
                            this.mSurfaceController.setResolution(height, width);
                            break;
                        case Surface.ROTATION_90:
                        case Surface.ROTATION_270:
                            mPreviewResolution.setWidth(width);
                            mPreviewResolution.setHeight(height);
                            this.mSurfaceController.setResolution(width, height);
                            break;
                    }
                    break;
                default:
                    mPreviewResolution.setWidth(width);
                    mPreviewResolution.setHeight(height);
                    this.mSurfaceController.setResolution(width, height);
            }
        }
    }

    /**
     * Only while prepared; the config holds the flag controller set in prepare.
     */
    public void addFlag(int flag) {
        if(this.mStatus == STATUS_PREPARED) {
            this.mConfig.addFlag(flag);
        }
    }

    public void removeFlag(int flag) {
        if(this.mStatus == STATUS_PREPARED) {
            this.mConfig.removeFlag(flag);
        }
    }

    /**
     * Only from PREPARED: hides and detaches the preview surface, stops preview and returns to
     * INITIALIZED; a running push is not stopped here.
     */
    @Override
    public void reset() {
        synchronized (this) {

            if(this.mStatus == STATUS_PREPARED) {
                Log.d("DQLiveMediaRecorder", "====== reset =======");
                //停止预览
                if (this.mSurfaceController != null) {
                    this.mSurfaceController.setVisible(false);
                }

                if (this.mCameraClient != null) {
                    this.mCameraClient.removeSurface(mPreviewSurface);
                    this.mCameraClient.stopPreview();
                }

                mStatus = STATUS_INITIALIZED;
            }
        }
    }

    /**
     * Steps down in order: stop the push, reset the preview, then tear down the task, receiver and
     * camera. Camera callbacks are cleared before onDestroy so none arrive during teardown.
     */
    @Override
    public void release() {
        synchronized (this) {

            LiveEventBus.getInstance().unSpecifyDispatcher();

            if (mDataTrunkStatistics != null) {
                mDataTrunkStatistics.cancel();
            }

            if (this.isRecording) {
                this.stopRecord();
            }

            if (this.mStatus == STATUS_PREPARED) {
                reset();
            }

            if (this.mStatus == STATUS_INITIALIZED) {

                if (this.mRecorderTask != null) {
                    this.mRecorderTask.dispose();
                    this.mRecorderTask = null;
                }

                mContext.unregisterReceiver(mConnectionReceiver);
                this.mCameraClient.setCallback(null);
                this.mCameraClient.setOnErrorListener(null);
                this.mCameraClient.onDestroy();
                this.mCameraClient = null;
                mStatus = STATUS_RELEASED;
            }

            mReporter = null;
        }
    }

    @Override
    public void setOnRecordErrorListener(OnLiveRecordErrorListener recordErrorListener) {
        this.mRecordErrorListener = recordErrorListener;
    }

    @Override
    public void setOnRecordStatusListener(OnRecordStatusListener recordStatusListener) {
        this.mRecordStatusListener = recordStatusListener;
    }

    @Override
    public void setOnNetworkStatusListener(OnNetworkStatusListener onNetworkStatusListener) {
        this.mNetworkStatusListener = onNetworkStatusListener;
    }

    @Override
    public DQLiveRecordReporter getRecordReporter() {
        return this.mReporter;
    }

    @Override
    public void subscribeEvent(DQLiveEventSubscriber subscriber) {
        this.mDispatcher.subscribe(subscriber);
    }

    @Override
    public void unSubscribeEvent(int eventType) {
        this.mDispatcher.unSubscribe(eventType);
    }

    /**
     * Delay in ms is the current time minus the frame timestamp minus the start time; for example,
     * 12000 - 6800 - 5000 = 200 ms. The value is written into the task's own statistics object,
     * which is then returned.
     */
    private LiveStreamStatus getDQLiveLiveStreamStatus() {
        RecorderStatisticData statistic_data = this.mRecorderTask.getStatisticData();

        //计算视频延时
        long video_time_stamp = statistic_data.getTimeStamp();
        //第一帧时间戳作为时间起始点,单位毫秒
        long timeDelay = (System.nanoTime() / 1000000 - video_time_stamp) - (mStartTime / 1000);
        //视频延时单位ms
        statistic_data.setVideoDelay(timeDelay);

        return statistic_data;
    }

    /**
     * Only while prepared: stopRecord then startRecord to the stored URL, which disposes the old
     * task and builds a new one; both calls lock the instance.
     */
    private void reconnect() {
        Log.d("LiveRecord", "====== reconnect =====");

        if (mStatus == STATUS_PREPARED) {
            //从开始重连
            stopRecord();
            startRecord(mConfig.getOutputUrl());
        }
    }
}
