package com.nio.android.niopowerapp.cn.chargingmap.service;

import org.jetbrains.annotations.NotNull;

public final class ChargingMapServiceKt {
    @NotNull
    public static final ChargingMapApi getChargingMapApi() {
        // Reads the api from ChargingMapService.Companion.getInstance() on every call instead
        // of keeping its own reference.
        return ChargingMapService.Companion.getInstance().getApi();
    }
}
