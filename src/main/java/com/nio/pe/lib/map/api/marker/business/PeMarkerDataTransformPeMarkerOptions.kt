package com.nio.pe.lib.map.api.marker.business

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import com.nio.lego.lib.core.ext.isNotNull
import com.nio.pe.lib.map.api.location.PeLatLng
import com.nio.pe.lib.map.api.marker.PeMarkerOptions
import java.util.concurrent.ConcurrentHashMap

/**
 * Every factory copies position, markerData and tag from data. The factories differ in how the
 * image is built and which zIndex they use.
 */
object PeMarkerDataTransformPeMarkerOptions {
    /**
     * zIndex follows data.zoom, so the expanded state and marker type decide the stacking.
     * pinIconBitmap is passed to the pin view builder.
     */
    fun createPinOptions(data: PeMarkerData, context: Context, pinIconBitmap: ConcurrentHashMap<String, Bitmap>): PeMarkerOptions {
        return PeMarkerOptions(
            position = data.latLng,
            view = PeMarkerUIView.getInstance(context).createPinView(context, data, pinIconBitmap),
            zIndex = data.zoom,
            isVisible = data.isVisible,
            isClickable = data.isClickable,
            markerData = data,
            tag = data.tag
        )
    }


    fun createViewOptions(data: PeMarkerData, context: Context): PeMarkerOptions {
        return PeMarkerOptions(
            position = data.latLng,
            view = PeMarkerUIView.getInstance(context).createMarkerView(data),
            zIndex = data.zoom,
            isVisible = data.isVisible,
            isClickable = data.isClickable,
            markerData = data,
            tag = data.tag
        )
    }


    /**
     * Uses maxZoom so this pin stacks above markers built by the other factories.
     */
    fun createPinOptionsWithSize(data: PeMarkerData, context: Context, pinIconBitmap: ConcurrentHashMap<String, Bitmap>): PeMarkerOptions {
        return PeMarkerOptions(
            position = data.latLng,
            view = PeMarkerUIView.getInstance(context).createTopPinView(context, data, pinIconBitmap),
            zIndex = data.maxZoom,
            isVisible = data.isVisible,
            isClickable = data.isClickable,
            markerData = data,
            tag = data.tag
        )
    }


    /**
     * Uses maxZoom, like createPinOptionsWithSize.
     */
    fun createBitmapOptions(data: PeMarkerData, context: Context, scale: Float?): PeMarkerOptions {
        return PeMarkerOptions(
            position = data.latLng,
            bitmap = PeMarkerUIView.getInstance(context).createTopMarkerBitmap(data),
            zIndex = data.maxZoom,
            isVisible = data.isVisible,
            isClickable = data.isClickable,
            markerData = data,
            tag = data.tag
        )
    }


    fun createDefaultOptions(data: PeMarkerData, context: Context): PeMarkerOptions {
        // first is the bitmap and second is its vertical anchor.
        val spec = PeMarkerUIView.getInstance(context).createBitmapWithAnchor(data)
        // zIndex prefers pixelHeight when set. Otherwise it uses adjustedZoom, for example 890 +
        // 2041 = 2931 for an expanded NIOCHARGE.
        return PeMarkerOptions(
            position = data.latLng,
            bitmap = spec.first,
            anchorV = spec.second,
            zIndex = data.pixelHeight?.toFloat() ?: data.adjustedZoom,
            isClickable = data.isClickable,
            markerData = data,
            tag = data.tag
        )
    }

    /**
     * A null view falls back to createDefaultOptions, which keeps the same pixelHeight-first
     * zIndex rule.
     */
    fun createOptionsWithViewFallback(data: PeMarkerData, view: View?, context: Context): PeMarkerOptions {
        return view?.let {
            val spec = PeMarkerUIView.getInstance(context).createViewBitmapWithAnchor(data, it)
            PeMarkerOptions(
                position = data.latLng,
                bitmap = spec.first,
                anchorV = spec.second,
                zIndex = data.pixelHeight?.toFloat() ?: data.adjustedZoom,
                isClickable = data.isClickable,
                markerData = data,
                tag = data.tag,
            )
        } ?: createDefaultOptions(data, context)
    }


    fun createIconOptions(data: PeMarkerData, context: Context): PeMarkerOptions {
        return PeMarkerOptions(
            position = data.latLng,
            bitmap = PeMarkerUIView.getInstance(context).createMarkerBitmap(data),
            zIndex = data.zoom,
            isVisible = data.isVisible,
            isClickable = data.isClickable,
            markerData = data,
            tag = data.tag
        )
    }


    /**
     * Unlike createDefaultOptions, pixelHeight is ignored and zIndex is always adjustedZoom.
     */
    fun createFixedDefaultOptions(data: PeMarkerData, context: Context): PeMarkerOptions {
        val spec = PeMarkerUIView.getInstance(context).createBitmapWithAnchor(data)
        return PeMarkerOptions(
            position = data.latLng,
            bitmap = spec.first,
            anchorV = spec.second,
            zIndex = data.adjustedZoom,
            isClickable = data.isClickable,
            markerData = data,
            tag = data.tag
        )
    }


    /**
     * Both branches use adjustedZoom and ignore pixelHeight. A null view falls back to
     * createFixedDefaultOptions.
     */
    fun createOptionsForView(data: PeMarkerData, bitmap: View?, context: Context): PeMarkerOptions {
        return if (bitmap.isNotNull()) {
            val spec = PeMarkerUIView.getInstance(context).createViewBitmapWithAnchor(data, bitmap!!)
            PeMarkerOptions(
                position = data.latLng,
                bitmap = spec.first,
                anchorV = spec.second,
                zIndex = data.adjustedZoom,
                isClickable = data.isClickable,
                markerData = data,
                tag = data.tag
            )
        } else {
            createFixedDefaultOptions(data, context)
        }
    }


    /**
     * anchor and offset are (horizontal, vertical) pairs. When null, the content anchor defaults
     * to (0, 0.75) and the offset to H 10, V 0.
     */
    fun createAnchoredOptions(
        data: PeMarkerData,
        context: Context,
        anchorView: View?,
        markerView: View?,
        anchor: Pair<Float, Float>?,
        offset: Pair<Int, Int>?
    ): PeMarkerOptions {
        // Renders from markerView when one is given, otherwise from data alone.
        val factory = if (markerView.isNotNull()) {
            PeMarkerUIView.getInstance(context).createBitmapFromView(markerView!!, data)
        } else {
            PeMarkerUIView.getInstance(context).createMarkerBitmap(data)
        }
        return PeMarkerOptions(
            position = data.latLng,
            bitmap = factory,
            zIndex = data.pixelHeight?.toFloat() ?: data.adjustedZoom,
            isVisible = data.isVisible,
            contentView = anchorView,
            contentAnchorH = anchor?.first ?: 0f,
            contentAnchorV = anchor?.second ?: 0.75f,
            anchorVInfo = offset?.second ?: 0,
            anchorHInfo = offset?.first ?: 10,
            isClickable = data.isClickable,
            markerData = data,
            tag = data.tag
        )
    }

    /**
     * Same as createAnchoredOptions without a markerView, with identical anchor and offset
     * defaults.
     */
    fun createInfoOptions(
        data: PeMarkerData,
        context: Context,
        anchorView: View?,
        anchor: Pair<Float, Float>?,
        offset: Pair<Int, Int>?
    ): PeMarkerOptions {
        return PeMarkerOptions(
            position = data.latLng,
            bitmap = PeMarkerUIView.getInstance(context).createMarkerBitmap(data),
            zIndex = data.pixelHeight?.toFloat() ?: data.adjustedZoom,
            isVisible = data.isVisible,
            contentView = anchorView,
            contentAnchorV = anchor?.second ?: 0.75f,
            contentAnchorH = anchor?.first ?: 0f,
            anchorVInfo = offset?.second ?: 0,
            anchorHInfo = offset?.first ?: 10,
            isClickable = data.isClickable,
            markerData = data,
            tag = data.tag
        )
    }

    /**
     * Plain bitmap marker with no markerData. It is never clickable, and its zIndex defaults to
     * 101.
     */
    fun createBitmapMarkerOptions(bitmap: Bitmap, latLng: PeLatLng, zIndex: Float = 101F, tag: Any?): PeMarkerOptions = PeMarkerOptions(
            position = latLng,
            bitmap = bitmap,
            zIndex = zIndex,
            isClickable = false,
            tag = tag
        )
}
