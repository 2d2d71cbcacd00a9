/*
 * Gson-mapped, Serializable response holding the nearby staff count, read as a string from the
 * "num_of_staffs" JSON field; @Keep stops code shrinking from removing it.
 */
package com.nio.pe.niopower.service.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Nearby staff response
 */
@Keep
public class NearByStaffResponse implements Serializable {
    @SerializedName("num_of_staffs")
    private String numberOfStaff;

    public String getNumberOfStaff() {
        return this.numberOfStaff;
    }

    public void setNumberOfStaff(String numberOfStaff) {
        this.numberOfStaff = numberOfStaff;
    }
}
