/*
 * Pairs a link string with its name, both declared non-null and given no defaults.
 */
package com.nio.pe.niopower.coremodel.config

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ConfigLinkH5(
    @SerializedName("link")
    var link: String,
    @SerializedName("name")
    var name: String
) : Serializable {}
