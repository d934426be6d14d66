package com.rensafen.zhushou;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean LOG_DEBUG = false;
  public static final String APPLICATION_ID = "com.rensafen.zhushou";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  // Fields from build type: release
  public static final String AUTH_URL = " https://auth.service.example/api/";
  public static final String BaseUrl = "https://api.service.example/api/";
  public static final String FailSpareConversationId = "57626bb75bbb500063e61e07";
  public static final String LEANCLOUD_ID = "YOUR_LEANCLOUD_APP_ID";
  public static final String LEANCLOUD_KEY = "YOUR_LEANCLOUD_APP_KEY";
}
