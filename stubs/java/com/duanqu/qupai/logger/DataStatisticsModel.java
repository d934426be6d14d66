package com.duanqu.qupai.logger;

/**
 * Stand-in for the live SDK's report model (not to be had).
 */
public class DataStatisticsModel {

    public DataStatisticsModel(int intervalMillis) {
    }
}
