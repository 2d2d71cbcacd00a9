package com.nio.pe.niopower.community;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.nio.pe.niopower.community";
  public static final String BUILD_TYPE = "release";
}
