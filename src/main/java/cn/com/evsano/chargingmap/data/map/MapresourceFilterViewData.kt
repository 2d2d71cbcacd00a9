/*
 * Top-level Gson result holding a code string and the filter groups, which start as an empty list.
 */
package cn.com.evsano.chargingmap.data.map

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 地图资源的搜索过滤类型
 */
class MapresourceFilterViewData : Serializable {
    @SerializedName("code")
    var code: String = ""

    @SerializedName("filter")
    var filter: ArrayList<MapResourceFilterData> = ArrayList()
}
