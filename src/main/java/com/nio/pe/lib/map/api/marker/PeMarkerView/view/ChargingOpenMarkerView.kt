/*
 * Draws the expanded marker for charging points. bindOpenMarker and refreshOpenMarker both show
 * the subtitle and apply the open view state. They tint the card and the bottom triangle with one
 * colour, show the remote pin image or the local icon, and end with the online foreground.
 */
package com.nio.pe.lib.map.api.marker.PeMarkerView.view

import android.content.Context
import android.util.AttributeSet
import com.nio.lego.lib.core.ext.isNotNullOrEmpty
import com.nio.pe.lib.map.api.marker.PeMarkerView.IMarkerViewData

class ChargingOpenMarkerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null):
    BaseOpenMarkerView(context, attrs) {
    override fun refreshOpenMarker(text: String?, data: IMarkerViewData?) {
        val imageRes = getLocalIconClumpForType(data?.viewType)

        val cardColor = getMarkerDataType(data)

        openMarkerDescTextView?.visibility= VISIBLE
        // The empty-string fallback clears stale subtitle text when the data or its subtitle is
        // null.
        openMarkerDescTextView?.text = data?.subtitle?:""

        setOpenUIViewState(data)

        setOpenBgColorStyle(cardColor)
        setOpenBottomTriangleIcon(markerOpenBottomTriangleIconDrawable, cardColor)
        if (data?.iconName.isNotNullOrEmpty()) {
            updateOpenPinImage(data)
        } else {
            setOpenContentIconImageStyle(imageRes)
        }


        updateOpenFrameForegroundOnLineIcon(data)
    }

    override fun getMarkerDataType(data: IMarkerViewData?): Int {
        return if (data?.isHighlighted == true) {
            grayColor
        } else {
            // This calls BaseMarkerView's getColorForViewType directly, so for a given viewType
            // the open card matches the closed charging marker's colour.
            BaseMarkerView.getColorForViewType(data?.viewType)
        }
    }

    /**
     * bind calls the set* helpers and returns this, while refresh calls the update* helpers and
     * returns nothing.
     */
    override fun bindOpenMarker(
        text: String?,
        data: IMarkerViewData?,
    ): IPeMarkerView {
        val imageRes = getLocalIconClumpForType(data?.viewType)

        val cardColor = getMarkerDataType(data)

        openMarkerDescTextView?.visibility= VISIBLE
        openMarkerDescTextView?.text = data?.subtitle?:""

        setOpenUIViewState(data)

        setOpenBgColorStyle(cardColor)
        setOpenBottomTriangleIcon(markerOpenBottomTriangleIconDrawable, cardColor)
        if (data?.iconName.isNotNullOrEmpty()) {
            setOpenPinImage(data)
        } else {
            setOpenContentIconImageStyle(imageRes)
        }


        setOpenFrameForegroundOnLineIcon(data)
        return this
    }

}
