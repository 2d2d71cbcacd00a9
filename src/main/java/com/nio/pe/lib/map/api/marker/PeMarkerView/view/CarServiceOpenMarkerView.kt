/*
 * Draws the expanded marker for car-service points. bindOpenMarker and refreshOpenMarker run the
 * same steps: choose an icon and a card colour, show the subtitle line and apply the open view
 * state. They then tint the background and the bottom triangle with that one colour, show either
 * the remote pin image or the local icon, and end with the online foreground.
 */
package com.nio.pe.lib.map.api.marker.PeMarkerView.view

import android.content.Context
import android.util.AttributeSet
import com.nio.lego.lib.core.ext.isNotNullOrEmpty
import com.nio.pe.lib.map.api.marker.PeMarkerView.IMarkerViewData
import com.nio.pe.lib.map.api.marker.PeMarkerView.VIEWTYPE

class CarServiceOpenMarkerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseOpenMarkerView(context, attrs) {
    override fun refreshOpenMarker(text: String?, data: IMarkerViewData?) {
        val imageRes = getLocalIconClumpForType(data?.viewType)

        val cardColor = getMarkerDataType(data)

        openMarkerDescTextView?.visibility= VISIBLE
        // Falling back to an empty string clears text left over from an earlier binding when the
        // data or its subtitle is null.
        openMarkerDescTextView?.text = data?.subtitle?:""

        setOpenUIViewState(data)

        // The background and the bottom triangle both take cardColor, so the card and its pointer
        // get the same colour.
        setOpenBgColorStyle(cardColor)
        setOpenBottomTriangleIcon(markerOpenBottomTriangleIconDrawable, cardColor)
        // A non-empty iconName selects the pin image. Otherwise the local icon for the viewType is
        // used; there is no title branch here.
        if (data?.iconName.isNotNullOrEmpty()) {
            updateOpenPinImage(data)
        } else {
            setOpenContentIconImageStyle(imageRes)
        }

        updateOpenFrameForegroundOnLineIcon(data)
    }

    override fun getMarkerDataType(data: IMarkerViewData?): Int {
        // Highlighted gives grayColor. Anything else, null data included, gives
        // partnerContentColor.
        return if (data?.isHighlighted == true) {
            grayColor
        } else {
            when (data?.viewType) {
                VIEWTYPE.WASHCAR -> {
                    partnerContentColor
                }
                else -> {
                    partnerContentColor
                }
            }
        }
    }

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
