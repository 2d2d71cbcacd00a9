package com.nio.pe.niopower.commonbusiness;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.nio.pe.niopower.commonbusiness";
  public static final String BUILD_TYPE = "release";
}
