package cn.com.evsano.map.android.clustering

import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker

/**
 * An item that can be clustered on the map: its position, what it shows, and the icon it draws.
 */
interface ClusterItem {
    var position: LatLng
    val id: String?
    val title: String?
    val snippet: String?

    /** The count a cluster of this item adds up. */
    val number: Int

    /** True for an item that stands for several merged resources. */
    val isMerged: Boolean

    fun isNotResourceOperator(): Boolean

    /** Gives the marker on the map this item's icon for the map's current zoom. */
    fun updateMarker(marker: Marker?, tencentMap: TencentMap?)

    /** The icon for the map's current zoom. */
    fun getDescriptorForMap(tencentMap: TencentMap?): BitmapDescriptor

    fun buildDescriptor(): BitmapDescriptor
}
