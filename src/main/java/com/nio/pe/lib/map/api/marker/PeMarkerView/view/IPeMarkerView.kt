package com.nio.pe.lib.map.api.marker.PeMarkerView.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.nio.pe.lib.map.api.marker.PeMarkerView.IMarkerViewData

/**
 * marker view 提供类
 * @param context Context
 */
abstract class IPeMarkerView(
    context: Context, attrs: AttributeSet? = null
) :
    FrameLayout(context, attrs) {

    /**
     * 设置普通模式 MarkerView
     * @param data IMarkerViewData?
     * @return View
     */
    @Throws(InterruptedException::class)
    abstract fun bindMarker(data:IMarkerViewData?) : View

    /**
     * 刷新普通模式 MarkerView
     * @param data IMarkerViewData?
     */
    @Throws(InterruptedException::class)
    abstract fun refreshMarker(data:IMarkerViewData?)

    /**
     * 设置打开模式 MarkerView
     * @param data IMarkerViewData?
     * @return View
     */
    @Throws(InterruptedException::class)
    abstract fun bindOpenMarker(key:String?,data:IMarkerViewData?) : View

    /**
     * 刷新打开模式 MarkerView
     * @param data IMarkerViewData?
     */
    @Throws(InterruptedException::class)
    abstract fun refreshOpenMarker(key:String?,data:IMarkerViewData?)

}
