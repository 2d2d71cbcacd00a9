/*
 * Payment outcomes carrying string codes; toString returns the code, while Gson, with no
 * @SerializedName here, uses the constant name.
 */
package com.nio.pe.niopower.coremodel.payment;

import org.jetbrains.annotations.NotNull;

public enum PayResult {

    SUCCESS("1"),
    FAIL("2"),
    TIMEOUT("3");

    private final String result;

    private PayResult(String result) {
        this.result = result;
    }

    @NotNull
    public final String getResult() {
        return this.result;
    }

    @Override
    @NotNull
    public String toString() {
        return this.result;
    }

}
