package com.dranelix.android.analytics;

public final class BuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.dranelix.android.analytics";
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";

  public static final String VERSION_NAME = "1.0.0";
}
