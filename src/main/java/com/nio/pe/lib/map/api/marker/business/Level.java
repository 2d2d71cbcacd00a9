/*
 * Three levels that Gson reads and writes as "high", "general" and "low". The constructor argument
 * is not stored, so only the @SerializedName annotations give the JSON names.
 */
package com.nio.pe.lib.map.api.marker.business;

import com.google.gson.annotations.SerializedName;

public enum Level {
    @SerializedName("high")
    HIGH("high"),
    @SerializedName("general")
    GENERAL("general"),
    @SerializedName("low")
    LOW("low");

    Level(String level) {
    }
}
