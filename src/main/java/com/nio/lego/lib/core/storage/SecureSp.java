/*
 * Builds a storage object from a type name: dummy, MMKV or Android-backed, each bound to the
 * application from AppContext and, except the dummy, to the given group. getSsp is the shortcut
 * that never asks for multi-process access.
 */
package com.nio.lego.lib.core.storage;

import android.text.TextUtils;

import com.nio.lego.lib.core.AppContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SecureSp {
    @NotNull
    public static final SecureSp INSTANCE = new SecureSp();

    private SecureSp() {
    }

    @NotNull
    public static BaseSsp getSsp(@Nullable String type, @Nullable String group) {
        return getSspByType(type, group, false);
    }

    @NotNull
    public static BaseSsp getSspByType(@Nullable String type, @Nullable String group, boolean multiProcess) {
        // A null or empty type falls back to ANDROID_SSP.
        if (TextUtils.isEmpty(type)) {
            type = SspType.ANDROID_SSP;
        }
        if (type != null) {
            switch (type) {
                case SspType.DUMMY_SSP:
                    return new DummySsp(AppContext.getApp());
                case SspType.MMKV_SSP:
                    // Passes 2 when multiProcess is true and 1 otherwise, so calls through getSsp
                    // always get 1.
                    return new MmkvSsp(AppContext.getApp(), group, multiProcess ? 2 : 1);
                case SspType.ANDROID_SSP:
                    return new AndroidSsp(AppContext.getApp(), group);
            }
        }
        // Any unrecognised type string also yields an AndroidSsp.
        return new AndroidSsp(AppContext.getApp(), group);
    }
}
