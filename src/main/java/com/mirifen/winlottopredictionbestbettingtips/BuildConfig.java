package com.mirifen.winlottopredictionbestbettingtips;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.mirifen.winlottopredictionbestbettingtips";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 3009;
  public static final String VERSION_NAME = "3.9";
}
