/*
 * Serializable filter group read by Gson: its label, selection mode (default "multi"), type and
 * list of options.
 */
package cn.com.evsano.chargingmap.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MapResourceFilterData : Serializable {
    @SerializedName("desc")
    var filterName = ""

    @SerializedName("operation")
    var operation = "multi"

    @SerializedName("type")
    var type = ""

    @SerializedName("option")
    var filterOptions: ArrayList<MapResourceFilterItemData> = arrayListOf()


}
