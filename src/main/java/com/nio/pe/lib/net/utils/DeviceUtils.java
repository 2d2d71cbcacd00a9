/*
 * Holds two native static methods; the static block's vmppro.init calls run on first class load,
 * before either method can be used.
 */
package com.nio.pe.lib.net.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import shellsuperv.vmppro;

public final class DeviceUtils {
    private static volatile String cachedDeviceId;

    static {
        vmppro.init(583);
        vmppro.init(582);
    }

    @SuppressLint("MissingPermission")
    public static native String a(Context context);
    public static native String b();
}
