package com.duanqu.qupai.logger.data.collect;

/**
 * Stand-in for the live SDK's logger switch (the SDK is not to be had).
 */
public class LoggerConstant {
    public static boolean DEBUG = false;
}
