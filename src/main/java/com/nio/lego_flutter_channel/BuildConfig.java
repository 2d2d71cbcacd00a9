package com.nio.lego_flutter_channel;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.nio.lego_flutter_channel";
  public static final String BUILD_TYPE = "release";
}
