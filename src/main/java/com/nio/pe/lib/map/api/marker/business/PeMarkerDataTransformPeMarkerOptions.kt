/*
 * Turns a PeMarkerData into PeMarkerOptions for the map and delegates all rendering to
 * PeMarkerUIView.getInstance(context). Every builder except createBitmapMarkerOptions copies
 * position from latLng and attaches the data as peData. The builders differ in what they render (a
 * pin view, a marker view, a bitmap, or a bitmap with a vertical anchor) and in how they set
 * zIndex: from data.zoom, from data.maxZoom, from pixelHeight falling back to adjustedZoom, or
 * from adjustedZoom alone. Builders that take a nullable View fall back to a bitmap built from the
 * data when it is null, and the info-window builders fill missing anchors and offsets with fixed
 * defaults.
 */
package com.nio.pe.lib.map.api.marker.business

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import com.nio.lego.lib.core.ext.isNotNull
import com.nio.pe.lib.map.api.location.PeLatLng
import com.nio.pe.lib.map.api.marker.PeMarkerOptions
import java.util.concurrent.ConcurrentHashMap

object PeMarkerDataTransformPeMarkerOptions {
    /**
     * zIndex comes from data.zoom, so ordering follows the override, attached and expanded rules
     * of PeMarkerData; pinIconBitmap is handed to createPinView unchanged.
     */
    fun createPinOptions(data: PeMarkerData, context: Context, pinIconBitmap: ConcurrentHashMap<String, Bitmap>): PeMarkerOptions {
        return PeMarkerOptions(
            position = data.latLng,
            markerView = PeMarkerUIView.getInstance(context).createPinView(context, data, pinIconBitmap),
            zIndex = data.zoom,
            visible = data.isVisible,
            peData = data,
        )
    }


    fun createViewOptions(data: PeMarkerData, context: Context): PeMarkerOptions {
        return PeMarkerOptions(
            position = data.latLng,
            markerView = PeMarkerUIView.getInstance(context).createMarkerView(data),
            zIndex = data.zoom,
            visible = data.isVisible,
            peData = data,
        )
    }


    /**
     * Uses maxZoom (102041) instead of zoom, so this pin's zIndex is above any table-derived zoom
     * or adjustedZoom.
     */
    fun createPinOptionsWithSize(data: PeMarkerData, context: Context, pinIconBitmap: ConcurrentHashMap<String, Bitmap>): PeMarkerOptions {
        return PeMarkerOptions(
            position = data.latLng,
            markerView = PeMarkerUIView.getInstance(context).createTopPinView(context, data, pinIconBitmap),
            zIndex = data.maxZoom,
            visible = data.isVisible,
            peData = data,
        )
    }


    /**
     * Uses the same zIndex rule as createPinOptionsWithSize, but the marker is a bitmap rather
     * than a view.
     */
    fun createBitmapOptions(data: PeMarkerData, context: Context, scale: Float?): PeMarkerOptions {
        return PeMarkerOptions(
            position = data.latLng,
            markerBitmap = PeMarkerUIView.getInstance(context).createTopMarkerBitmap(data),
            zIndex = data.maxZoom,
            visible = data.isVisible,
            peData = data,
        )
    }


    /**
     * spec.first is the bitmap and spec.second its vertical anchor. zIndex is pixelHeight when it
     * is set, so 120 gives 120.0; otherwise it is adjustedZoom, so expanded NIOCHARGE gives 890 +
     * 2041 = 2931. visible is not passed, so data.isVisible is not applied here.
     */
    fun createDefaultOptions(data: PeMarkerData, context: Context): PeMarkerOptions {
        val spec = PeMarkerUIView.getInstance(context).createBitmapWithAnchor(data)
        return PeMarkerOptions(
            position = data.latLng,
            markerBitmap = spec.first,
            anchorV = spec.second,
            zIndex = data.pixelHeight?.toFloat() ?: data.adjustedZoom,
            peData = data,
        )
    }

    /**
     * A non-null view is rendered with createViewBitmapWithAnchor; a null view yields exactly the
     * result of createDefaultOptions.
     */
    fun createOptionsWithViewFallback(data: PeMarkerData, view: View?, context: Context): PeMarkerOptions {
        return view?.let {
            val spec = PeMarkerUIView.getInstance(context).createViewBitmapWithAnchor(data, it)
            PeMarkerOptions(
                position = data.latLng,
                markerBitmap = spec.first,
                anchorV = spec.second,
                zIndex = data.pixelHeight?.toFloat() ?: data.adjustedZoom,
                peData = data,
            )
        } ?: createDefaultOptions(data, context)
    }


    fun createIconOptions(data: PeMarkerData, context: Context): PeMarkerOptions {
        return PeMarkerOptions(
            position = data.latLng,
            markerBitmap = PeMarkerUIView.getInstance(context).createMarkerBitmap(data),
            zIndex = data.zoom,
            visible = data.isVisible,
            peData = data,
        )
    }


    /**
     * Works like createDefaultOptions except that zIndex is always adjustedZoom, so pixelHeight is
     * ignored.
     */
    fun createFixedDefaultOptions(data: PeMarkerData, context: Context): PeMarkerOptions {
        val spec = PeMarkerUIView.getInstance(context).createBitmapWithAnchor(data)
        return PeMarkerOptions(
            position = data.latLng,
            markerBitmap = spec.first,
            anchorV = spec.second,
            zIndex = data.adjustedZoom,
            peData = data,
        )
    }


    /**
     * The !! depends on isNotNull having ruled out a null bitmap view. A null view falls back to
     * createFixedDefaultOptions, so both branches keep the adjustedZoom rule.
     */
    fun createOptionsForView(data: PeMarkerData, bitmap: View?, context: Context): PeMarkerOptions {
        return if (bitmap.isNotNull()) {
            val spec = PeMarkerUIView.getInstance(context).createViewBitmapWithAnchor(data, bitmap!!)
            PeMarkerOptions(
                position = data.latLng,
                markerBitmap = spec.first,
                anchorV = spec.second,
                zIndex = data.adjustedZoom,
                peData = data,
            )
        } else {
            createFixedDefaultOptions(data, context)
        }
    }


    fun createAnchoredOptions(
        data: PeMarkerData,
        context: Context,
        anchorView: View?,
        markerView: View?,
        anchor: Pair<Float, Float>?,
        offset: Pair<Int, Int>?
    ): PeMarkerOptions {
        // A markerView, when present, is rendered through createBitmapFromView; otherwise the
        // bitmap is built from the data alone.
        val factory = if (markerView.isNotNull()) {
            PeMarkerUIView.getInstance(context).createBitmapFromView(markerView!!, data)
        } else {
            PeMarkerUIView.getInstance(context).createMarkerBitmap(data)
        }
        // A missing anchor defaults to U 0 and V 0.75, and a missing offset defaults to x 10 and y
        // 0; the first item of each Pair is the U or x value and the second is the V or y value.
        return PeMarkerOptions(
            position = data.latLng,
            markerBitmap = factory,
            zIndex = data.pixelHeight?.toFloat() ?: data.adjustedZoom,
            visible = data.isVisible,
            infoWindowView = anchorView,
            infoWindowAnchorU = anchor?.first ?: 0f,
            infoWindowAnchorV = anchor?.second ?: 0.75f,
            offsetHeightY = offset?.second ?: 0,
            offsetHeightX = offset?.first ?: 10,
            peData = data,
        )
    }

    fun createInfoOptions(
        data: PeMarkerData,
        context: Context,
        anchorView: View?,
        anchor: Pair<Float, Float>?,
        offset: Pair<Int, Int>?
    ): PeMarkerOptions {
        // Works like createAnchoredOptions without a custom marker view: the bitmap always comes
        // from createMarkerBitmap, with the same anchor and offset defaults.
        return PeMarkerOptions(
            position = data.latLng,
            markerBitmap = PeMarkerUIView.getInstance(context).createMarkerBitmap(data),
            zIndex = data.pixelHeight?.toFloat() ?: data.adjustedZoom,
            visible = data.isVisible,
            infoWindowView = anchorView,
            infoWindowAnchorV = anchor?.second ?: 0.75f,
            infoWindowAnchorU = anchor?.first ?: 0f,
            offsetHeightY = offset?.second ?: 0,
            offsetHeightX = offset?.first ?: 10,
            peData = data,
        )
    }

    /**
     * Builds options from a ready bitmap and a position only, with no PeMarkerData attached;
     * zIndex defaults to 101 when the caller gives none.
     */
    fun createBitmapMarkerOptions(bitmap: Bitmap, latLng: PeLatLng, zIndex: Float = 101F, tag: Any?): PeMarkerOptions = PeMarkerOptions(
            position = latLng,
            markerBitmap = bitmap,
            zIndex = zIndex,
        )
}
