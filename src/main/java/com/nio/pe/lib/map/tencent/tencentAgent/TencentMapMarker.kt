/*
 * Adapts a Tencent SDK Marker to the PeMarker interface, mostly by forwarding each call. Location,
 * rotation, zIndex, options, the icon bitmap and the info-window view are also kept in fields, so
 * their getters return the last values set. refresh plays a fade-out and hides the marker, and
 * recycle plays a fade-in and shows it. The properties declared at the bottom are initialised in
 * source order during construction, and the init block runs after them, so both fade durations are
 * set before any method can be called.
 */
package com.nio.pe.lib.map.tencent.tencentAgent

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import com.nio.pe.lib.map.api.location.PeLatLng
import com.nio.pe.lib.map.api.marker.PeMarker
import com.nio.pe.lib.map.api.marker.PeMarkerOptions
import com.nio.pe.lib.map.tencent.tencentAdapter.tencentAdapterUtil
import com.tencent.tencentmap.mapsdk.maps.interfaces.Collision
import com.tencent.tencentmap.mapsdk.maps.model.AlphaAnimation
import com.tencent.tencentmap.mapsdk.maps.model.BaseAnimation
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.ScaleAnimation

/**
 * Wraps a Tencent map [Marker] as a [PeMarker], with fade-in and fade-out animations.
 */
class TencentMapMarker(private val marker: Marker, private val options: PeMarkerOptions) : PeMarker {
    private var bitmap: Bitmap? = null
    private var view: View? = null




    /**
     * The offset goes to the info window via setInfoWindowOffset. The icon's anchor is unaffected;
     * setAnchor handles that.
     */
    override fun setOffset(x: Int, y: Int) {
        marker.setInfoWindowOffset(x, y)
    }

    /**
     * Only the cached options returned by getOptions change; nothing is pushed to the SDK marker.
     */
    override fun setOptions(value: PeMarkerOptions) {
        this.currentOptions = value
    }



    /**
     * The bitmap is kept so getIcon can return it, and the SDK marker receives a descriptor built
     * from it.
     */
    override fun setIcon(bitmap: Bitmap?) {
        this.bitmap = bitmap
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
    }

    override fun getIcon(): Bitmap? {
        return bitmap
    }

    /**
     * refresh and recycle mirror each other and reuse the shared fadeOut and fadeIn instances.
     * refresh leaves the marker invisible, while recycle leaves it visible.
     */
    override fun refresh() {
        marker.setAnimation(fadeOut)
        marker.startAnimation()
        marker.isVisible = false
    }

    override fun recycle() {
        marker.setAnimation(fadeIn)
        marker.startAnimation()
        marker.isVisible = true
    }

    /**
     * poi must implement Collision, because any other type makes the cast throw
     * ClassCastException.
     */
    override fun setTag(poi: Any) {
        marker.setCollisions(poi as Collision)
    }

    override fun getHeight(context: Context): Int {
        return marker.getHeight(context)
    }

    /**
     * Returns the cached location, which starts as options.position and changes only through
     * setLocation.
     */
    override fun getLocation(): PeLatLng {
        return location
    }

    override fun getRotation(): Float {
        return rotation
    }

    override fun getWidth(context: Context): Int {
        return marker.getWidth(context)
    }

    override fun getZIndex(): Int {
        return zIndex
    }

    override fun getInfoWindow(): View? {
        return view
    }

    override fun hide() {
        marker.isVisible = false
    }


    override fun hideInfoWindow() {
        // The guard means hideInfoWindow is only called when a window is showing; showInfoWindow
        // below uses the opposite guard.
        if (marker.isInfoWindowShown) {
            marker.hideInfoWindow()
        }
    }

    override fun getOptions(): PeMarkerOptions {
        return currentOptions
    }

    override fun isInfoWindowShown(): Boolean = marker.isInfoWindowShown
    override fun isVisible(): Boolean {
        return marker.isVisible
    }

    override fun animate(
        duration: Long,
        startX: Float,
        endX: Float,
        startY: Float,
        endY: Float
    ) {
        // A new ScaleAnimation is built on each call and replaces any animation set earlier,
        // including fadeIn or fadeOut.
        val anim: BaseAnimation = ScaleAnimation(startX, endX, startY, endY)
        anim.setDuration(duration)
        marker.setAnimation(anim)
        marker.startAnimation()
    }

    override fun setLocation(value: PeLatLng) {
        this.location = value
        marker.setPosition(tencentAdapterUtil.toTencentLatLng(value))
    }


    override fun setInfoWindow(view: View?) {
        this.view = view
        // The view becomes the marker's icon through fromView. getIcon still returns the bitmap
        // from the last setIcon call.
        marker.setIcon(BitmapDescriptorFactory.fromView(view));
    }

    override fun remove() {
        marker.remove()
    }

    override fun setAlpha(alpha: Float) {
        marker.alpha = alpha
    }

    override fun setAnchor(x: Float, y: Float) {
        marker.setAnchor(x, y)
    }


    override fun setRotation(rotation: Float) {
        this.rotation = rotation
        marker.rotation = rotation
    }

    override fun setZIndex(zIndex: Int) {
        this.zIndex = zIndex
        marker.zIndex = zIndex
    }

    override fun show() {
        marker.isVisible = true
    }



    override fun showInfoWindow() {
        if (!marker.isInfoWindowShown) {
            marker.showInfoWindow()
        }
    }
    /**
     * Alpha goes from 1 to 0 for fadeOut and from 0 to 1 for fadeIn. Both are public vars, so
     * callers may swap them before refresh or recycle.
     */
    var fadeOut = AlphaAnimation(1.0f, 0.0f)
    var fadeIn = AlphaAnimation(0.0f, 1.0f)
    private var currentOptions = options
    private var location = options.position
    /**
     * Rotation and zIndex are seeded from the SDK marker, while location comes from the options.
     */
    private var rotation = marker.rotation
    private var zIndex = marker.zIndex
    companion object {
        const val MAX_COUNT: Int = 10000
    }

    init {
        // The init block runs after the property initialisers above, so fadeIn and fadeOut already
        // exist here.
        fadeIn.setDuration(300)
        fadeOut.setDuration(300)
    }
}
