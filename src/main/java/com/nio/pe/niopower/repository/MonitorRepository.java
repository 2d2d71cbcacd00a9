/*
 * Forwards scan and stop-charging reports, with code, vendor and coordinates, to a MonitorApi
 * created once per instance from the shared NioPowerNetwork.
 */
package com.nio.pe.niopower.repository;

import com.nio.pe.niopower.api.MonitorApi;
import com.nio.pe.niopower.coremodel.network.NioPowerNetwork;

import org.jetbrains.annotations.Nullable;

public final class MonitorRepository {

    private MonitorApi monitorApi;

    public MonitorRepository() {
        monitorApi = NioPowerNetwork.getInstance().create(MonitorApi.class);
    }

    public final void scan(@Nullable String code, @Nullable String vendor, @Nullable String latitude,
            @Nullable String longitude) {
        // Arguments pass through unchanged, nulls included; no check is made here.
        monitorApi.monitorScan(code, vendor, latitude, longitude);
    }

    public final void stopCharging(@Nullable String code, @Nullable String vendor, @Nullable String latitude,
            @Nullable String longitude, @Nullable String type) {
        monitorApi.monitorStopCharging(code, vendor, latitude, longitude, type);
    }
}
