/*
 * Adapts a Tencent SDK Polyline to the PePolyline interface. The setters for color, width, zIndex,
 * visibility, clickability and level write a cached field plus the SDK polyline, and the getters
 * return those caches. The options hold two color sets that share options.indexes: refresh applies
 * colors and borderColors, while redraw applies selectColors and selectBorderColors. hide and
 * detach restyle the polyline's text in place, and commit clears it. Point lists are converted
 * element by element with tencentAdapterUtil before reaching the SDK.
 */
package com.nio.pe.lib.map.tencent.tencentAgent

import android.graphics.Color
import com.nio.pe.lib.map.api.location.PeLatLng
import com.nio.pe.lib.map.api.polyline.PePolyline
import com.nio.pe.lib.map.api.polyline.PePolylineOptions
import com.nio.pe.lib.map.tencent.tencentAdapter.tencentAdapterUtil
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Polyline

/**
 * Wraps a Tencent map [Polyline] as a [PePolyline], caching the last values set on it.
 */
class TencentPolyline(private val polyline: Polyline, options: PePolylineOptions) : PePolyline {
    fun setOptions(options: PePolylineOptions) {
        this.options = options
    }

    fun getOptions(): PePolylineOptions = options

    /**
     * The points, tag and width are seeded from the options, while color, clickable, visible,
     * level and zIndex are read from the SDK polyline at construction.
     */
    private var options = options
    private var points: List<PeLatLng> = options.listLatLng
    /**
     * The tag starts as lineName and is what getId returns. getTag instead returns the SDK
     * polyline's id, so setTag only affects getId.
     */
    private var tag: String? = options.lineName
    private var width: Float = options.width
    private var color: Int = polyline.getColor()
    private var clickable: Boolean = polyline.isClickable()
    private var visible: Boolean = polyline.isVisible()
    private var level: Int = polyline.getLevel()
    private var zIndex: Int = polyline.getZIndex()
    override fun isVisible(): Boolean = visible
    override fun isClickable(): Boolean = clickable
    override fun setPattern(pattern: Int) {
        // The value is sent to the SDK z-index, but the cached zIndex is untouched, so getZIndex
        // keeps returning the last setZIndex value.
        polyline.setZIndex(pattern)
    }

    /**
     * The count reflects points added through addPoint and addPoints as well, because it reads the
     * SDK list rather than the cache.
     */
    override fun getPointCount(): Int = polyline.points.size
    override fun setPoints(value: List<PeLatLng>) {
        // The given list is stored as is. addPoint, addPoints and setPoint do not update it, so
        // getPoints returns the last list passed here.
        points = value
        val listPoints = arrayListOf<LatLng>()
        value.forEach {
            listPoints.add(tencentAdapterUtil.toTencentLatLng(it))
        }
        polyline.setPoints(listPoints)
    }

    override fun refresh() {
        polyline.setColors(options.colors, options.indexes)
        polyline.setBorderColors(options.borderColors)
    }

    override fun getId(): String? = tag
    override fun getColor(): Int = color
    override fun getWidth(): Float = width
    override fun getZIndex(): Int = zIndex
    override fun setClickable(clicked: Boolean) {
        this.clickable = clicked
        polyline.isClickable = clickable
    }

    override fun isGeodesic(): Boolean = clickable
    override fun setOpacity(opacity: Int) {
        this.level = opacity
        polyline.level = level
    }

    override fun hide() {
        // The text object is detached with setText(null), edited, then reattached, so the polyline
        // receives it again through setText. A color of 0 is fully transparent as an Android ARGB
        // int.
        val mText = polyline.getText()
        polyline.setText(null)
        mText.setTextColor(0)
        mText.setTextSize(12)
        mText.setStrokeColor(0)
        polyline.setText(mText)
    }

    override fun setPoint(index: Int, point: PeLatLng) {
        // Passes the index and converted point to the SDK's eraseTo.
        polyline.eraseTo(index, tencentAdapterUtil.toTencentLatLng(point))
    }

    override fun show() {
        setVisible(true)
    }

    override fun commit() {
        polyline.setText(null)
    }

    override fun addPoints(points: List<PeLatLng>) {
        val listPoints = arrayListOf<LatLng>()
        points.forEach {
            listPoints.add(tencentAdapterUtil.toTencentLatLng(it))
        }
        polyline.appendPoints(listPoints)
    }

    override fun update() {
        setVisible(true)
    }

    override fun setAltitude(altitude: Float) {
        // The altitude value is applied as alpha on the polyline's options object, which is then
        // written back with setPolylineOptions.
        val polylineOptions = polyline.polylineOptions
        polylineOptions.alpha(altitude)
        polyline.setPolylineOptions(polylineOptions)
    }

    override fun invalidate() {
        // invalidate turns the arrow on and attach turns it off.
        polyline.setArrow(true);

    }

    override fun releaseData() {
        polyline.releaseData()
    }

    override fun remove() {
        polyline.remove()
    }

    override fun addPoint(point: PeLatLng) {
        polyline.appendPoint(tencentAdapterUtil.toTencentLatLng(point))
    }

    override fun setColor(color: Int) {
        this.color = color
        polyline.color = color
    }

    override fun setVisible(visible: Boolean) {
        this.visible = visible
        polyline.isVisible = visible
    }

    override fun setWidth(width: Float) {
        this.width = width
        polyline.width = width
    }

    override fun setZIndex(zIndex: Int) {
        this.zIndex = zIndex
        polyline.zIndex = zIndex
    }

    override fun getPoints(): List<PeLatLng> = points
    override fun redraw() {

        polyline.setColors(options.selectColors,options.indexes)
        polyline.setBorderColors(options.selectBorderColors)
    }

    override fun setTag(tag: String?) {
        // Only the cached tag read by getId changes; the SDK polyline is not touched.
        this.tag = tag
    }

    override fun getTag(): String? {
        return polyline.id
    }

    override fun attach() {
        polyline.setArrow(false)
    }

    override fun detach() {
        // Follows the same detach-edit-reattach steps as hide, but with visible styling: dark
        // #040B29 text at size 14 with a white stroke.
        val mText = polyline.getText()
        polyline.setText(null)
        mText.setTextColor(Color.parseColor("#040B29"))
        mText.setTextSize(14)
        mText.setStrokeColor(Color.parseColor("#FFFFFF"))
        polyline.setText(mText)

    }
}
