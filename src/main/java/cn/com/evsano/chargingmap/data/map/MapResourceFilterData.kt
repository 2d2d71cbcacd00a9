/*
 * Gson-mapped filter group: a type key, a display name read from desc, and its options, which
 * start as an empty list.
 */
package cn.com.evsano.chargingmap.data.map

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 地图资源的搜索过滤类型
 */
class MapResourceFilterData : Serializable {
    @SerializedName("option")
    var filterOptions: ArrayList<MapResourceFilterItemData> = ArrayList()

    @SerializedName("type")
    var type: String = ""

    @SerializedName("desc")
    var filterName: String = ""
}
