/*
 * Applies a Tencent map style, waiting for the map-loaded callback until a load has been recorded
 * in private SharedPreferences. After that, the in-memory flag lets later calls on any map set the
 * style immediately.
 */
package com.nio.lego.widget.map.tencent.utils

import android.content.Context
import com.nio.lego.lib.core.AppContext
import com.tencent.tencentmap.mapsdk.maps.TencentMap

object LgTencentMapUtils {
    private const val tag = "LgTencentMapUtils"
    private const val styleDownloadKey = "isStyleDownload"

    // Cached flag: once the map style has been loaded it can be applied directly
    private var isStyleDownloaded: Boolean? =
        AppContext.getApp().getSharedPreferences(tag, Context.MODE_PRIVATE)
            .getBoolean(styleDownloadKey, false)

    fun setMapStyle(map: TencentMap?, styleId: Int) {
        if (null == map) {
            return
        }

        // The flag is a nullable Boolean, so comparing it with true treats null like false.
        if (true == isStyleDownloaded) {
            map.setMapStyle(styleId)
        } else {
            map.addOnMapLoadedCallback(object : TencentMap.OnMapLoadedCallback {
                override fun onMapLoaded() {
                    map.setMapStyle(styleId)
                    isStyleDownloaded = true
                    AppContext.getApp().getSharedPreferences(tag, Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean(styleDownloadKey, true)
                        .apply()
                    // The callback unregisters itself, so the style is set and the preference
                    // written once per registration.
                    map.removeOnMapLoadedCallback(this)
                }
            })
        }
    }
}
