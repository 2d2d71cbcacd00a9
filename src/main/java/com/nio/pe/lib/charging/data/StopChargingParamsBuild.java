/*
 * Mutable collector for the spot and order ids needed to stop charging. build makes a new
 * StopChargingParams from the current values, and either id may still be null.
 */
package com.nio.pe.lib.charging.data;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StopChargingParamsBuild {

    @Nullable
    private String orderId;

    @Nullable
    private String spotId;

    @NotNull
    public final StopChargingParams build() {
        // Spot id comes first and order id second, matching the StopChargingParams constructor's
        // positions.
        return new StopChargingParams(spotId, orderId);
    }

    @Nullable
    public final String getOrderId() {
        return orderId;
    }

    @Nullable
    public final String getSpotId() {
        return spotId;
    }

    public final void setOrderId(@Nullable String orderId) {
        this.orderId = orderId;
    }

    public final void setSpotId(@Nullable String spotId) {
        this.spotId = spotId;
    }
}
