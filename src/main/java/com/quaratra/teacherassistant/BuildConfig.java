package com.quaratra.teacherassistant;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lingjing.viewworld";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "deviceBrand";
  public static final int VERSION_CODE = 208;
  public static final String VERSION_NAME = "2.0.8";
  public static final String CHANNEL_TYPE = "device";
}
