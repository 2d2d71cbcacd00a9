/*
 * Draws the closed marker for charging points. It follows the same flow as the car-service closed
 * marker: icon and card colour from the data, then pin image, title text or icon in that order,
 * then the online foreground. Only the colour rule differs, because it defers to a per-viewType
 * lookup.
 */
package com.nio.pe.lib.map.api.marker.PeMarkerView.view

import android.content.Context
import android.util.AttributeSet
import com.nio.lego.lib.core.ext.isNotNullOrEmpty
import com.nio.pe.lib.map.api.R
import com.nio.pe.lib.map.api.marker.PeMarkerView.IMarkerViewData

class ChargingMarkerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,

) : BaseMarkerView(context, attrs){

    override fun refreshMarker(data: IMarkerViewData?) {
        val imageRes = getMarkerIconRes(data?.viewType)

        val contentColor = getViewColor(data)

        setUIViewState(data)

        setCardBackground(R.drawable.pe_general_marker_bg_svg, contentColor)

        // A non-empty iconName wins. A null or empty title shows the icon, and any other title is
        // drawn as text.
        if (data?.iconName.isNotNullOrEmpty()) {
            updatePinImage(data)
        } else {
            if (data?.title.isNullOrEmpty()) {
                setContentIconRes(imageRes, whiteColor)
            } else {
                if (data?.title.isNotNullOrEmpty()) {
                    setContentView(data?.title!!)
                }
            }
        }
        updateFrameForegroundOnLineIcon(data)
    }

    override fun getViewColor(data: IMarkerViewData?): Int {
        // Unless the marker is highlighted, the colour comes from the shared getColorForViewType.
        // The charging open marker calls the same function, so both get the same tint.
        return if (data?.isHighlighted == true) {
            grayColor
        } else {
            getColorForViewType(data?.viewType)
        }
    }

    /**
     * bind uses the set* helpers and returns this, while refresh uses their update* counterparts.
     */
    override fun bindMarker(data: IMarkerViewData?): IPeMarkerView {

        val imageRes = getMarkerIconRes(data?.viewType)

        val contentColor = getViewColor(data)

        setUIViewState(data)

        setCardBackground(R.drawable.pe_general_marker_bg_svg, contentColor)

        if (data?.iconName.isNotNullOrEmpty()) {
            setPinImage(data)
        } else {
            if (data?.title.isNullOrEmpty()) {
                setContentIconRes(imageRes, whiteColor)
            } else {
                if (data?.title.isNotNullOrEmpty()) {
                    setContentView(data?.title!!)
                }
            }
        }
        setFrameForegroundOnLineIcon(data)

        return this
    }
}
