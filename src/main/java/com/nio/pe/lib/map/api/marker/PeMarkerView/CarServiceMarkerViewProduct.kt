/*
 * Builds map marker views for car service points and reuses them through three LRU caches held by
 * each instance. createMarkerView returns a small star or a coloured dot, chosen from the opened
 * and highlighted flags. openMarkerView and createClusterView keep one full view per model type
 * name. On a cache hit they refresh that view with the new data instead of inflating again. Every
 * cache hit returns the same View object, so all callers that map to one key share one instance.
 */
package com.nio.pe.lib.map.api.marker.PeMarkerView

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.collection.LruCache
import com.nio.pe.lib.base.util.DisplaysUtil
import com.nio.pe.lib.map.api.R
import com.nio.pe.lib.map.api.marker.PeMarkerView.view.BaseMarkerView
import com.nio.pe.lib.map.api.marker.PeMarkerView.view.CarServiceMarkerView
import com.nio.pe.lib.map.api.marker.PeMarkerView.view.CarServiceOpenMarkerView
import com.nio.pe.lib.map.api.marker.PeMarkerView.view.CircleView
import com.nio.pe.lib.map.api.marker.PeMarkerView.view.IPeMarkerView

class CarServiceMarkerViewProduct: IMarkerViewProduct {

    /**
     * Keyed by model type name, and with the default entry size it holds at most 4 views before
     * the least recently used one is dropped.
     */
    private val markerCache = LruCache<String, IPeMarkerView>(4)
    /**
     * Keys combine model type, state and pixel size, so dots of different sizes or colours never
     * share an entry.
     */
    private val lowMarkerCache = LruCache<String, View>(10)
    private val openMarkerCache = LruCache<String, IPeMarkerView>(4)

    override fun createMarkerView(context: Context, data: IMarkerViewData?): View  {
        // When data or its model type is null, every such marker falls back to one shared key
        // prefix.
        val type = data?.modelType?.name ?: "productLowMarkerView"
        // anchorX in dp, or 4 when absent, is converted to pixels and truncated; the result both
        // sizes the dot and ends the cache key, e.g. a converted 12.7 gives 12 and the key
        // ..._isGrey_12.
        var lowDip = DisplaysUtil.dipToPxFloat(context.resources, data?.anchorX ?: 4f).toInt()

        // This is checked before the highlight flag, so an opened marker shows the star even when
        // it is also highlighted.
        if (data?.isOpened == true) {
            val key = "${type}_showStart"
            if(lowMarkerCache.get(key) == null) {
                val v = ImageView(context)
                v.setImageResource(R.drawable.pe_marker_star_svg)
                lowMarkerCache.put(key, v)
                return v
            }
            return lowMarkerCache.get(key)!!
        }

        if (data?.isHighlighted == true) {
            val key = "${type}_isGrey_${lowDip}"
            if(lowMarkerCache.get(key) == null) {
                val v = LayoutInflater.from(context).inflate(R.layout.pe_custom_low_marker_view, null)
                val circleView = v.findViewById<CircleView>(R.id.low_circleView)
                circleView.layoutParams = circleView.layoutParams.apply {
                    width = lowDip
                    height = lowDip
                }
                circleView.setCircleColor( BaseMarkerView.grayColor)
                lowMarkerCache.put(key, v)
                return v
            }
            return lowMarkerCache.get(key)!!
        } else {
            val key = "${type}_isNotGrey_${lowDip}"
            if(lowMarkerCache.get(key) == null) {
                val v = LayoutInflater.from(context).inflate(R.layout.pe_custom_low_marker_view, null)
                val circleView = v.findViewById<CircleView>(R.id.low_circleView)
                circleView.layoutParams = circleView.layoutParams.apply {
                    width = lowDip
                    height = lowDip
                }
                circleView.setCircleColor(BaseMarkerView.partnerMarkerContentColor)
                lowMarkerCache.put(key, v)
                return v
            }
            return lowMarkerCache.get(key)!!
        }
    }
    @Throws(InterruptedException::class)
    override fun openMarkerView(context: Context, baseUrl: String?, data: IMarkerViewData?): View {
        val type = data?.modelType?.name ?: "productOpenMarkerView"
        // A hit refreshes the cached view with the new base URL and data and returns it, while a
        // miss binds a new view and stores it under the type.
        if (openMarkerCache.get(type)!=null) {
            // 缓存 openView，避免重复创建
            val cacheMarkerView = openMarkerCache.get(type)
            if (cacheMarkerView != null) {

                cacheMarkerView.refreshOpenMarker(baseUrl, data)
            }else {
                val openMarkerView = CarServiceOpenMarkerView(context).bindOpenMarker(baseUrl, data)
                openMarkerCache.put(type, openMarkerView)
                return openMarkerView
            }
            return cacheMarkerView
        } else {
            val openMarkerView = CarServiceOpenMarkerView(context).bindOpenMarker(baseUrl, data)
            openMarkerCache.put(type, openMarkerView)
            return openMarkerView
        }
    }

    @Throws(InterruptedException::class)
    override fun createClusterView(context: Context, data: IMarkerViewData?): View {
        val type = data?.modelType?.name ?: "productMarkerView"
        if (markerCache.get(type)!=null) {
            val cacheMarkerView = markerCache.get(type)
            if (cacheMarkerView != null) {
                cacheMarkerView.refreshMarker(data)
                return cacheMarkerView
            }

            val markerView = CarServiceMarkerView(context).bindMarker(data)
            markerCache.put(type, markerView)
            return markerView
        } else {
            val markerView = CarServiceMarkerView(context).bindMarker(data)
            markerCache.put(type, markerView)
            return markerView
        }
    }

}
