/*
 * Enumerates the two invoice title kinds. Gson maps each constant to and from the JSON string in
 * its @SerializedName, which matches the type field, while nameStr holds the label shown to users.
 */
package com.nio.pe.niopower.coremodel.invoice;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public enum InvoiceTitleType {
    // 个人
    @SerializedName("PERSONAL")
    PERSONAL("PERSONAL", "个人"),
    // 企业
    @SerializedName("BUSINESS")
    BUSINESS("BUSINESS", "企业单位");

    @NotNull
    private final String type;
    @NotNull
    private final String nameStr;

    InvoiceTitleType(String type, String nameStr) {
        this.type = type;
        this.nameStr = nameStr;
    }

    @NotNull
    public final String getNameStr() {
        return nameStr;
    }

    @NotNull
    public final String getType() {
        return type;
    }
}
