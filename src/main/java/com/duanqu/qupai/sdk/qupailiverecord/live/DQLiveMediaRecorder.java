/*
 * Declares the contract for a live recorder. Per its own notes, components are set up with init,
 * opened by prepare from a config map and an output Surface, used by startRecord and stopRecord,
 * and freed by release. Events go to subscribers, while status, errors and network state each go
 * to their own listener.
 */
package com.duanqu.qupai.sdk.qupailiverecord.live;

import android.content.Context;
import android.view.Surface;

import com.duanqu.qupai.sdk.qupailiverecord.event.DQLiveEventSubscriber;

import java.util.Map;

/**
 * 描述：定义核心录制功能方面的接口
 */
public interface DQLiveMediaRecorder {
    /**
     * 初始化配置录制所需的组件
     */
    public void init(Context appContext);

    public void focusing(float x, float y);

    /**
     * 设置相机预览尺寸
     */
    public void setPreviewSize(int width, int height);

    /**
     * 准备并打开录制所需的组件
     */
    public void prepare(Map<String, Object> cfgMap, Surface surface);

    public DQLiveRecordReporter getRecordReporter();

    public void startRecord(String lfvPath);

    public void stopRecord();

    public void addFlag(int flag);

    public void removeFlag(int flag);

    public int switchCamera();

    /**
     * 释放录制相关的所有组件
     */
    public void release();

    public void reset();

    /**
     * 订阅录制相关的事件
     */
    public void subscribeEvent(DQLiveEventSubscriber subscriber);

    /**
     * Takes an event type code rather than the subscriber instance that was passed to
     * subscribeEvent.
     */
    public void unSubscribeEvent(int eventType);

    public void setZoom(float factor);

    public void setOnRecordStatusListener(OnRecordStatusListener listener);

    public void setOnRecordErrorListener(OnLiveRecordErrorListener listener);

    public void setOnNetworkStatusListener(OnNetworkStatusListener listener);
}
