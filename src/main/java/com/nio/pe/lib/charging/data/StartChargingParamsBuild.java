/*
 * Mutable collector for start-charging fields that build turns into a StartChargingParams. Every
 * field is nullable and stays null until its setter is called. build can be called repeatedly;
 * each call creates a new object from the current values, so later setter calls do not change
 * objects already built.
 */
package com.nio.pe.lib.charging.data;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StartChargingParamsBuild {

    @Nullable
    private String connectorId;

    @Nullable
    private Boolean hasPrepay;

    /**
     * Its accessors keep the m prefix, as getMPlateNumber and setMPlateNumber.
     */
    @Nullable
    private String mPlateNumber;

    @Nullable
    private Boolean parkingFeeDeductAvailable;

    @Nullable
    private String parkingFeeDeductType;

    @Nullable
    private String spotId;

    @Nullable
    private String vehicleId;

    @NotNull
    public final StartChargingParams build() {
        // Arguments are passed by position in the order spot, connector, vehicle, plate number,
        // prepay, parking-fee availability, deduction type, which differs from the field order.
        // Since five are Strings, a swapped constructor parameter would still compile.
        return new StartChargingParams(spotId, connectorId, vehicleId, mPlateNumber, hasPrepay, parkingFeeDeductAvailable, parkingFeeDeductType);
    }

    @Nullable
    public final String getConnectorId() {
        return connectorId;
    }

    @Nullable
    public final Boolean getHasPrepay() {
        return hasPrepay;
    }

    @Nullable
    public final String getMPlateNumber() {
        return mPlateNumber;
    }

    @Nullable
    public final Boolean getParkingFeeDeductAvailable() {
        return parkingFeeDeductAvailable;
    }

    @Nullable
    public final String getParkingFeeDeductType() {
        return parkingFeeDeductType;
    }

    @Nullable
    public final String getSpotId() {
        return spotId;
    }

    @Nullable
    public final String getVehicleId() {
        return vehicleId;
    }

    public final void setConnectorId(@Nullable String connectorId) {
        this.connectorId = connectorId;
    }

    public final void setHasPrepay(@Nullable Boolean hasPrepay) {
        this.hasPrepay = hasPrepay;
    }

    public final void setMPlateNumber(@Nullable String mPlateNumber) {
        this.mPlateNumber = mPlateNumber;
    }

    public final void setParkingFeeDeductAvailable(@Nullable Boolean parkingFeeDeductAvailable) {
        this.parkingFeeDeductAvailable = parkingFeeDeductAvailable;
    }

    public final void setParkingFeeDeductType(@Nullable String parkingFeeDeductType) {
        this.parkingFeeDeductType = parkingFeeDeductType;
    }

    public final void setSpotId(@Nullable String spotId) {
        this.spotId = spotId;
    }

    public final void setVehicleId(@Nullable String vehicleId) {
        this.vehicleId = vehicleId;
    }

}
