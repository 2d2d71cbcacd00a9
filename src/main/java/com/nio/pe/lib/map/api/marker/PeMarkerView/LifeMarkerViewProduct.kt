/*
 * Supplies the life service marker views: a small dot or a star for plain markers, and
 * LifeMarkerView and LifeOpenMarkerView instances for clusters and opened markers. Each path keys
 * an LruCache by the data's modelType name and returns the cached instance when one is present;
 * otherwise it builds and stores one. Repeat requests with the same key therefore get the same
 * view object. Cluster and open views are refreshed with the new data before they are returned.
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
import com.nio.pe.lib.map.api.marker.PeMarkerView.view.CircleView
import com.nio.pe.lib.map.api.marker.PeMarkerView.view.IPeMarkerView
import com.nio.pe.lib.map.api.marker.PeMarkerView.view.LifeMarkerView
import com.nio.pe.lib.map.api.marker.PeMarkerView.view.LifeOpenMarkerView

class LifeMarkerViewProduct : IMarkerViewProduct {


    /**
     * 生活服务的低amu缓存
     */
    private var lowMarkerCache = LruCache<String, View>(10)

    /**
     * 生活服务的amu缓存
     */
    var lifeMarkerCache: LruCache<String, IPeMarkerView> = LruCache(4)

    /**
     * 生活服务的amu缓存
     */
    var lifeOpenMarkerCache: LruCache<String, IPeMarkerView> = LruCache(4)

    /**
     * @suppress 创建生活服务的小的打点
     */
    override fun createMarkerView(context: Context, data: IMarkerViewData?): View {
        // The key falls back to "productLowMarkerView" when data or its modelType is null.
        val markerCacheKey: String = data?.modelType?.name ?: "productLowMarkerView"

        // anchorX is a size in dp, 4 by default, converted to pixels and used as the dot's width
        // and height; at a density of 2.0 the default gives 8 pixels.
        val anchorX = DisplaysUtil.dipToPxFloat(
            context.resources, data?.anchorX ?: 4f
        ).toInt()

        // 双击选中的小icon
        if (data?.isOpened == true) {
            // The opened state takes precedence over highlighting, and its key has no size part,
            // so one star view serves every anchorX of a model type.
            val markerCacheKey_isOpened = "${markerCacheKey}_showStart"

            return if (lowMarkerCache.get(markerCacheKey_isOpened) == null) {
                ImageView(context).apply {
                    setImageResource(R.drawable.pe_marker_star_svg)
                }.also {
                    lowMarkerCache.put(markerCacheKey_isOpened, it)
                }
            } else {
                lowMarkerCache.get(markerCacheKey_isOpened)!!
            }
        }

        return if (data?.isHighlighted == true) {
            // Highlighted markers get the grey dot. The pixel size is part of the key, as in
            // "X_isGrey_8", so dots of different sizes are cached separately.
            val markerCacheKey_isGrey = "${markerCacheKey}_isGrey_${anchorX}"

            if (lowMarkerCache.get(markerCacheKey_isGrey) == null) {
                // 灰色锚点
                val customView = LayoutInflater.from(context).inflate(R.layout.pe_custom_low_marker_view, null)
                val dotView: CircleView = customView.findViewById(R.id.low_circleView)
                val dotLayoutParams = dotView.layoutParams
                // Width and height both take anchorX, so the circle gets a square area.
                dotLayoutParams.width = anchorX
                dotLayoutParams.height = anchorX
                dotView.layoutParams = dotLayoutParams
                dotView.setCircleColor(BaseMarkerView.grayColor)
                lowMarkerCache.put(markerCacheKey_isGrey, customView)
                customView
            } else {
                lowMarkerCache.get(markerCacheKey_isGrey)!!
            }
        } else {
            // Markers that are not highlighted, null data included, get the life content colour
            // dot under a separate key.
            val markerCacheKey_isNotGrey = "${markerCacheKey}_isNotGrey_${anchorX}"
            if (lowMarkerCache.get(markerCacheKey_isNotGrey) == null) {
                // 亮色圆点
                val customView = LayoutInflater.from(context).inflate(R.layout.pe_custom_low_marker_view, null)
                val dotView: CircleView = customView.findViewById(R.id.low_circleView)
                val dotLayoutParams = dotView.layoutParams
                dotLayoutParams.width = anchorX
                dotLayoutParams.height = anchorX
                dotView.layoutParams = dotLayoutParams
                dotView.setCircleColor(BaseMarkerView.lifeMarkerContentColor)
                lowMarkerCache.put(markerCacheKey_isNotGrey, customView)
                customView
            } else {
                lowMarkerCache.get(markerCacheKey_isNotGrey)!!
            }
        }
    }

    /**
     * @suppress  创建生活服务的低聚合点 的view
     */
    @Throws(InterruptedException::class)
    override fun createClusterView(context: Context, data: IMarkerViewData?): IPeMarkerView {
        val markerCacheKey: String = data?.modelType?.name ?: "productMarkerView"
        // On a hit, the cached view is refreshed in place with data and returned itself; the
        // branch after ?: runs only if the second lookup returns null.
        if (lifeMarkerCache.get(markerCacheKey) != null) {
            val cacheMarkerView = lifeMarkerCache.get(markerCacheKey)
            return cacheMarkerView?.also { it.refreshMarker(data) } ?: LifeMarkerView(context)
                .bindMarker(data).also {
                    lifeMarkerCache.put(markerCacheKey,it)
                }

        } else {
            // A miss binds a new LifeMarkerView and stores it; with four entries, a fifth model
            // type evicts the least recently used one.
            val markerView = LifeMarkerView(context).bindMarker(data)
            lifeMarkerCache.put(markerCacheKey, markerView)
            return markerView
        }
    }

    /**
     * @suppress 创建生活服务的Open打点
     */
    @Throws(InterruptedException::class)
    override fun openMarkerView(context: Context, key: String?, data: IMarkerViewData?): IPeMarkerView {
        val markerCacheKey: String = data?.modelType?.name ?: "productOpenMarkerView"
        // Same pattern with the open cache and the fallback key "productOpenMarkerView"; key is
        // passed through to refreshOpenMarker or bindOpenMarker.
        if (lifeOpenMarkerCache.get(markerCacheKey) != null) {

            val cacheMarkerView = lifeOpenMarkerCache.get(markerCacheKey)
            return cacheMarkerView?.also { it.refreshOpenMarker(key, data) } ?: LifeOpenMarkerView(context)
                .bindOpenMarker(key, data).also {
                    lifeOpenMarkerCache.put(markerCacheKey, it)
                }

        } else {
            val markerView = LifeOpenMarkerView(context).bindOpenMarker(key, data)
            lifeOpenMarkerCache.put(markerCacheKey, markerView)
            return markerView
        }
    }
}
