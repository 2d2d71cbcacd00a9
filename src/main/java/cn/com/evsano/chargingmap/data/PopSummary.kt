/*
 * Describes a popup that Gson reads from the JSON keys in @SerializedName: an enabled flag, a
 * title, one description or a list of lines, a refresh flag and two button labels. It is
 * Serializable, so it can be written whole with Java serialization.
 */
package cn.com.evsano.chargingmap.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PopSummary constructor(
    @SerializedName("enable") val enable: Boolean = true,
    @SerializedName("title") val title: String? = null,
    @SerializedName("desc") val desc: String? = null,
    @SerializedName("desc_array") val desc_array: List<String>? = null,
    @SerializedName("need_refresh") val need_refresh: Boolean? = null,
    @SerializedName("help_button_desc") val help_button_desc: String? = null,
    @SerializedName("custom_button_text") val customButtonText: String? = null,

    ) : Serializable {
}
