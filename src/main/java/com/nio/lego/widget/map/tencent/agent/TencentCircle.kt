/*
 * Adapts a Tencent Circle to LgCircle by keeping a local copy of each property alongside the SDK
 * object. At construction the center is taken from the options as given, while radius, fill
 * colour, stroke width, z-index, visibility and clickability are read once from the circle.
 * Getters answer from these copies, and each setter updates the copy first and then the circle.
 * isValid, contains, releaseData and remove go straight to the circle.
 */
package com.nio.lego.widget.map.tencent.agent

import com.nio.lego.widget.map.api.circle.LgCircle
import com.nio.lego.widget.map.api.circle.LgCircleOptions
import com.nio.lego.widget.map.api.location.LgLatLng
import com.nio.lego.widget.map.tencent.utils.LgTencentSwitchUtils
import com.tencent.tencentmap.mapsdk.maps.model.Circle

class TencentCircle(private val circle: Circle, options: LgCircleOptions) : LgCircle {

    /**
     * The center is kept in Lg coordinates, so getCenter returns the caller's value without
     * converting back from Tencent coordinates.
     */
    private var center: LgLatLng = options.center
    private var radius: Double = circle.radius
    private var fillColor: Int = circle.fillColor
    private var strokeWidth: Float = circle.strokeWidth
    private var zIndex: Int = circle.zIndex
    private var visible: Boolean = circle.isVisible
    private var clickable: Boolean = circle.isClickable
    override fun getCenter(): LgLatLng = center
    override fun getRadius(): Double = radius
    override fun getFillColor(): Int = fillColor
    override fun getStrokeWidth(): Float = strokeWidth

    /**
     * This reads the circle live, so it turns false once remove has run, while the cached getters
     * keep returning their last values.
     */
    override fun isValid(): Boolean = !circle.isRemoved

    override fun isClickable(): Boolean = clickable

    override fun isVisible(): Boolean = visible

    override fun getZIndex(): Int = zIndex

    override fun contains(latLng: LgLatLng): Boolean = circle.contains(LgTencentSwitchUtils.toTencentLatLng(latLng))

    override fun releaseData() = circle.releaseData()

    override fun remove() = circle.remove()

    override fun setClickable(clickable: Boolean) {
        this.clickable = clickable
        circle.isClickable = clickable
    }

    override fun setVisible(visible: Boolean) {
        this.visible = visible
        circle.isVisible = visible
    }

    override fun setCenter(value: LgLatLng) {
        center = value
        circle.center = LgTencentSwitchUtils.toTencentLatLng(value)
    }

    override fun setRadius(radius: Double) {
        this.radius = radius
        circle.radius = radius
    }

    override fun setFillColor(fillColor: Int) {
        this.fillColor = fillColor
        circle.fillColor = fillColor
    }

    override fun setStrokeWidth(strokeWidth: Float) {
        this.strokeWidth = strokeWidth
        circle.strokeWidth = strokeWidth
    }

    override fun setZIndex(zIndex: Int) {
        this.zIndex = zIndex
        circle.zIndex = zIndex
    }

}
