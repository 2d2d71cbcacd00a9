package com.nio.lego.lib.core.utils;

import android.os.Build;

import org.jetbrains.annotations.NotNull;

/**
 * Each check compares SDK_INT against the platform API level: O=26, P=28, Q=29, R=30, S=31,
 * Tiramisu=33.
 */
public final class SdkVersionUtils {

    @NotNull
    public static final SdkVersionUtils INSTANCE = new SdkVersionUtils();

    private SdkVersionUtils() {
    }

    public final boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= 26;
    }

    public final boolean isAtLeastP() {
        return Build.VERSION.SDK_INT >= 28;
    }

    public final boolean isAtLeastQ() {
        return Build.VERSION.SDK_INT >= 29;
    }

    public final boolean isAtLeastR() {
        return Build.VERSION.SDK_INT >= 30;
    }

    public final boolean isAtLeastS() {
        return Build.VERSION.SDK_INT >= 31;
    }

    public final boolean isAtLeastTiramisu() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
