package com.duanqu.qupai.logger;

/**
 * Stand-in for the live SDK's periodic push report (not to be had): it never reports.
 */
public class DataStatistics {

    public interface ReportListener {
        void onInfoReport();
    }

    public DataStatistics(long intervalMillis) {
    }

    public void setReportListener(ReportListener listener) {
    }

    public void start() {
    }

    public void stop() {
    }
}
