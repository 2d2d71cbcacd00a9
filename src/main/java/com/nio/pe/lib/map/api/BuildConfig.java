package com.nio.pe.lib.map.api;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.nio.pe.lib.map.api";
  public static final String BUILD_TYPE = "release";
}
