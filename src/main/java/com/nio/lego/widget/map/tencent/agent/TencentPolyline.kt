/*
 * Adapts a Tencent Polyline to LgPolyline, caching the point list from the options and the width,
 * colour, pattern, visibility, clickability and z-index read from the polyline at construction.
 * Getters and getPointCount read the cache. setPoints, addPoint and removePoint change both the
 * cached list and the polyline's points, while setColors goes to the polyline alone. removePoint
 * rebuilds the polyline from the cached list.
 */
package com.nio.lego.widget.map.tencent.agent

import com.nio.lego.widget.map.api.location.LgLatLng
import com.nio.lego.widget.map.api.polyline.LgPolyline
import com.nio.lego.widget.map.api.polyline.LgPolylineOptions
import com.nio.lego.widget.map.tencent.utils.LgTencentSwitchUtils
import com.tencent.tencentmap.mapsdk.maps.model.Polyline

/**
 * Point changes made through appendPoints and setPoint go to the polyline only, so the
 * cached list from getPoints does not reflect them.
 */
class TencentPolyline(private val polyline: Polyline, options: LgPolylineOptions) : LgPolyline {

    /**
     * The list is copied into a new mutable list so that addPoint and removePoint do not change
     * the options' list. setPoints later replaces it with the caller's own list, which those calls
     * then change.
     */
    private var points: MutableList<LgLatLng> = options.listLatLng.toMutableList()
    private var width: Float = polyline.width
    private var color: Int = polyline.color
    private var pattern: List<Int>? = polyline.pattern
    private var visible: Boolean = polyline.isVisible
    private var clickable: Boolean = polyline.isClickable
    private var zIndex: Int = polyline.zIndex

    override fun getPoints(): MutableList<LgLatLng> = points

    override fun getWidth(): Float = width

    override fun isValid(): Boolean = !polyline.isRemoved

    override fun remove() = polyline.remove()

    override fun setColor(color: Int) {
        this.color = color
        polyline.color = color
    }

    /**
     * This is not cached, so getColor still returns the last setColor value after this call.
     */
    override fun setColors(colors: IntArray, indexes: IntArray) {
        polyline.setColors(colors, indexes)
    }

    override fun getColor(): Int = color

    override fun isVisible(): Boolean = visible

    override fun setZIndex(zIndex: Int) {
        this.zIndex = zIndex
        polyline.zIndex = zIndex
    }

    override fun setWidth(width: Float) {
        this.width = width
        polyline.width = width
    }

    override fun getZIndex(): Int = zIndex

    override fun setPoints(value: MutableList<LgLatLng>) {
        points = value
        polyline.points = value.map {
            LgTencentSwitchUtils.toTencentLatLng(it)
        }
    }

    override fun setVisible(visible: Boolean) {
        this.visible = visible
        polyline.isVisible = visible
    }

    override fun getPattern(): List<Int>? = pattern

    override fun setPattern(pattern: List<Int>?) {
        this.pattern = pattern
        polyline.pattern(pattern)
    }

    override fun getPointCount(): Int = points.size

    /**
     * This writes the same clickable field and polyline flag as setClickable, so isGeodesic and
     * isClickable always return the same value.
     */
    override fun setGeodesic(clickable: Boolean) {
        this.clickable = clickable
        polyline.isClickable = clickable
    }

    override fun isGeodesic(): Boolean = clickable

    override fun addPoint(point: LgLatLng) {
        points.add(point)
        polyline.appendPoint(LgTencentSwitchUtils.toTencentLatLng(point))
    }

    // Erases the line up to the given point index and position.
    override fun setPoint(index: Int, point: LgLatLng) {
        polyline.eraseTo(index, LgTencentSwitchUtils.toTencentLatLng(point))
    }

    override fun appendPoints(points: MutableList<LgLatLng>) {
        polyline.appendPoints(points.map {
            LgTencentSwitchUtils.toTencentLatLng(it)
        })
    }

    /**
     * Removes by index from the cached list, throwing for an index outside it, then replaces every
     * point on the polyline with the converted list. For example, a cached list of A, B, C with
     * index 1 leaves the polyline as A, C.
     */
    override fun removePoint(level: Int) {
        points.removeAt(level)
        polyline.points = points.map {
            LgTencentSwitchUtils.toTencentLatLng(it)
        }
    }

    override fun isClickable(): Boolean = clickable

    override fun setClickable(eraseable: Boolean) {
        this.clickable = eraseable
        polyline.isClickable = eraseable
    }

    override fun releaseData() = polyline.releaseData()

}
