package com.nio.pe.lib.net;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.nio.pe.lib.net";
    public static final String BUILD_TYPE = "release";
}
