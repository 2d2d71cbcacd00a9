/*
 * Supplies POI marker views. All three IMarkerViewProduct methods share one LruCache and follow
 * the same logic: look up by model type name, refresh and reuse a hit, or build and bind a new
 * PoiMarkerView on a miss. Because the cache is shared, a view stored by one method can be
 * returned by another when the keys match.
 */
package com.nio.pe.lib.map.api.marker.PeMarkerView

import android.content.Context
import android.view.View
import androidx.collection.LruCache
import com.nio.pe.lib.map.api.marker.PeMarkerView.view.IPeMarkerView
import com.nio.pe.lib.map.api.marker.PeMarkerView.view.PoiMarkerView

class PoiMarkerViewProduct: IMarkerViewProduct {


    /**
     * poi markerView 缓存.
     */
    var poiMarkerCache = LruCache<String, IPeMarkerView>(3)

    /**
     * 更新单个 markerView.
     *
     * @param context 上下文
     * @param data 承载的数据
     */
    override fun createMarkerView(context: Context, data: IMarkerViewData?): View {
        // Null data uses the key "productMarkerView", so all such calls share one view.
        val modelType = data?.getModelType()?.name
        // On a hit the view is updated in place with refreshMarker; on a miss a new PoiMarkerView
        // is bound with bindMarker and stored under the same key.
        return if (poiMarkerCache.get(modelType ?: "productMarkerView") != null) {
            val markerView = poiMarkerCache.get(modelType ?: "productMarkerView")
            if(markerView == null){
                val poiMarkerView = PoiMarkerView(context).bindMarker(data)
                poiMarkerCache.put(modelType ?: "productMarkerView", poiMarkerView)
                poiMarkerView
            }else{
                markerView.refreshMarker(data)
                markerView
            }
        } else {
            val poiMarkerView = PoiMarkerView(context).bindMarker(data)
            poiMarkerCache.put(modelType ?: "productMarkerView", poiMarkerView)
            poiMarkerView
        }
    }

    /**
     * 开态.
     */
    override fun openMarkerView(context: Context, title: String?, data: IMarkerViewData?): View {
        // The title argument has no effect here; the result depends only on data, and the same
        // PoiMarkerView type serves the opened state.
        val modelType = data?.getModelType()?.name
        return if (poiMarkerCache.get(modelType ?: "productMarkerView") != null) {
            val markerView = poiMarkerCache.get(modelType ?: "productMarkerView")
            if(markerView == null){
                val poiMarkerView = PoiMarkerView(context).bindMarker(data)
                poiMarkerCache.put(modelType ?: "productMarkerView", poiMarkerView)
                poiMarkerView
            }else{
                markerView.refreshMarker(data)
                markerView
            }
        } else {
            val poiMarkerView = PoiMarkerView(context).bindMarker(data)
            poiMarkerCache.put(modelType ?: "productMarkerView", poiMarkerView)
            poiMarkerView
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
        // Cluster requests reach here for model types other than CLOSE and CLICK_OPEN, so each
        // such type gets its own entry in the shared cache.
        val modelType = data?.getModelType()?.name
        return if (poiMarkerCache.get(modelType ?: "productMarkerView") != null) {
            val markerView = poiMarkerCache.get(modelType ?: "productMarkerView")
            if(markerView == null){
                val poiMarkerView = PoiMarkerView(context).bindMarker(data)
                poiMarkerCache.put(modelType ?: "productMarkerView", poiMarkerView)
                poiMarkerView
            }else{
                markerView.refreshMarker(data)
                markerView
            }
        } else {
            val poiMarkerView = PoiMarkerView(context).bindMarker(data)
            poiMarkerCache.put(modelType ?: "productMarkerView", poiMarkerView)
            poiMarkerView
        }
    }
}
