package com.nio.pe.pe_flutter_portal;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.nio.pe.pe_flutter_portal";
  public static final String BUILD_TYPE = "release";
}
