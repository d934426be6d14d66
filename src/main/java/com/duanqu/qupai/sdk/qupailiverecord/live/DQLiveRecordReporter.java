package com.duanqu.qupai.sdk.qupailiverecord.live;

/**
 * The recorder's statistics reporter, handed out by getRecordReporter.
 */
public interface DQLiveRecordReporter {
}
