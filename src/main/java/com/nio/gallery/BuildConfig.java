package com.nio.gallery;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.nio.gallery";
  public static final String BUILD_TYPE = "release";
}
