package com.nio.pe.lib.map.tencent;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.nio.pe.lib.map.tencent";
  public static final String BUILD_TYPE = "release";
}
