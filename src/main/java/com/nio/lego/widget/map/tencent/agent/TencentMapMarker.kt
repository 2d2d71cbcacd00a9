/*
 * Adapts a Tencent Marker to LgMarker. Most properties are read from the marker once at
 * construction and cached, and position comes from the options. Each setter writes the cache and
 * then the marker, so getters reflect only changes made through this wrapper. Draggable and
 * clickable state are instead read live from the marker, and the info window and remove calls are
 * passed to it unchanged.
 */
package com.nio.lego.widget.map.tencent.agent

import android.graphics.Bitmap
import com.nio.lego.widget.map.api.location.LgLatLng
import com.nio.lego.widget.map.api.marker.LgMarker
import com.nio.lego.widget.map.api.marker.LgMarkerOptions
import com.nio.lego.widget.map.tencent.utils.LgTencentSwitchUtils
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.Marker

class TencentMapMarker(private val marker: Marker, options: LgMarkerOptions) : LgMarker {

    private var infoWindowEnable: Boolean = marker.isInfoWindowEnable
    /**
     * The icon starts null whatever icon the options held, so getIcon returns null until setIcon
     * has been called.
     */
    private var icon: Bitmap? = null
    private var position: LgLatLng = options.position
    private var snippet: String? = marker.snippet
    private var rotation: Float = marker.rotation
    private var level: Int = marker.level
    private var zIndex: Int = marker.zIndex
    private var visible: Boolean = marker.isVisible
    private var tag: Any? = marker.tag
    private var title: String? = marker.title

    override fun setPosition(value: LgLatLng) {
        position = value
        marker.position = LgTencentSwitchUtils.toTencentLatLng(value)
    }

    /**
     * This is not cached, and setDraggable writes only to the marker, so it reports the marker's
     * current state.
     */
    override fun isDraggable(): Boolean = marker.isDraggable

    override fun setDraggable(draggable: Boolean) {
        marker.isDraggable = draggable
    }

    override fun isClickable(): Boolean = marker.isClickable

    /**
     * The bitmap is kept as given for getIcon and wrapped in a descriptor for the marker. Passing
     * null stores null here and hands null to BitmapDescriptorFactory.fromBitmap.
     */
    override fun setIcon(icon: Bitmap?) {
        this.icon = icon
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(icon))
    }

    override fun getIcon(): Bitmap? = icon

    override fun hideInfoWindow() = marker.hideInfoWindow()

    override fun refreshInfoWindow() = marker.refreshInfoWindow()

    override fun remove() = marker.remove()

    override fun setInfoWindowEnable(infoWindowEnable: Boolean) {
        this.infoWindowEnable = infoWindowEnable
        marker.isInfoWindowEnable = infoWindowEnable
    }

    override fun showInfoWindow() = marker.showInfoWindow()

    override fun getPosition(): LgLatLng = position

    override fun getSnippet(): String? = snippet

    override fun setSnippet(snippet: String?) {
        this.snippet = snippet
        marker.snippet = snippet
    }

    override fun getRotation(): Float = rotation

    override fun setRotation(rotation: Float) {
        this.rotation = rotation
        marker.rotation = rotation
    }

    override fun setLevel(level: Int) {
        this.level = level
        marker.level = level
    }

    override fun getLevel(): Int = level

    override fun getZIndex(): Int = zIndex

    override fun setZIndex(zIndex: Int) {
        this.zIndex = zIndex
        marker.zIndex = zIndex
    }

    override fun isVisible(): Boolean = visible

    override fun setVisible(visible: Boolean) {
        this.visible = visible
        marker.isVisible = visible
    }

    override fun getTag(): Any? = tag

    /**
     * The same object is stored here and on the marker, so getTag returns it by reference instead
     * of reading it back.
     */
    override fun setTag(tag: Any?) {
        this.tag = tag
        marker.tag = tag
    }

    override fun getTitle(): String? = title

    override fun setTitle(title: String?) {
        this.title = title
        marker.title = title
    }

}
