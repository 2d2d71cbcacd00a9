/*
 * Shared media kind: "0" is an image and "1" is a video, both as the JSON value and as getType's
 * result.
 */
package com.nio.pe.niopower.coremodel.community;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public enum ShareMediaType {

    @SerializedName("0")
    SHAREIMAGE("0"),

    @SerializedName("1")
    SHAREVIDEO("1");

    @NotNull
    private final String type;

    private ShareMediaType(String type) {
        this.type = type;
    }

    @NotNull
    public final String getType() {
        return this.type;
    }

    public final boolean isVideo() {
        return (this == SHAREVIDEO);
    }
}
