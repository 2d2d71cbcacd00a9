/*
 * Enumerates invoice delivery forms for Gson. Each constant is read from and written as the JSON
 * string in its @SerializedName, and getType returns that same string.
 */
package com.nio.pe.niopower.coremodel.invoice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public enum InvoiceType implements Serializable {
    @SerializedName("ELECTRONIC") ELECTRONIC("ELECTRONIC"),
    @SerializedName("PAPER") PAPER("PAPER"),
    @SerializedName("UNKNOWN") UNKNOWN("UNKNOWN");

    @NotNull
    private final String type;

    InvoiceType(String type) {
        this.type = type;
    }

    @NotNull
    public final String getType() {
        return type;
    }
}
