/*
 * Gson model for a nearby staff reply. It reads the JSON key num_of_staffs into a String, which
 * stays null when the key is missing.
 */
package com.nio.pe.niopower.oneclickpower.service.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public final class NearByStaffResponse implements Serializable {

    @SerializedName("num_of_staffs")
    @Nullable
    private String numberOfStaff;

    @Nullable
    public final String getNumberOfStaff() {
        return this.numberOfStaff;
    }

    public final void setNumberOfStaff(@Nullable String numberOfStaff) {
        this.numberOfStaff = numberOfStaff;
    }
}
