package com.nio.pe.niopower.opensourcelibrary;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.nio.pe.niopower.opensourcelibrary";
  public static final String BUILD_TYPE = "release";
}
