package com.zenrovo.jd;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.zenrovo.jd";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 22;
  public static final String VERSION_NAME = "v2.5.3";
  public static final String API_HOST = "https://203.0.113.10/api";
  public static final String BUGLY_APPID = "YOUR_BUGLY_APP_ID";
  public static final boolean BUGLY_IS_DEBUG = false;
}
