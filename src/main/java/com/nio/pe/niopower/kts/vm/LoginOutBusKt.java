package com.nio.pe.niopower.kts.vm;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public final class LoginOutBusKt {

    /**
     * Process-wide and starts with no value, so observers hear nothing until the first value is
     * set.
     */
    @NotNull
    private static final MutableLiveData<Unit> loginOutBus = new MutableLiveData<>();

    @NotNull
    public static final MutableLiveData<Unit> getLoginOutBus() {
        return loginOutBus;
    }
}
