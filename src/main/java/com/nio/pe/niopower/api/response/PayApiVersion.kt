/*
 * Gson fills both fields by matching each incoming version string against an enum constant's
 * @SerializedName tag.
 */
package com.nio.pe.niopower.api.response

import com.google.gson.annotations.SerializedName

data class PayApiVersion(
    @SerializedName("version")
    var version: Version,
    @SerializedName("pay_version")
    val nioPayVersion: NIOPayVersion
) {
    enum class Version (val version: String) {
        @SerializedName("v1")
        V1("v1"),
        @SerializedName("v2")
        V2("v2"),
        @SerializedName("v3")
        V3("v3");
        /**
         * Returns the wire string, so V3 prints as "v3" rather than "V3".
         */
        override fun toString(): String {
            return version
        }
    }
    /**
     * These constants use dotted strings, so NIOPayVersion.V2 reads and prints as "2.0", not "v2".
     */
    enum class NIOPayVersion (val version: String) {
        @SerializedName("1.0")
        V1("1.0"),
        @SerializedName("2.0")
        V2("2.0");
        override fun toString(): String {
            return version
        }
    }
}
