/*
 * Mutable holder that collects five optional string ids through setters and turns them into a
 * V2gChargingParams with build(). Each call to build reads the current values, so one holder can
 * produce several objects, and any id that was never set is passed on as null.
 */
package com.nio.pe.lib.common.data;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 充电参数构建
 */
public final class V2gChargingParamsBuild {

    @Nullable
    private String order_id;
    @Nullable
    private String group_id;
    @Nullable
    private String resource_id;
    @Nullable
    private String connector_id;
    @Nullable
    private String vehicle_id;

    @Nullable
    public final String getOrder_id() {
        return this.order_id;
    }

    public final void setOrder_id(@Nullable String order_id) {
        this.order_id = order_id;
    }

    @Nullable
    public final String getGroup_id() {
        return this.group_id;
    }

    public final void setGroup_id(@Nullable String group_id) {
        this.group_id = group_id;
    }

    @Nullable
    public final String getResource_id() {
        return this.resource_id;
    }

    public final void setResource_id(@Nullable String resource_id) {
        this.resource_id = resource_id;
    }

    @Nullable
    public final String getConnector_id() {
        return this.connector_id;
    }

    public final void setConnector_id(@Nullable String connector_id) {
        this.connector_id = connector_id;
    }

    @Nullable
    public final String getVehicle_id() {
        return this.vehicle_id;
    }

    public final void setVehicle_id(@Nullable String vehicle_id) {
        this.vehicle_id = vehicle_id;
    }

    @NotNull
    public final V2gChargingParams build() {
        // The constructor takes its arguments by position: order, group, resource, connector,
        // vehicle. Reordering them here would put the ids into the wrong slots.
        return new V2gChargingParams(this.order_id, this.group_id, this.resource_id, this.connector_id, this.vehicle_id);
    }
}
