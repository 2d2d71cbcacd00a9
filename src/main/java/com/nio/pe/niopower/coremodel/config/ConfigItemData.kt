/*
 * One option inside a filter group, pairing a desc text with a value string, both empty by
 * default.
 */
package com.nio.pe.niopower.coremodel.config

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ConfigItemData(
    @SerializedName("desc")
    var desc: String = "",
    @SerializedName("value")
    var value: String = ""
) : Serializable
