/*
 * Supplies partner map marker views for three states and reuses views through LruCaches.
 * createMarkerView returns either a star image or a circle view sized from the anchor.
 * openMarkerView and createClusterView keep one PartnerOpenMarkerView or PartnerMarkerView per
 * model type name. On a cache hit the stored view is refreshed with the new data instead of being
 * rebuilt. Every caller that asks with the same key gets back the same View instance.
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
import com.nio.pe.lib.map.api.marker.PeMarkerView.view.PartnerMarkerView
import com.nio.pe.lib.map.api.marker.PeMarkerView.view.PartnerOpenMarkerView

class PartnerMarkerViewProduct: IMarkerViewProduct {

    /**
     * markerView 缓存.
     */
    var markerCache = LruCache<String, IPeMarkerView>(3)

    /**
     * down view
     */
    private var lowMarkerCache = LruCache<String, View>(10)

    /**
     * 开态 open view.
     */
    var openMarkerCache = LruCache<String, IPeMarkerView>(3)

    /**
     * 更新单个 markerView.
     *
     * @param context 上下文
     * @param data 承载的数据
     */
    override fun createMarkerView(context: Context, data: IMarkerViewData?): View {
        // All null-data calls share the fallback type and so share cache entries.
        val type = data?.getModelType()?.name ?: "productLowMarkerView"
        // The anchor (4 when data is null) is converted by DisplaysUtil.dipToPxFloat and truncated
        // by toInt; the result sizes the circle and forms part of the cache key.
        val anchor = data?.getAnchorX() ?: 4f
        val anchorWidth = DisplaysUtil.dipToPxFloat(context.resources, anchor).toInt()
        // Null data skips this branch and, because null != true below, ends in the white circle
        // path.
        return if (data != null && data.isOpened()) {
            val cacheStartKey = "${type}_showStart"
            // The star image is cached per type only, not per width, and is returned as stored,
            // with no refresh.
            if (lowMarkerCache.get(cacheStartKey) == null) {
                val imageStart = ImageView(context)
                imageStart.setImageResource(R.drawable.pe_marker_star_svg)
                lowMarkerCache.put(cacheStartKey, imageStart)
                imageStart
            } else {
                lowMarkerCache.get(cacheStartKey)!!
            }
        } else {
            // Both null and false take the white path; only an explicit true from isHighlighted
            // gives the grey circle.
            if(data?.isHighlighted() != true){
                // 非灰色
                val cacheKey = "${type}_isNotGrey_$anchorWidth"
                if (lowMarkerCache.get(cacheKey) == null) {
                    val inflate =
                        LayoutInflater.from(context).inflate(R.layout.pe_custom_low_marker_view, null)
                    val circleLow = inflate.findViewById<CircleView>(R.id.low_circleView)
                    val circleParams = circleLow.layoutParams
                    circleParams.width = anchorWidth
                    circleParams.height = anchorWidth
                    // Assigning the params back is what applies the new width and height to the
                    // circle.
                    circleLow.layoutParams = circleParams
                    circleLow.setCircleColor(BaseMarkerView.whiteColor)
                    lowMarkerCache.put(cacheKey, inflate)
                    inflate
                } else {
                    lowMarkerCache.get(cacheKey)!!
                }
            }else{
                // 灰色
                val cacheKey = "${type}_isGrey_$anchorWidth"
                if (lowMarkerCache.get(cacheKey) == null) {
                    val inflate =
                        LayoutInflater.from(context).inflate(R.layout.pe_custom_low_marker_view, null)
                    val circleLow = inflate.findViewById<CircleView>(R.id.low_circleView)
                    val circleParams = circleLow.layoutParams
                    circleParams.width = anchorWidth
                    circleParams.height = anchorWidth
                    circleLow.layoutParams = circleParams
                    circleLow.setCircleColor(BaseMarkerView.grayColor)
                    lowMarkerCache.put(cacheKey, inflate)
                    inflate
                } else {
                    lowMarkerCache.get(cacheKey)!!
                }
            }
        }
    }

    /**
     * 开态.
     */
    override fun openMarkerView(
        context: Context,
        title: String?,
        data: IMarkerViewData?
    ): View {
        val modelType = data?.getModelType()?.name ?: "productOpenMarkerView"
        // On a hit the cached view gets the new title and data through refreshOpenMarker; on a
        // miss a new PartnerOpenMarkerView is bound and stored, and the least recently used entry
        // is evicted beyond 3.
        if (openMarkerCache.get(modelType) != null) {
            val openMarker = openMarkerCache.get(modelType)
            return if (openMarker == null) {
                val partnerOpenMarkerView = PartnerOpenMarkerView(context).bindOpenMarker(title, data)
                openMarkerCache.put(modelType, partnerOpenMarkerView)
                partnerOpenMarkerView
            } else {
                openMarker.refreshOpenMarker(title, data)
                openMarker
            }
        } else {
            val partnerOpenMarkerView = PartnerOpenMarkerView(context).bindOpenMarker(title, data)
            openMarkerCache.put(modelType, partnerOpenMarkerView)
            return partnerOpenMarkerView
        }
    }

    /**
     * 创建 markerView，并且绑定数据.
     *
     * @param context [Context]
     * @param data markerView数据
     *
     * @return View
     */
    override fun createClusterView(context: Context, data: IMarkerViewData?): View {
        val modelType = data?.getModelType()?.name ?: "productMarkerView"
        // This follows the same hit-or-miss pattern as openMarkerView, using bindMarker to create
        // a view and refreshMarker to update one.
        return if (markerCache.get(modelType) != null) {
            val markerView = markerCache.get(modelType)
            if(markerView == null){
                val partnerMarkerView = PartnerMarkerView(context).bindMarker(data)
                markerCache.put(modelType, partnerMarkerView)
                partnerMarkerView
            }else{
                markerView.refreshMarker(data)
                markerView
            }
        } else {
            val partnerMarkerView = PartnerMarkerView(context).bindMarker(data)
            markerCache.put(modelType, partnerMarkerView)
            partnerMarkerView
        }
    }
}
