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
     * Returns a color value: gray when highlighted, otherwise the life content color for every
     * view type and for null data.
     */
    override fun getMarkerDataType(data: IMarkerViewData?): Int {
        return when {
            data?.isHighlighted == true -> {
                getGrayColor()
            }

            else -> {
                when (data?.viewType) {
                    VIEWTYPE.NIOHOUSE -> {
                        getLifeContentColor()
                    }

                    VIEWTYPE.PLAY -> {
                        getLifeContentColor()
                    }

                    VIEWTYPE.ATTRACTIONS -> {
                        getLifeContentColor()
                    }

                    VIEWTYPE.WINESHOP -> {
                        getLifeContentColor()
                    }

                    VIEWTYPE.EATING -> {
                        getLifeContentColor()
                    }

                    else -> {
                        getLifeContentColor()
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
        getOpenMarkerDescTextView()?.visibility = View.VISIBLE
        // The description is always shown; a null subtitle sets empty text, so earlier text is not
        // left behind on refresh.
        getOpenMarkerDescTextView()?.text = data?.subtitle ?: ""
        // 设置 UI
        setOpenUIViewState(data = data)
        setOpenBgColorStyle(color = typeCode)
        // Background and bottom triangle take the same color so the bubble and its pointer match.
        setOpenBottomTriangleIcon(getMarkerOpenBottomTriangleIconDrawable(), typeCode)
        // 设置 marker 图标样式和文案
        if (data?.iconName?.isNotNullOrEmpty() == true) {
            // A non-empty iconName shows the pin image; otherwise the local icon for the view type
            // is used.
            setOpenPinImage(data)
        } else {
            setOpenContentIconImageStyle(filterIconRes = markerIcon)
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
        getOpenMarkerDescTextView()?.visibility = View.VISIBLE
        getOpenMarkerDescTextView()?.text = data?.subtitle ?: ""
        // 设置 UI
        setOpenUIViewState(data = data)
        setOpenBgColorStyle(color = typeCode)
        setOpenBottomTriangleIcon(getMarkerOpenBottomTriangleIconDrawable(), typeCode)
        // 设置 marker 图标样式和文案
        if (data?.iconName?.isNotNullOrEmpty() == true) {
            updateOpenPinImage(data)
        } else {
            setOpenContentIconImageStyle(filterIconRes = markerIcon)
        }
        // Same steps as bindOpenMarker, but the pin image and online foreground use the update*
        // variants.
        updateOpenFrameForegroundOnLineIcon(data)
    }
}
