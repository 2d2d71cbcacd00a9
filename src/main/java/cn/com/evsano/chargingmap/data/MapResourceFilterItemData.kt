/*
 * Models one filter option, with Gson reading JSON keys "desc" and "value" into tagName and tagId.
 */
package cn.com.evsano.chargingmap.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MapResourceFilterItemData(
    @SerializedName("desc")
    var tagName: String,
    @SerializedName("value")
    var tagId: String,
    @SerializedName("isRecord")
    var isRecord: Boolean = false,
    @SerializedName("isCustom")
    var isCustom: Boolean = false) : Serializable {
        var type:String = ""
        /**
         * The no-argument form leaves both strings empty and both flags false.
         */
        constructor() : this("", "")
}
