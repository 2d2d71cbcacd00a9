/*
 * Charging work states, each holding the same lowercase text in its @SerializedName and its status
 * field. Gson therefore reads a JSON value such as "except_end" as the matching constant, and
 * getStatus returns exactly that text. Callers building requests or comparing raw strings should
 * use getStatus rather than name(), which is uppercase.
 */
package com.nio.pe.lib.charging.data;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public enum ChargingWorkState {
    @SerializedName("started")
    STARTED("started"),
    @SerializedName("charging")
    CHARGING("charging"),
    @SerializedName("canceled")
    CANCELED("canceled"),
    @SerializedName("waitting")
    WAITTING("waitting"),
    @SerializedName("stopped")
    STOPPED("stopped"),
    @SerializedName("end")
    END("end"),
    @SerializedName("except_end")
    EXCEPT_END("except_end"),
    @SerializedName("finished")
    FINISHED("finished");

    @NotNull
    private final String status;

    ChargingWorkState(String status) {
        this.status = status;
    }

    @NotNull
    public final String getStatus() {
        return this.status;
    }

}
