/*
 * Gson-mapped, serializable record linking a resource id to a leg index and a remark.
 */
package cn.com.evsano.chargingmap.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 途经点前后关系
 */
class WayPointResourceSequenceInfo : Serializable {

    @SerializedName("resource_id")
    var resourceId: String = ""

    /**
     * A value of -1 remains when no leg index is set.
     */
    @SerializedName("leg_index")
    var legIndex: Int = -1

    @SerializedName("remark")
    var remark: String = ""
}
