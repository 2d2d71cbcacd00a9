/*
 * Maps one charging information entry from JSON through Gson: title and subtitle, value and
 * sub-value, a unit and a code, a need_icon flag, and an optional nested icon description. Each
 * property is bound to a snake_case key through SerializedName, and every field is nullable, so a
 * key missing from the payload leaves its property null.
 */
package com.nio.pe.lib.widget.core.charging.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ChargingInfoItem(
    @SerializedName("title")
    var title: String?,
    @SerializedName("sub_title")
    var sub_title: String?,
    @SerializedName("value")
    var value: String?,
    @SerializedName("sub_value")
    var sub_value: String?,
    @SerializedName("unit")
    var unit: String?,
    @SerializedName("code")
    var code: String?,
    @SerializedName("need_icon")
    var need_icon: Boolean?,
    @SerializedName("icon_desc")
    var icon_desc: IconDesc?
) : Serializable {
    /**
     * Texts for the icon's description; it is Serializable as well, so Java serialization of the
     * outer item can also write this field.
     */
    data class IconDesc(
        @SerializedName("title")
        var title: String?,
        @SerializedName("content")
        var content: String?,
        @SerializedName("button_desc")
        var button_desc: String?,
        @SerializedName("sub_title")
        var sub_title: String?
    ) : Serializable
}
