/*
 * Reports whether Build.VERSION.SDK_INT is at or above a given Android release, from O through
 * TIRAMISU. Each method compares against the matching Build.VERSION_CODES constant and returns
 * true on that release and every later one. Callers go through INSTANCE because the constructor is
 * private.
 */
package com.nio.lego.lib.core.utils;

import android.os.Build;

import org.jetbrains.annotations.NotNull;

public final class SdkVersionUtils {

    @NotNull
    public static final SdkVersionUtils INSTANCE = new SdkVersionUtils();

    private SdkVersionUtils() {
    }

    public final boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public final boolean isAtLeastP() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    public final boolean isAtLeastQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public final boolean isAtLeastR() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public final boolean isAtLeastS() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    public final boolean isAtLeastTiramisu() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }
}
