/*
 * Sends location quality events under one tracker event name: invalid coordinates, the first
 * location request, and the first location error together with the most recently recorded location
 * status. The request and error reports each fire at most once per process, because their flags
 * are never reset. setLastLocation must be called before an error for that status to be filled in.
 */
package com.nio.pe.niopower.qos

import com.nio.pe.lib.base.context.PeContext
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import timber.log.Timber

object LocationQos {
    private val TAG = "LocationQos"

    private var requestReported = false
    private var errorReported = false
    private var lastSource: String? = null
    private var lastCode = 0
    private var lastDetail: String? = null

    fun reportInvalidLatLng(lng: LatLng?): Boolean {
        // Because run is inline, the return inside this block exits reportInvalidLatLng, so the
        // lines after the block only run when lng is null.
        val invalid = lng?.run {
            // Zero in either axis counts as invalid, as does any longitude outside ±180 or
            // latitude outside ±90; for example, (116.4, 0.0) is reported.
            val isInvalid = longitude == 0.0 || latitude == 0.0 || longitude < -180 || longitude > 180 || latitude < -90 || latitude > 90
            if (isInvalid) {
                val params = HashMap<String, String>().apply {
                    put("qos_loc_err_code", "LatLngInvalid")
                    put("qos_loc_status", "${longitude},${latitude}")
                }
                TrackerEvent.sendEvent(PeContext.getAppContext(), "qos_location_recall", params)
            }

            return isInvalid
        } ?: true
        if (invalid) {
            val params = HashMap<String, String>().apply {
                put("qos_loc_err_code", "LatLngInvalid")
                // Only reached for a null lng, so the status is recorded as "null,null".
                put("qos_loc_status", "${lng?.longitude},${lng?.latitude}")
            }
            TrackerEvent.sendEvent(PeContext.getAppContext(), "qos_location_recall", params)
        }

        return invalid
    }

    fun reportRequestLocation() {
        if (!requestReported) {
            requestReported = true
            Timber.tag(TAG).d("onRequestLocation")
            val params = HashMap<String, String>()
            TrackerEvent.sendEvent(PeContext.getAppContext(), "qos_location_recall", params)
        }
    }

    fun reportLocationError(code: Int, reason: String) {
        if (!errorReported) {
            errorReported = true
            // If setLastLocation was never called, this reads "null,0,null".
            val status = "$lastSource,$lastCode,$lastDetail"
            Timber.tag(TAG).d("$code,$reason,$status")
            val params = HashMap<String, String>().apply {
                put("qos_loc_err_code", "" + code)
                put("qos_loc_err_reason", reason)
                put("qos_loc_status", status)
            }
            TrackerEvent.sendEvent(PeContext.getAppContext(), "qos_location_recall", params)
        }
    }

    fun setLastLocation(source: String?, code: Int, detail: String?) {
        lastSource = source
        lastCode = code
        lastDetail = detail
    }
}
