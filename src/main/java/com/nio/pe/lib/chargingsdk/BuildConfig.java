package com.nio.pe.lib.chargingsdk;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.nio.pe.lib.chargingsdk";
  public static final String BUILD_TYPE = "release";
}
