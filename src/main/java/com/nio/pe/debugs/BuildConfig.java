package com.nio.pe.debugs;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.nio.pe.debugs";
  public static final String BUILD_TYPE = "release";
  public static final long BUILD_TIME = 1744867775730L;
}
