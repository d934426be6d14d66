package com.duanqu.qupai.logger.data.collect;

/**
 * Stand-in for the live SDK's statistics collector (not to be had): it collects nothing.
 */
public class DataCollectTrunk {
    private static final DataCollectTrunk INSTANCE = new DataCollectTrunk();

    public static DataCollectTrunk getInstance() {
        return INSTANCE;
    }

    public void reset() {
    }
}
