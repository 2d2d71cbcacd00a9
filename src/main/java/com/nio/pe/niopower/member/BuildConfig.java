package com.nio.pe.niopower.member;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.nio.pe.niopower.member";
  public static final String BUILD_TYPE = "release";
}
