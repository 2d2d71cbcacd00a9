/*
 * Describes one filter group: its type, a name read from the JSON key "desc", and its options read
 * from the JSON key "option".
 */
package com.nio.pe.niopower.coremodel.config

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

data class ConfigItem(
    @SerializedName("option")
    var filterOptions: ArrayList<ConfigItemData> = arrayListOf(),
    @SerializedName("type")
    var type: String = "",
    @SerializedName("desc")
    var filterName: String = ""
) : Serializable {

}
