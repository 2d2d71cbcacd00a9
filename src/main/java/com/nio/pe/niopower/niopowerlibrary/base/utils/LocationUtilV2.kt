/*
 * Starts a new location request on each call and reports the first answer through a fresh
 * LiveData. The listener removes itself on its first callback, so the SDK delivers at most one
 * value per LiveData. That value is the parsed location on success, or null on error; a missing
 * context yields null at once.
 */
package com.nio.pe.niopower.niopowerlibrary.base.utils

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import kotlin.jvm.JvmStatic

object LocationUtilV2 {
    @JvmStatic
    fun getLocationLiveData(context: Context?): LiveData<CurrentLocation?> {
        val liveData = MutableLiveData<CurrentLocation?>()
        if (context == null) {
            // Set before returning, so an observer that attaches later still receives this null as
            // the latest value.
            liveData.value = null
            return liveData
        }
        val locationManager: TencentLocationManager? = TencentLocationManager.getInstance(context)
        locationManager?.setCoordinateType(1)
        val request = TencentLocationRequest.create().apply {
            setRequestLevel(3)
            setAllowDirection(true)
            setAllowGPS(true)
            setAllowCache(true)
        }
        val locationListener = object : TencentLocationListener {
            override fun onLocationChanged(
                location: TencentLocation?,
                error: Int,
                reason: String?
            ) {
                // Removing the listener on its first callback turns the continuous updates
                // requested below into a single reading.
                locationManager?.removeUpdates(this)
                if (error == TencentLocation.ERROR_OK) {
                    val currentLocation = CurrentLocation(
                        location?.let { "${it.longitude},${it.latitude}" },
                        location?.cityCode,
                        location?.let { LatLng(it.latitude, it.longitude) }
                    )
                    liveData.value = currentLocation
                } else {
                    liveData.value = null
                }
            }

            override fun onStatusUpdate(name: String?, status: Int, desc: String?) {
            }
        }
        locationManager?.requestLocationUpdates(request, locationListener, Looper.getMainLooper())
        return liveData
    }

    /**
     * location holds longitude then latitude joined by a comma, so 121.5 and 31.2 give
     * "121.5,31.2"; all three fields are null if the SDK reports ERROR_OK without a location
     * object.
     */
    data class CurrentLocation(
        val location: String?,
        val cityCode: String?,
        val latLng: LatLng?
    )
}
