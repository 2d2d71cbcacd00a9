/*
 * Models one saved route as Gson reads it from a route collection list: when it was saved, its
 * start and end names, coordinates and POI details, the route id and length, and its waypoints
 * with their resource order. It implements IDataAdapter so a list adapter can choose its layout
 * through getViewType. It is also Serializable, so the waypoint types in its lists must be
 * serializable as well for Java serialization to succeed.
 */
package cn.com.evsano.chargingmap.data

import cn.com.evsano.chargingpile.data.model.RouteBook
import com.google.gson.annotations.SerializedName
import com.nio.pe.niopower.niopowerlibrary.base.adapter.IDataAdapter
import java.io.Serializable

class RouteCollectionItemData : IDataAdapter, Serializable {

    /**
     * Every item returns the fixed view type 911, so other item kinds in the same adapter need
     * other numbers.
     */
    override fun getViewType(): Int {
        return 911
    }

    //收藏时间
    @SerializedName("collect_time")
    var collectTime: Long = 0L

    @SerializedName("online_state")
    var onlineState: Int = 0

    @SerializedName("range_strategy")
    var rangeStrategy: String = ""

    //起点地址名
    @SerializedName("start_address")
    var startAddress: String = ""

    //终点地址名
    @SerializedName("end_address")
    var endAddress: String = ""

    //路线ID
    @SerializedName("road_book_id")
    var roadBookId: String = ""

    //起点坐标
    @SerializedName("orig")
    var orig: String = ""

    //终点坐标
    @SerializedName("dest")
    var dest: String = ""

    //起点位置详细信息(POI点信息)
    @SerializedName("orig_poi")
    var origPoi: String = ""

    //终点位置详细信息(POI点信息)
    @SerializedName("dest_poi")
    var destPoi: String = ""

    //行程里程
    @SerializedName("road_length")
    var roadLength: String = ""

    //途经点
    @SerializedName("waypoints")
    var wayPoints: ArrayList<RouteBook.WayPoint> = ArrayList()

    //途经点资源序列
    @SerializedName("waypoint_resource_seq")
    var waypointResourceSeq: ArrayList<WayPointResourceSequenceInfo> = ArrayList()

}
