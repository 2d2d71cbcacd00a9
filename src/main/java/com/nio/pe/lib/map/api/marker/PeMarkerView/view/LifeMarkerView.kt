/*
 * Renders the collapsed life-category map marker on top of BaseMarkerView. bindMarker builds it on
 * first use and returns the view itself, while refreshMarker reapplies the same state to an
 * existing view through the update variants of the pin and online-icon helpers. Both paths take a
 * color from getViewColor, paint the card background with it, then show exactly one kind of
 * content: a named pin image, the default type icon tinted white, or the title text.
 */
package com.nio.pe.lib.map.api.marker.PeMarkerView.view

import android.content.Context
import android.util.AttributeSet
import com.nio.lego.lib.core.ext.isNotNullOrEmpty
import com.nio.pe.lib.map.api.R
import com.nio.pe.lib.map.api.marker.PeMarkerView.IMarkerViewData
import com.nio.pe.lib.map.api.marker.PeMarkerView.VIEWTYPE

class LifeMarkerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    BaseMarkerView(context, attrs) {

    /**
     * Highlighting takes priority over type and gives grayColor. Otherwise every viewType branch,
     * including the else branch that catches null data or a null type, gives
     * lifeMarkerContentColor.
     */
    override fun getViewColor(data: IMarkerViewData?): Int {
        return when {
            data?.isHighlighted == true -> {
                grayColor
            }

            else -> {
                when (data?.viewType) {
                    VIEWTYPE.NIOHOUSE -> {
                        lifeMarkerContentColor
                    }

                    VIEWTYPE.PLAY -> {
                        lifeMarkerContentColor
                    }

                    VIEWTYPE.ATTRACTIONS -> {
                        lifeMarkerContentColor
                    }

                    VIEWTYPE.WINESHOP -> {
                        lifeMarkerContentColor
                    }

                    VIEWTYPE.EATING -> {
                        lifeMarkerContentColor
                    }

                    else -> {
                        lifeMarkerContentColor
                    }
                }
            }
        }
    }

    @Throws(InterruptedException::class)
    override fun bindMarker(data: IMarkerViewData?): IPeMarkerView {
        // 获取默认图标
        val markerIcon = getMarkerIconRes(data?.viewType)
        // 获取色值
        val color = getViewColor(data = data)
        // 设置 UI
        setUIViewState(data = data)
        setCardBackground(R.drawable.pe_general_marker_bg_svg, color)
        // 设置 marker 图标样式和文案
        if (data?.iconName?.isNotNullOrEmpty() == true) {
            setPinImage(data)
        } else {
            if (data?.title.isNullOrEmpty()) {
                setContentIconRes(iconRes = markerIcon, colorInt = whiteColor)
            } else {
                if (data?.title.isNotNullOrEmpty()) {
                    // The !! holds because the enclosing checks have just found the title
                    // non-empty.
                    setContentView(contentDesc = data?.title!!)
                }
            }
        }
        setFrameForegroundOnLineIcon(data)
        return this
    }

    @Throws(InterruptedException::class)
    override fun refreshMarker(data: IMarkerViewData?) {
        // 获取默认图标
        val markerIcon = getMarkerIconRes(data?.viewType)
        // 获取色值
        val color = getViewColor(data = data)
        // 设置 UI
        setUIViewState(data = data)
        setCardBackground(R.drawable.pe_general_marker_bg_svg, color)
        setContentIconRes(iconRes = markerIcon, colorInt = whiteColor)
        // 设置 marker 图标样式和文案
        if (data?.iconName?.isNotNullOrEmpty() == true) {
            updatePinImage(data)
        } else {
            if (data?.title.isNullOrEmpty()) {
                setContentIconRes(iconRes = markerIcon, colorInt = whiteColor)
            } else {
                if (data?.title.isNotNullOrEmpty()) {
                    setContentView(contentDesc = data?.title!!)
                }
            }
        }
        updateFrameForegroundOnLineIcon(data)
    }
}
