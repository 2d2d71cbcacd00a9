/*
 * Takes one location fix from the Tencent location manager and turns it into the route planner's
 * start point. On a successful fix, the coordinates are written into the PoiSearchItemData shared
 * through the Ref, which then becomes the activity's selected start. The route header is then
 * refreshed with both endpoints, the location text and the city code.
 */
package com.nio.pe.niopower.chargingmap.routeplan

import android.util.Log
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSearchItemData
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import kotlin.jvm.internal.Ref

class CurrentPositionLocationListener(
    private val manager: TencentLocationManager,
    private val ref: Ref.ObjectRef<PoiSearchItemData>,
    private val activity: RoutePlanningActivity,
) : TencentLocationListener {
    override fun onLocationChanged(tencentLocation: TencentLocation?, code: Int, reason: String?) {
        // Unregisters first, so only one callback is handled per request, even when the fix fails.
        manager.removeUpdates(this)
        if (code == TencentLocation.ERROR_OK) {
            Log.v("this", "位置更新成功")
            if (tencentLocation != null) {
                Log.v("this", "位置更新成功拿到地址")
                val latLng = LatLng(tencentLocation.latitude, tencentLocation.longitude)
                // Coordinates are stored as strings on the object the caller also holds through
                // the Ref.
                ref.element.apply {
                    lat = latLng.latitude.toString()
                    lng = latLng.longitude.toString()
                }
                Log.v("this", "位置更新成功${ref.element.lat}${ref.element.lng}")
                activity.selectedStartPoi = ref.element
                activity.mBinding.routePlanningHeader?.setEndpoints(
                    activity.selectedStartPoi,
                    activity.selectedEndPoi
                )
                activity.mBinding.routePlanningHeader?.setLocationStr(activity.locationStr)
                activity.mBinding.routePlanningHeader?.setCityCode(activity.cityCode)
            }
        }
    }

    override fun onStatusUpdate(name: String?, status: Int, desc: String?) {
        Log.e("ddddd", "22222: $name")
    }
}
