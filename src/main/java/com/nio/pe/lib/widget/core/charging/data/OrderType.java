/*
 * Order kind read by Gson from the JSON strings "discharge" and "charge", with two identity
 * checks.
 */
package com.nio.pe.lib.widget.core.charging.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public enum OrderType {
    @SerializedName("discharge") DISCHARGING,
    @SerializedName("charge") CHARGING;

    public final boolean isChargingOrder() {
        return this == CHARGING;
    }

    public final boolean isDisChargingOrder() {
        return this == DISCHARGING;
    }
}
