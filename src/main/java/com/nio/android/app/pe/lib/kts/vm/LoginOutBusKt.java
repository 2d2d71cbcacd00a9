/*
 * Holds one process-wide MutableLiveData of Unit, created when the class loads, which any caller
 * reaches through getBus to observe or post.
 */
package com.nio.android.app.pe.lib.kts.vm;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public final class LoginOutBusKt {
    @NotNull
    private static final MutableLiveData<Unit> bus;

    @NotNull
    public static final MutableLiveData<Unit> getBus() {
        return bus;
    }

    static {
        bus = new MutableLiveData<>();
    }
}
