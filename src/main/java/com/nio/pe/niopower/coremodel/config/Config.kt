/*
 * Pairs a code string with a list of filter groups; both start empty, so keys missing from the
 * JSON leave them empty.
 */
package com.nio.pe.niopower.coremodel.config

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class Config : Serializable {

    @SerializedName("code")
    var code: String? = ""
    @SerializedName("filter")
    var filter: List<ConfigItem> = ArrayList()
}
