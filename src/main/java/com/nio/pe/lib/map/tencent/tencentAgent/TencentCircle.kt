/*
 * Adapts a Tencent SDK Circle to the PeCircle interface. Every setter writes both a local cache
 * field and the SDK circle. The getters for center, radius, colors, width, visibility and
 * clickability return those cached values, while isRemoved and contains ask the SDK circle
 * directly.
 */
package com.nio.pe.lib.map.tencent.tencentAgent

import com.nio.pe.lib.map.api.circle.PeCircle
import com.nio.pe.lib.map.api.circle.PeCircleOptions
import com.nio.pe.lib.map.api.location.PeLatLng
import com.nio.pe.lib.map.tencent.tencentAdapter.tencentAdapterUtil
import com.tencent.tencentmap.mapsdk.maps.model.Circle

/**
 * Wraps a Tencent map [Circle] as a [PeCircle], caching the last values set on it.
 */
class TencentCircle(private val circle: Circle, options: PeCircleOptions) : PeCircle {
    /**
     * The center comes from the options rather than from the circle, so getCenter returns the
     * options value until setCenter is called.
     */
    private var center: PeLatLng = options.center
    /**
     * These fields are snapshots of the circle taken at construction, and only this class's
     * setters change them. Changes made on the Circle without going through this wrapper are not
     * seen by the getters.
     */
    private var radius: Double = circle.radius
    private var fillColor: Int = circle.fillColor
    private var strokeWidth: Float = circle.strokeWidth
    private var strokeColor: Int = circle.strokeColor
    private var visible: Boolean = circle.isVisible
    private var clickable: Boolean = circle.isClickable
    override fun isClickable(): Boolean = clickable
    override fun isRemoved(): Boolean = circle.isRemoved
    override fun isVisible(): Boolean = visible

    override fun setCenter(value: PeLatLng) {
        center = value
        circle.center = tencentAdapterUtil.toTencentLatLng(value)
    }

    override fun setStrokeColor(strokeColor: Int) {
        this.strokeColor = strokeColor
        circle.strokeColor = strokeColor
    }

    override fun getStrokeColor(): Int = strokeColor
    /**
     * The test runs against the live SDK geometry after converting the point, not against the
     * cached center and radius.
     */
    override fun contains(latLng: PeLatLng): Boolean = circle.contains(tencentAdapterUtil.toTencentLatLng(latLng))
    override fun getCenter(): PeLatLng = center
    override fun getFillColor(): Int = fillColor
    override fun getRadius(): Double = radius
    override fun getStrokeWidth(): Float = strokeWidth
    override fun releaseData() = circle.releaseData()
    override fun remove() = circle.remove()
    override fun setClickable(clickable: Boolean) {
        this.clickable = clickable
        circle.isClickable=clickable
    }

    override fun setFillColor(fillColor: Int) {
        this.fillColor = fillColor
        circle.fillColor = fillColor
    }

    override fun setRadius(radius: Double) {
        this.radius = radius
        circle.radius = radius
    }

    override fun setStrokeWidth(strokeWidth: Float) {
        this.strokeWidth = strokeWidth
        circle.strokeWidth = strokeWidth
    }

    override fun setVisible(visible: Boolean) {
        this.visible = visible
        circle.isVisible = visible
    }
}
