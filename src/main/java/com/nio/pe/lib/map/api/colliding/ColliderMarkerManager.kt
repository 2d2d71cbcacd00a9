/*
 * Finds markers whose screen boxes overlap and passes the result to an optional renderer.
 * handleVisibleCollisions keeps only visible markers and hands them to handleCollisions, which
 * tests every pair through isColliding and overlaps. Each test projects coordinates with the map's
 * current projection, so results match the camera at call time. Overlapping markers go to
 * restoreMarkers, and all others go to renderCollidingMarkers.
 */
package com.nio.pe.lib.map.api.colliding

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import com.nio.pe.lib.base.util.DisplayUtil
import com.nio.pe.lib.map.api.marker.PeMarker
import com.nio.pe.lib.map.api.marker.WINDOWTYPE
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import kotlin.math.sqrt

class ColliderMarkerManager(var context: Context, var map: TencentMap, var renderer: IColiderMarkerRender?) {
    private fun distance(p1: Point, p2: Point): Double {
        val deltaX = (p1.x - p2.x).toDouble()
        val deltaY = (p1.y - p2.y).toDouble()
        return sqrt(deltaX * deltaX + deltaY * deltaY)
    }

    /**
     * Extra pixel height of 12dp, applied only while the info window is shown with one of the two
     * bottom window types; a null peMarkerData or any other type gives 0.
     */
    private fun getTextWindowOffset(marker: PeMarker): Int {
        return if (marker.isInfoWindowShown) {
            when (marker.options.peMarkerData?.windowType) {
                WINDOWTYPE.BOTTOM_TAG_WINDOW,
                WINDOWTYPE.BOTTOM_TEXT_WINDOW -> {
                    DisplayUtil.dpToPxGlobal(12f)
                }

                else -> 0
            }
        } else 0
    }

    /**
     * Same rule as getTextWindowOffset, but it yields 5dp of extra width.
     */
    private fun getTagWindowOffset(marker: PeMarker): Int {
        return if (marker.isInfoWindowShown) {
            when (marker.options.peMarkerData?.windowType) {
                WINDOWTYPE.BOTTOM_TAG_WINDOW,
                WINDOWTYPE.BOTTOM_TEXT_WINDOW -> {
                    DisplayUtil.dpToPxGlobal(5f)
                }

                else -> 0
            }
        } else 0
    }

    private fun overlaps(pa: PeMarker, pb: PeMarker): Boolean {

        val projection = map.projection
        val l1 = LatLng(pa.location.latitude, pa.location.longitude)
        val l2 = LatLng(pb.location.latitude, pb.location.longitude)
        val p1 = projection.toScreenLocation(l1)
        val p2 = projection.toScreenLocation(l2)
        val tagOffset1 = getTagWindowOffset(pa)
        val textOffset1 = getTextWindowOffset(pa)
        val tagOffset2 = getTagWindowOffset(pb)
        val textOffset2 = getTextWindowOffset(pb)
        // A pair is tested only when at least one marker has anchorU of 0.5; otherwise it never
        // counts as overlapping.
        return if (pa.options.anchorU == 0.5f || pb.options.anchorU == 0.5f) {
            // Each box starts at the projected point and extends right and down. For example,
            // points (100,200) and (130,210) with 40x50 boxes give (100,200,140,250) and
            // (130,210,170,260), which intersect.
            val rectA = Rect(p1.x, p1.y, p1.x + pa.getWidth(context) + tagOffset1, p1.y + pa.getHeight(context) + textOffset1)

            val rectB = Rect(p2.x, p2.y, p2.x + pb.getWidth(context) + tagOffset2, p2.y + pb.getHeight(context) + textOffset2)

            rectA.intersect(rectB)
        } else {
            false
        }
    }

    /**
     * True when the projected points are closer than the diagonal of a markerWidth by markerHeight
     * box. A 30x40 box gives a diagonal of 50, so points 49 px apart count.
     */
    private fun isWithinDistance(pa: PeMarker, pb: PeMarker, markerWidth: Int, markerHeight: Int): Boolean {
        val projection = map.projection
        val l1 = LatLng(pa.location.latitude, pa.location.longitude)
        val l2 = LatLng(pb.location.latitude, pb.location.longitude)
        val p1 = projection.toScreenLocation(l1)
        val p2 = projection.toScreenLocation(l2)
        val distance = distance(p1, p2)
        // 计算左上角和右下角之间的距离
        val diagonalDistance = sqrt((markerWidth * markerWidth + markerHeight * markerHeight).toDouble())
        // 判断两点之间的距离是否小于对角线距离
        return distance < diagonalDistance
    }

    fun handleCollisions(markerList: MutableList<PeMarker>) {
        val collidingMarkers = mutableListOf<PeMarker>()
        val nonCollidingMarkers = mutableSetOf<PeMarker>()
        // Every unordered pair is checked once. A marker that overlaps several others is added
        // once per pair, because collidingMarkers is a list.
        for (i in 0 until markerList.size) {
            for (j in i + 1 until markerList.size) {
                val markeri = markerList[i]
                val markerj = markerList[j]
                val overlaps = isColliding(markeri, markerj)

                if (overlaps) {
                    collidingMarkers.add(markeri)
                    collidingMarkers.add(markerj)
                }
            }
        }
        // These are markers found in no overlapping pair; subtract returns a set, so duplicates
        // collapse.
        nonCollidingMarkers.addAll(markerList.subtract(collidingMarkers))
        // With a null renderer, both results are dropped.
        renderer?.restoreMarkers(collidingMarkers.toMutableList())
        renderer?.renderCollidingMarkers(nonCollidingMarkers.toMutableList())
    }

    fun isColliding(pa: PeMarker, pb: PeMarker): Boolean {
        // Markers with equal hash codes are treated as the same marker and never collide.
        return if (pa.hashCode() != pb.hashCode()) {
            overlaps(pa, pb)
        } else false
    }

    fun handleVisibleCollisions(markerList: MutableList<PeMarker>?) {
        // A null or empty list returns without calling the renderer.
        if (markerList.isNullOrEmpty()) return
        val visibleMarkers = mutableListOf<PeMarker>()
        markerList.forEach { marker ->
            if (marker.isVisible) {
                visibleMarkers.add(marker)
            }
        }
        handleCollisions(visibleMarkers)
    }
}
