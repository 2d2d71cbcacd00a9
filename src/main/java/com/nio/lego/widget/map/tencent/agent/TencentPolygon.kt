/*
 * Adapts a Tencent Polygon to LgPolygon, caching the vertex list from the options and the
 * visibility and clickability read from the polygon at construction. Setters update the cache and
 * then the polygon, and getters read the cache. Validity, release and removal go to the polygon
 * directly.
 */
package com.nio.lego.widget.map.tencent.agent

import com.nio.lego.widget.map.api.location.LgLatLng
import com.nio.lego.widget.map.api.polygon.LgPolygon
import com.nio.lego.widget.map.api.polygon.LgPolygonOptions
import com.nio.lego.widget.map.tencent.utils.LgTencentSwitchUtils
import com.tencent.tencentmap.mapsdk.maps.model.Polygon

class TencentPolygon(private val polygon: Polygon, options: LgPolygonOptions) : LgPolygon {

    /**
     * This holds the list object passed in, from the options or from setPoints, not a copy, so
     * getPoints returns the caller's own list.
     */
    private var points: List<LgLatLng> = options.listPts
    private var visible: Boolean = polygon.isVisible
    private var clickable: Boolean = polygon.isClickable

    override fun getPoints(): List<LgLatLng> = points
    override fun isValid(): Boolean = !polygon.isRemoved
    override fun isClickable(): Boolean = clickable
    override fun isVisible(): Boolean = visible

    /**
     * This converts the point to Tencent coordinates and asks the wrapped polygon whether its area
     * contains it.
     */
    override fun contains(latLng: LgLatLng): Boolean =
        polygon.contains(LgTencentSwitchUtils.toTencentLatLng(latLng))

    override fun releaseData() = polygon.releaseData()

    override fun remove() = polygon.remove()

    override fun setClickable(clickable: Boolean) {
        this.clickable = clickable
        polygon.isClickable = clickable
    }

    override fun setVisible(visible: Boolean) {
        this.visible = visible
        polygon.isVisible = visible
    }

    override fun setPoints(value: List<LgLatLng>) {
        points = value
        // Each vertex is converted to Tencent coordinates, and the polygon's whole point list is
        // replaced.
        polygon.points = value.map {
            LgTencentSwitchUtils.toTencentLatLng(it)
        }
    }

}
