/*
 * Sets map style 3 on a Tencent map and records in private shared preferences that this has
 * happened once. The flag is read when the object is first used. While it is false, a map-loaded
 * callback applies the style and then sets the flag in memory and on disk.
 */
package com.nio.pe.lib.map.tencent

import android.content.Context
import com.nio.pe.lib.base.context.PeContext
import com.tencent.tencentmap.mapsdk.maps.TencentMap

object PeTencentMapUtils {

    private const val prefsName = "PeTencentMapUtils"

    private const val styleDownloadKey = "isStyleDownload5220"

    private var styleDownloaded: Boolean? = PeContext.getAppContext().getSharedPreferences(prefsName,
        Context.MODE_PRIVATE).getBoolean(styleDownloadKey, false)

    fun applyMapStyle(map: TencentMap?) {
        if (map == null) {
            return
        }
        if (styleDownloaded == true) {
            map.setMapStyle(3)
        } else {
            map.addOnMapLoadedCallback(object : TencentMap.OnMapLoadedCallback {
                override fun onMapLoaded() {
                    map.setMapStyle(3)
                    styleDownloaded = true
                    PeContext.getAppContext().getSharedPreferences(prefsName,
                        Context.MODE_PRIVATE).edit().putBoolean(styleDownloadKey, true).apply()
                    // Removing the callback inside itself limits it to a single run per
                    // registration.
                    map.removeOnMapLoadedCallback(this)
                }

            })
        }
    }
}
