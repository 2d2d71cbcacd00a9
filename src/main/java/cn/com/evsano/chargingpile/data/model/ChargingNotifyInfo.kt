/*
 * Wraps the semicolon-joined image list read from the JSON key image_list.
 */
package cn.com.evsano.chargingpile.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ChargingNotifyInfo(
        @SerializedName("image_list")
        var imageList: String) : Serializable {
    /**
     * This is computed on each read, so an empty string gives null and "a;b" gives [a, b].
     */
    val urls: List<String>?
        get() = if (imageList.isEmpty()) null else imageList.split(";")
}
