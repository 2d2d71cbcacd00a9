/*
 * Serializable filter config entry mapped by Gson: a code and its filter groups, both empty by
 * default.
 */
package cn.com.evsano.chargingmap.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MapresourceFilterViewData : Serializable {
    @SerializedName("code")
    var code: String = ""

    @SerializedName("filter")
    var filter: ArrayList<MapResourceFilterData> = ArrayList()
}
