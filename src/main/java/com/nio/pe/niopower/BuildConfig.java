package com.nio.pe.niopower;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.nio.pe.niopower";
  public static final String BUILD_TYPE = "release";
  public static final String apiKey = "YOUR_API_KEY";
  public static final String apiSecret = "YOUR_API_SECRET";
  public static final String BASE_URL = "https://api.example/";
  public static final int VERSION_CODE = 41600;
  public static final String VERSION_NAME = "4.16.0";
}
