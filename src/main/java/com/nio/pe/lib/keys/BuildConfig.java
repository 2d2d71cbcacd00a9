package com.nio.pe.lib.keys;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.nio.pe.lib.keys";
  public static final String BUILD_TYPE = "release";
}
