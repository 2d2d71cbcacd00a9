/*
 * Renders the expanded life-category marker on top of BaseOpenMarkerView, with a subtitle line, a
 * colored background and a bottom triangle around the pin. bindOpenMarker returns the configured
 * view itself, and refreshOpenMarker reapplies the same state. The two differ only in that
 * refreshOpenMarker calls the update variants of the pin-image and online-icon helpers.
 */
package com.nio.pe.lib.map.api.marker.PeMarkerView.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.nio.lego.lib.core.ext.isNotNullOrEmpty
import com.nio.pe.lib.map.api.marker.PeMarkerView.IMarkerViewData
import com.nio.pe.lib.map.api.marker.PeMarkerView.VIEWTYPE

class LifeOpenMarkerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    BaseOpenMarkerView(context, attrs) {

    /**
     * Despite its name, this returns a color: grayColor when the data is highlighted, otherwise
     * lifeContentColor for every viewType, null included. Callers pass the result as typeCode to
     * the background and triangle setters.
     */
    override fun getMarkerDataType(data: IMarkerViewData?): Int {
        return when {
            data?.isHighlighted == true -> {
                grayColor
            }

            else -> {
                when (data?.viewType) {
                    VIEWTYPE.NIOHOUSE -> {
                        lifeContentColor
                    }

                    VIEWTYPE.PLAY -> {
                        lifeContentColor
                    }

                    VIEWTYPE.ATTRACTIONS -> {
                        lifeContentColor
                    }

                    VIEWTYPE.WINESHOP -> {
                        lifeContentColor
                    }

                    VIEWTYPE.EATING -> {
                        lifeContentColor
                    }

                    else -> {
                        lifeContentColor
                    }
                }
            }
        }
    }

    @Throws(InterruptedException::class)
    override fun bindOpenMarker(key: String?, data: IMarkerViewData?): IPeMarkerView {
        // 获取默认图标
        val markerIcon = getLocalIconClumpForType(data?.viewType)
        // 获取色值
        val typeCode = getMarkerDataType(data)
        // open marker desc
        openMarkerDescTextView?.visibility = View.VISIBLE
        // A null subtitle becomes an empty string and the view is made visible either way, so text
        // left over from an earlier bind is always overwritten.
        openMarkerDescTextView?.text = data?.subtitle ?: ""
        // 设置 UI
        setOpenUIViewState(data)
        setOpenBgColorStyle(typeCode)
        // The triangle gets the same value as the background, so the pointer matches the bubble
        // color.
        setOpenBottomTriangleIcon(markerOpenBottomTriangleIconDrawable, typeCode)
        // 设置 marker 图标样式和文案
        if (data?.iconName?.isNotNullOrEmpty() == true) {
            setOpenPinImage(data)
        } else {
            setOpenContentIconImageStyle(resId = markerIcon)
        }
        setOpenFrameForegroundOnLineIcon(data)
        return this
    }

    @Throws(InterruptedException::class)
    override fun refreshOpenMarker(key: String?, data: IMarkerViewData?) {
        // 获取默认图标
        val markerIcon = getLocalIconClumpForType(data?.viewType)
        // 获取色值
        val typeCode = getMarkerDataType(data)
        // open marker desc
        openMarkerDescTextView?.visibility = View.VISIBLE
        openMarkerDescTextView?.text = data?.subtitle ?: ""
        // 设置 UI
        setOpenUIViewState(data)
        setOpenBgColorStyle(typeCode)
        setOpenBottomTriangleIcon(markerOpenBottomTriangleIconDrawable, typeCode)
        // 设置 marker 图标样式和文案
        if (data?.iconName?.isNotNullOrEmpty() == true) {
            updateOpenPinImage(data)
        } else {
            setOpenContentIconImageStyle(resId = markerIcon)
        }
        updateOpenFrameForegroundOnLineIcon(data)
    }
}
