/*
 * Business types with the wire codes "1" and "2"; @SerializedName makes Gson use these codes, and
 * toString returns the same code.
 */
package com.nio.pe.niopower.coremodel.oneclickpower;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public enum BusinessType {

    @SerializedName("1")
    SCAN_CHARGING("1"),

    @SerializedName("2")
    ONECLICKPOWER("2");


    private final String type;

    private BusinessType(String type) {
        this.type = type;
    }

    @NotNull
    public final String getType() {
        return this.type;
    }

    @Override
    @NotNull
    public String toString() {
        return this.type;
    }

}
