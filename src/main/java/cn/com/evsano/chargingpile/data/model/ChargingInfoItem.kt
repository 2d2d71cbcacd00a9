/*
 * Describes one charging-info display item with nullable texts, a code, an icon flag and an
 * optional nested icon description, each bound to its JSON key by Gson annotations.
 */
package cn.com.evsano.chargingpile.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Both this class and IconDesc implement Serializable, so the nested icon_desc can be serialized
 * along with its item.
 */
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
        var icon_desc: IconDesc?) : Serializable {
    /**
     * Holds the title, content, sub title and button label for an item's icon, every one of them
     * nullable.
     */
    data class IconDesc(
            @SerializedName("title")
            var title: String?,
            @SerializedName("content")
            var content: String?,
            @SerializedName("button_desc")
            var button_desc: String?,
            @SerializedName("sub_title")
            var sub_title: String?) : Serializable

}
