package com.duanqu.qupai.sdk.qupailiverecord.live;

/**
 * The reporter that a recorder outside debug mode hands out.
 */
class DQLiveRecordReporterImpl implements DQLiveRecordReporter {
}
