/*
 * Converts between the library's Pe map models and Tencent SDK model objects. Coordinates and
 * camera positions go in both directions, while circle, marker and polyline options go toward
 * Tencent. Each builder chains Tencent setters onto a fresh options object. The marker builders
 * store the source PeMarkerOptions as the tag, so a Tencent marker can be traced back to the
 * options that made it. Polyline widths pass through PeViewUtil.dpToPxSystem, so Pe options give
 * them in dp. The converters that take a nullable parameter return null for a null input.
 */
package com.nio.pe.lib.map.tencent.tencentAdapter

import com.nio.lego.lib.core.ext.isNotNull
import com.nio.pe.lib.map.api.camera.PeCameraPosition
import com.nio.pe.lib.map.api.circle.PeCircleOptions
import com.nio.pe.lib.map.api.location.PeLatLng
import com.nio.pe.lib.map.api.marker.PeMarkerOptions
import com.nio.pe.lib.map.api.polyline.PePolylineOptions
import com.nio.pe.lib.widget.core.utils.PeViewUtil
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.CircleOptions
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions

object tencentAdapterUtil {
    /**
     * Each entry turns into one SegmentText of (start index, end index, label), in the map's
     * iteration order. For example, (0, 3) to "A" becomes SegmentText(0, 3, "A"), and an empty map
     * gives an empty list.
     */
    fun toSegmentTexts(pePolylineOptions: Map<Pair<Int, Int>, String>): List<PolylineOptions.SegmentText> {
        return buildList {
            pePolylineOptions.forEach {
                add(
                    PolylineOptions.SegmentText(
                        it.key.first,
                        it.key.second,
                        it.value
                    )
                )
            }
        }
    }

    fun toTencentLatLng(latLng: PeLatLng): LatLng {
        return LatLng(latLng.latitude, latLng.longitude)
    }

    /**
     * A null camera position yields null. Otherwise target, zoom, tilt and bearing are copied in
     * that order.
     */
    fun toPeCameraPosition(cameraPosition: CameraPosition?): PeCameraPosition? {
        return cameraPosition?.run {
            PeCameraPosition(PeLatLng(this.target.latitude, this.target.longitude), this.zoom, this.tilt, this.bearing)
        }
    }

    fun toPeLatLng(latLng: LatLng): PeLatLng {
        return PeLatLng(latLng.latitude, latLng.longitude)
    }

    /**
     * Fields are copied one to one. Unlike polyline widths, lineWidth and radius are passed
     * without dp conversion.
     */
    fun toCircleOptions(lgCircleOptions: PeCircleOptions): CircleOptions {
        return CircleOptions().center(
            toTencentLatLng(lgCircleOptions.center)
        ).fillColor(lgCircleOptions.fillColor).level(
            lgCircleOptions.strokeStyle
        ).zIndex(lgCircleOptions.zIndex).radius(
            lgCircleOptions.radius
        ).strokeColor(lgCircleOptions.strokeColor).strokeWidth(
            lgCircleOptions.lineWidth
        ).clickable(lgCircleOptions.clickable).visible(lgCircleOptions.isVisible)
    }

    /**
     * The return inside run exits the whole function with the built options. A null info-window
     * anchor falls back to (0, 0.75), and a null offset falls back to (10, 0). Offsets are
     * truncated by toInt(), so offsetHeightX null with offsetHeightY 5.7 gives the offset (10, 5).
     * The icon comes from markerBitmap, and visible is applied twice with the same value.
     */
    fun toMarkerOptions(options: PeMarkerOptions?): MarkerOptions? {
        return options?.run {
            return MarkerOptions(toTencentLatLng(position)).alpha(this.alpha)
                .visible(this.visible).zIndex(this.zIndex).draggable(this.dragAble)
                .anchor(this.anchorU, this.anchorV).infoWindowAnchor(
                    this.infoWindowAnchorU?.toFloat() ?: 0f,
                    this.infoWindowAnchorV?.toFloat() ?: 0.75f
                ).infoWindowOffset(
                    this.offsetHeightX?.toInt() ?: 10, this.offsetHeightY?.toInt() ?: 0
                ).tag(this).infoWindowEnable(this.infoWindowEnable)
                .icon(BitmapDescriptorFactory.fromBitmap(this.markerBitmap)).visible(this.visible)
        }
    }

    /**
     * Builds the same marker as toMarkerOptions, except that no info-window anchor or offset is
     * set. Whatever the SDK uses for those is left in place.
     */
    fun toMarkerOptionsWithTag(options: PeMarkerOptions?): MarkerOptions? {
        return options?.run {
            return MarkerOptions(toTencentLatLng(position)).alpha(this.alpha)
                .visible(this.visible).zIndex(this.zIndex).draggable(this.dragAble)
                .anchor(this.anchorU, this.anchorV).tag(options)
                .icon(BitmapDescriptorFactory.fromBitmap(this.markerBitmap)).infoWindowEnable(this.infoWindowEnable)
                .visible(this.visible)
        }
    }

    /**
     * The icon is rendered from markerView instead of a bitmap. The info-window anchor and offset
     * are set only when at least one value of the pair is given, and their defaults differ from
     * toMarkerOptions.
     */
    fun toMarkerOptionsWithView(options: PeMarkerOptions?): MarkerOptions? {
        return options?.run {
            return MarkerOptions(toTencentLatLng(position))
                .alpha(this.alpha).visible(this.visible).zIndex(this.zIndex)
                .draggable(this.dragAble).anchor(this.anchorU, this.anchorV).tag(options)
                .icon(BitmapDescriptorFactory.fromView(this.markerView))
                .infoWindowEnable(this.infoWindowEnable).visible(this.visible).apply {
                    if (this@run.infoWindowEnable) {
                        infoWindowEnable(this@run.infoWindowEnable)
                    }
                    // A missing half of the anchor defaults to U 0.5 or V 0.0. For example, only
                    // infoWindowAnchorV = 1 gives the anchor (0.5, 1.0).
                    if (this@run.infoWindowAnchorU.isNotNull() || this@run.infoWindowAnchorV.isNotNull()) {
                        infoWindowAnchor(
                            this@run.infoWindowAnchorU?.toFloat() ?: 0.5f,
                            this@run.infoWindowAnchorV?.toFloat() ?: 0.0f
                        )
                    }
                    // A missing offset half defaults to 0, and given values are truncated by
                    // toInt().
                    if (this@run.offsetHeightX.isNotNull() || this@run.offsetHeightY.isNotNull()) {
                        infoWindowOffset(
                            this@run.offsetHeightX?.toInt() ?: 0, this@run.offsetHeightY?.toInt() ?: 0
                        )
                    }
                }
        }
    }

    /**
     * The gradient variant colours the line per segment through colors paired with indexes, and
     * takes borderColors rather than one border colour. Unlike toPolylineOptions, it sets no
     * alpha.
     */
    fun toGradientPolylineOptions(pePolylineOptions: PePolylineOptions): PolylineOptions {
        val options =
            PolylineOptions().addAll(ArrayList<LatLng>().apply {
                pePolylineOptions.listLatLng.forEach {
                    this.add(toTencentLatLng(it))
                }
            })
                .width(
                    PeViewUtil.dpToPxSystem(
                        pePolylineOptions.width
                    )
                )
                .borderWidth(
                    PeViewUtil.dpToPxSystem(
                        pePolylineOptions.borderWidth
                    )
                )
                .borderColors(pePolylineOptions.borderColors)
                .clickable(pePolylineOptions.clickable)
                .visible(pePolylineOptions.visible)
                .lineCap(pePolylineOptions.lineCap)
                .colors(pePolylineOptions.colors, pePolylineOptions.indexes)
                .arrow(pePolylineOptions.isArrow)
                .arrowSpacing(pePolylineOptions.arrowSpacing).apply {
                    // An arrow texture is set only when a bitmap is supplied, and otherwise no
                    // texture call is made.
                    if (pePolylineOptions.arrowTexture != null) {
                        arrowTexture(BitmapDescriptorFactory.fromBitmap(pePolylineOptions.arrowTexture))
                    }
                }
        // Labels come from the linNames map, one per index range. The isNullOrEmpty check rules
        // out null before the !! below.
        if (!pePolylineOptions.linNames.isNullOrEmpty()) {
            options.text(PolylineOptions.Text.Builder(toSegmentTexts(pePolylineOptions.linNames!!)).build())
        }
        return options
    }

    /**
     * The single-colour variant takes color, alpha and one borderColor. Its points are converted
     * in list order, just as in the gradient variant.
     */
    fun toPolylineOptions(pePolylineOptions: PePolylineOptions): PolylineOptions {
        val options =
            PolylineOptions().addAll(ArrayList<LatLng>().apply {
                pePolylineOptions.listLatLng.forEach {
                    add(toTencentLatLng(it))
                }
            })
                .width(
                    PeViewUtil.dpToPxSystem(
                        pePolylineOptions.width
                    )
                )
                .borderWidth(
                    PeViewUtil.dpToPxSystem(
                        pePolylineOptions.borderWidth
                    )
                )
                .borderColor(pePolylineOptions.borderColor)
                .clickable(pePolylineOptions.clickable)
                .visible(pePolylineOptions.visible)
                .lineCap(pePolylineOptions.lineCap)
                .color(pePolylineOptions.color)
                .alpha(pePolylineOptions.alpha)
                .arrow(pePolylineOptions.isArrow)
                .arrowSpacing(pePolylineOptions.arrowSpacing).apply {
                    if (pePolylineOptions.arrowTexture != null) {
                        arrowTexture(BitmapDescriptorFactory.fromBitmap(pePolylineOptions.arrowTexture))
                    }
                }
        // A label is added only for a non-empty lineName. For a line of five points it spans
        // indices 0 to 4, that is, listLatLng.size - 1.
        if (!pePolylineOptions.lineName.isNullOrEmpty()) {
            // One label spanning the whole line
            val texts = listOf(
                PolylineOptions.SegmentText(
                    0,
                    pePolylineOptions.listLatLng.size - 1,
                    pePolylineOptions.lineName
                )
            )
            options.text(PolylineOptions.Text.Builder(texts).build())
        }
        return options
    }
}
