/*
 * Gson-mapped check response carrying the list of H5 packages.
 */
package com.nio.lego.lib.web.offline.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class CheckBean {

    /**
     * Gson fills this from whichever of h5PackageList, H5PackageList or h5Packages appears; it
     * stays null if none does.
     */
    @SerializedName(alternate = {"H5PackageList", "h5Packages"}, value = "h5PackageList")
    @Nullable
    private List<PackageBean> h5PackageList;

    @Nullable
    public final List<PackageBean> getH5PackageList() {
        return this.h5PackageList;
    }
}
