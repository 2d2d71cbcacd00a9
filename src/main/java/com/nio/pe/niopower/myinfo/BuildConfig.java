package com.nio.pe.niopower.myinfo;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.nio.pe.niopower.myinfo";
  public static final String BUILD_TYPE = "release";
  public static final boolean IS_LIBRARY = false;
}
