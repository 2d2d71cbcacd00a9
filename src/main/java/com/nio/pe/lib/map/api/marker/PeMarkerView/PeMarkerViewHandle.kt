/*
 * Acts as the single entry point for marker views. It keeps one IMarkerViewProduct per class,
 * created by MarkerViewFactory on first request and stored in a map that nothing here clears. It
 * then routes by model type: CLOSE goes to createMarkerView, CLICK_OPEN goes to openMarkerView
 * with the subtitle as title, and anything else goes to createClusterView. Reusing the product is
 * what lets its view caches take effect.
 */
package com.nio.pe.lib.map.api.marker.PeMarkerView

import android.content.Context
import android.view.View
import kotlin.reflect.KClass

object PeMarkerViewHandle {

    /**
     * 生产者的缓存(暂时不清除).
     */
    private val productCache = HashMap<String?, IMarkerViewProduct>()

    /**
     * 获取生产者.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T: IMarkerViewProduct> getMarkerViewProduct(clazz: KClass<T>): IMarkerViewProduct{
        val qualifiedName = clazz.qualifiedName
        return if(productCache.containsKey(qualifiedName)){
            productCache[qualifiedName] as T
        }else{
            val markerViewFactory = MarkerViewFactory.createProduct(clazz) as T
            productCache[qualifiedName] = markerViewFactory
            markerViewFactory
        }
    }

    fun <T: IMarkerViewProduct> getMarkerView(clazz: KClass<T>, context: Context, data: IMarkerViewData?): View{
        val markerViewProduct = getMarkerViewProduct(clazz)
        // Null data falls into the cluster branch.
        return when(data?.getModelType()){
            // down，缩小的状态
            MODELTYPE.CLOSE ->{
                markerViewProduct.createMarkerView(context, data)
            }
            // up
            MODELTYPE.CLICK_OPEN ->{
                markerViewProduct.openMarkerView(context, data?.getSubtitle(), data)
            }
            else ->{
                // 聚合.
                markerViewProduct.createClusterView(context, data)
            }
        }
    }
}
