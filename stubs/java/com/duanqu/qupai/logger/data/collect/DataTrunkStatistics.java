package com.duanqu.qupai.logger.data.collect;

/**
 * Stand-in for the live SDK's statistics uploader (not to be had): it uploads nothing.
 */
public class DataTrunkStatistics {

    public DataTrunkStatistics(int intervalMillis) {
    }

    public void start() {
    }

    public void cancel() {
    }
}
