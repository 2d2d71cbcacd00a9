/*
 * Lazily created singleton that turns PeMarkerData into marker views and bitmaps. All bitmap calls
 * reduce to createMarkerBitmap, which styles a fresh PeMarkerIconGenerator through
 * bubbleGenerator. The anchor variants pair a bitmap with data.anchorY. Pin views go to
 * PeNetMarkerView along with the caller's shared bitmap cache.
 */
package com.nio.pe.lib.map.api.marker.business

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import androidx.core.content.ContextCompat
import com.nio.pe.lib.map.api.R
import java.util.concurrent.ConcurrentHashMap

/**
 * Draws a PeMarkerData as a marker: a bubble with displayText, sized by levelZoom and coloured by
 * markerType. An expanded marker with an icon shows the bubble on the icon's top corner; a collapsed
 * one shows the icon alone. Pins are PeNetMarkerView.
 */
class PeMarkerUIView private constructor(private val context: Context) {

    companion object {
        /**
         * Volatile plus the second null check inside synchronized ensures that concurrent first
         * calls create only one instance.
         */
        @Volatile
        private var instance: PeMarkerUIView? = null

        fun getInstance(context: Context): PeMarkerUIView =
            instance ?: synchronized(this) {
                // Keeps the application context when there is one, so the singleton does not hold
                // the first caller's activity. Later callers' contexts are ignored.
                instance ?: PeMarkerUIView(context.applicationContext ?: context).also { instance = it }
            }
    }

    /**
     * The when has no else branch, so any new MarkerType has to be given a colour here.
     */
    fun bubbleColor(markerType: MarkerType): Int = ContextCompat.getColor(
        context, when (markerType) {
            MarkerType.MERGED -> R.color.pe_niohose_marker_content_color
            MarkerType.NIOCHARGE, MarkerType.POWERSWAP, MarkerType.FAKE -> R.color.pe_marker_bg_color
            MarkerType.REDACTIVITYTYPE, MarkerType.DISRESOURCEACTIVITYTYPE -> R.color.pe_life_marker_content_color
            MarkerType.OTHERCHARGE, MarkerType.TSLARCHARGE, MarkerType.ONLINETYPE -> R.color.pe_partner_marker_content_color
            MarkerType.NIOPRIVATE, MarkerType.DRIFTCHARGERTYPE -> R.color.pe_marker_content_color
            MarkerType.NOTCANDITAIONTYPE -> R.color.pe_gray
        }
    )

    /**
     * A new generator per call keeps one marker's style from carrying over to the next.
     */
    private fun bubbleGenerator(data: PeMarkerData): PeMarkerIconGenerator {
        val generator = PeMarkerIconGenerator(context)
        generator.setBubbleStyle(bubbleColor(data.markerType))
        generator.setTextSize(data.levelZoom)
        generator.setTextColor(ContextCompat.getColor(context, R.color.pe_white))
        return generator
    }

    fun createMarkerView(data: PeMarkerData): View? = bubbleGenerator(data).makeView(data.displayText)

    fun createMarkerBitmap(data: PeMarkerData): Bitmap {
        val icon = data.icon
        // An icon with isExpanded false is returned as it is, with no bubble built. With no icon,
        // the bubble alone is returned whatever isExpanded says.
        if (icon != null && !data.isExpanded) return icon
        val bubble = bubbleGenerator(data).makeIcon(data.displayText)
        return if (icon != null) PeMarkerBitmapUtil.overlayCorner(icon, bubble) else bubble
    }

    /**
     * Returns the same bitmap as createMarkerBitmap.
     */
    fun createTopMarkerBitmap(data: PeMarkerData): Bitmap = createMarkerBitmap(data)

    /** first is the bitmap, second its vertical anchor (the marker's foot). */
    fun createBitmapWithAnchor(data: PeMarkerData): Pair<Bitmap, Float> = Pair(createMarkerBitmap(data), data.anchorY)

    fun createViewBitmapWithAnchor(data: PeMarkerData, view: View): Pair<Bitmap, Float> =
        Pair(createBitmapFromView(view, data), data.anchorY)

    /**
     * Renders the given view; data is not read.
     */
    fun createBitmapFromView(view: View, data: PeMarkerData): Bitmap = PeMarkerBitmapUtil.viewToBitmap(view)

    fun createPinView(context: Context, data: PeMarkerData, pinIconBitmap: ConcurrentHashMap<String, Bitmap>): View =
        PeNetMarkerView.createMarkerView(context, data, pinIconBitmap)

    fun createTopPinView(context: Context, data: PeMarkerData, pinIconBitmap: ConcurrentHashMap<String, Bitmap>): View =
        PeNetMarkerView.createAltMarkerView(context, data, pinIconBitmap)
}
