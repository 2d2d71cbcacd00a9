/*
 * Produces map marker views for charging points, with larger caches than the car service variant.
 * createMarkerView gives opened markers a star and highlighted ones a grey dot. Other markers get
 * a dot whose colour depends on whether viewType is PS or PS_CLONE, and each variant is cached by
 * a key made of type, state and pixel size. openMarkerView and createClusterView keep one full
 * view per model type name and refresh it with new data on a hit. Every caller that maps to the
 * same key gets the same cached object back.
 */
package com.nio.pe.lib.map.api.marker.PeMarkerView

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.collection.LruCache
import com.nio.pe.lib.base.context.PeContext
import com.nio.pe.lib.base.util.DisplaysUtil
import com.nio.pe.lib.map.api.R
import com.nio.pe.lib.map.api.marker.PeMarkerView.view.BaseMarkerView
import com.nio.pe.lib.map.api.marker.PeMarkerView.view.ChargingMarkerView
import com.nio.pe.lib.map.api.marker.PeMarkerView.view.ChargingOpenMarkerView
import com.nio.pe.lib.map.api.marker.PeMarkerView.view.CircleView
import com.nio.pe.lib.map.api.marker.PeMarkerView.view.IPeMarkerView

class ChargingMarkerViewProduct: IMarkerViewProduct {

    /**
     * Holds up to 8 cluster views and 8 open views, one per model type name, before the least
     * recently used one is evicted.
     */
    private val markerCache = LruCache<String, IPeMarkerView>(8)
    private val openMarkerCache = LruCache<String, IPeMarkerView>(8)
    private val lowMarkerCache = LruCache<String, View>(10)
    override fun createMarkerView(
        context: Context,
        data: IMarkerViewData?
    ): View {
        val type = data?.modelType?.name ?: "productLowMarkerView"
        // Pixel diameter of the dot, taken from anchorX (4 dp when absent) and truncated to Int;
        // it is part of every dot key, so each size is inflated once.
        var lowDip = DisplaysUtil.dipToPxFloat(context.resources, data?.anchorX ?: 4f).toInt()
        val lowMarkerView: View
        // The branch order sets precedence: opened wins over highlighted, which wins over the PS
        // and plain colour split.
        if (data?.isOpened == true) {
            val key = "${type}_showStart"
            lowMarkerView = if(lowMarkerCache.get(key) == null) {
                val v = ImageView(context)
                v.setImageResource(R.drawable.pe_marker_star_svg)
                lowMarkerCache.put(key, v)
                v
            } else {
                lowMarkerCache.get(key)!!
            }
        } else if (data?.isHighlighted == true) {
            val key = "${type}_isGrey_${lowDip}"
            lowMarkerView = if(lowMarkerCache.get(key) == null) {
                val v = LayoutInflater.from(context).inflate(R.layout.pe_custom_low_marker_view, null)
                val circleView = v.findViewById<CircleView>(R.id.low_circleView)
                circleView.layoutParams = circleView.layoutParams.apply {
                    width = lowDip
                    height = lowDip
                }
                circleView.setCircleColor(BaseMarkerView.grayColor)
                lowMarkerCache.put(key, v)
                v
            } else {
                lowMarkerCache.get(key)!!
            }
        } else {
            // PS and PS_CLONE dots use markerBgColor and carry _PS_ in the key, which keeps them
            // apart from other unhighlighted dots of the same type and size.
            if (data?.viewType == VIEWTYPE.PS || data?.viewType == VIEWTYPE.PS_CLONE) {
                val key = "${type}_isNotGrey_PS_${lowDip}"
                lowMarkerView = if (lowMarkerCache.get(key) == null) {
                    val v = LayoutInflater.from(context).inflate(R.layout.pe_custom_low_marker_view, null)
                    val circleView = v.findViewById<CircleView>(R.id.low_circleView)
                    circleView.layoutParams = circleView.layoutParams.apply {
                        width = lowDip
                        height = lowDip
                    }
                    circleView.setCircleColor(BaseMarkerView.markerBgColor)
                    lowMarkerCache.put(key, v)
                    v
                } else {
                    lowMarkerCache.get(key)!!
                }
            } else {
                val key = "${type}_isNotGrey_${lowDip}"
                lowMarkerView = if (lowMarkerCache.get(key) == null) {
                    val v = LayoutInflater.from(context).inflate(R.layout.pe_custom_low_marker_view, null)
                    val circleView = v.findViewById<CircleView>(R.id.low_circleView)
                    circleView.layoutParams = circleView.layoutParams.apply {
                        width = lowDip
                        height = lowDip
                    }
                    circleView.setCircleColor(BaseMarkerView.markerContentColor)
                    lowMarkerCache.put(key, v)
                    v
                } else {
                    lowMarkerCache.get(key)!!
                }
            }
        }
        return lowMarkerView
    }

    @Throws(InterruptedException::class)
    override fun openMarkerView(
        context: Context,
        baseUrl: String?,
        data: IMarkerViewData?
    ): View {
        val type = data?.modelType?.name ?: "productOpenMarkerView"
        // When the type key is already cached, the open view is rebound through refreshOpenMarker
        // rather than rebuilt; otherwise a new ChargingOpenMarkerView is bound and stored.
        if (openMarkerCache.get(type)!=null) {
            // 缓存 openView,避免重复创建
            val cacheMarkerView = openMarkerCache.get(type)
            val openMarkerView: IPeMarkerView
            if (cacheMarkerView != null) {
                cacheMarkerView.refreshOpenMarker(baseUrl, data)
                openMarkerView = cacheMarkerView
            } else {
                openMarkerView = ChargingOpenMarkerView(context).bindOpenMarker(baseUrl, data)
                openMarkerCache.put(type, openMarkerView)
            }
            return openMarkerView
        } else {
            val openMarkerView = ChargingOpenMarkerView(context).bindOpenMarker(baseUrl, data)
            openMarkerCache.put(type, openMarkerView)
            return openMarkerView
        }
    }

    @Throws(InterruptedException::class)
    override fun createClusterView(
        context: Context,
        data: IMarkerViewData?
    ): View {
        // The fallback string matches the low marker prefix, but it lives in markerCache, so the
        // two never collide.
        val type = data?.modelType?.name ?: "productLowMarkerView"
        if (markerCache.get(type) != null) {
            val cacheMarkerView = markerCache.get(type)
            val markerView: IPeMarkerView
            if (cacheMarkerView != null) {
                cacheMarkerView.refreshMarker(data)
                markerView = cacheMarkerView
            } else {
                // The context parameter is not used here; the view is constructed with
                // PeContext.getAppContext().
                markerView = ChargingMarkerView(PeContext.getAppContext()).bindMarker(data)
                markerCache.put(type, markerView)
            }
            return markerView
        } else {
            // A miss inflates once per type, and later calls for that type reuse the view until it
            // is evicted.
            val markerView = ChargingMarkerView(PeContext.getAppContext()).bindMarker(data)
            markerCache.put(type, markerView)
            return markerView
        }
    }

}
