/*
 * Wraps an optional Tencent AOI layer behind LgAoiLayer and passes each call through to it, so
 * every method returns null while aoiLayer is unset.
 */
package com.nio.lego.widget.map.tencent.agent

import com.nio.lego.widget.map.api.aoi.LgAoiLayer
import com.nio.lego.widget.map.api.location.LgLatLng
import com.nio.lego.widget.map.tencent.utils.LgTencentSwitchUtils
import com.tencent.tencentmap.mapsdk.maps.model.AoiLayer

class TencentAoiLayer : LgAoiLayer {

    /**
     * This is assigned after construction, and until then getId, location, name and remove all
     * return null without calling the SDK.
     */
    var aoiLayer: AoiLayer? = null

    override fun getId(): String? {
        return aoiLayer?.id
    }

    override fun location(): LgLatLng? {
        return aoiLayer?.let {
            LgTencentSwitchUtils.toLgLatLng(it.location())
        }
    }

    override fun name(): String? {
        return aoiLayer?.name()
    }

    override fun remove(): Boolean? {
        return aoiLayer?.remove()
    }

}
