/*
 * Three recommendation levels; each constant's SerializedName equals its level string, so Gson
 * reads "high", "general" or "low" and getLevel returns that same text.
 */
package com.nio.pe.niopower.coremodel.chargingmap;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public enum RecommendationLevel {
    @SerializedName(value = "high")
    HIGH("high"),
    @SerializedName(value = "general")
    GENERAL("general"),
    @SerializedName(value = "low")
    LOW("low");

    @Nullable
    private final String level;

    RecommendationLevel(String level) {
        this.level = level;
    }

    @Nullable
    public final String getLevel() {
        return this.level;
    }
}
