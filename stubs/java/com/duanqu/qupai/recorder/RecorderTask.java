package com.duanqu.qupai.recorder;

/**
 * Stand-in for the live SDK's streaming client (not to be had): it holds the statistics object it
 * is handed and sends nothing.
 */
public class RecorderTask {

    public interface OnFeedbackListener {
        void OnNetworkBandwidth(RecorderTask task, int status);

        void OnStatusChange(RecorderTask task, int status);

        void onLoggerOut(RecorderTask task, String message);
    }

    private RecorderStatisticData mStatisticData = new RecorderStatisticData();

    public void setStatisticData(RecorderStatisticData statisticData) {
        mStatisticData = statisticData;
    }

    public RecorderStatisticData getStatisticData() {
        return mStatisticData;
    }

    public void setOutPut(String url, String format) {
    }

    public void setMetaData(String key, String value) {
    }

    public void setThreshhold(int low, int high, int max) {
    }

    public void setFeedbackListener(OnFeedbackListener listener) {
    }

    public void start(Runnable onStarted) {
    }

    public void stop() {
    }

    public void dispose() {
    }
}
