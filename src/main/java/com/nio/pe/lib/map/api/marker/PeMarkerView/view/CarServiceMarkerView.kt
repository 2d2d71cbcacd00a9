/*
 * Draws the closed marker for car-service points. bindMarker and refreshMarker each pick an icon
 * resource and a card colour from the data and apply them to the base card. They then fill the
 * centre with a remote pin image, the title text or the local icon, in that priority, and finish
 * with the online foreground. bind uses the set* helpers and returns this, while refresh uses the
 * update* helpers.
 */
package com.nio.pe.lib.map.api.marker.PeMarkerView.view

import android.content.Context
import android.util.AttributeSet
import com.nio.lego.lib.core.ext.isNotNullOrEmpty
import com.nio.pe.lib.map.api.R
import com.nio.pe.lib.map.api.marker.PeMarkerView.IMarkerViewData
import com.nio.pe.lib.map.api.marker.PeMarkerView.VIEWTYPE

class CarServiceMarkerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,

    ) : BaseMarkerView(context, attrs){

    override fun refreshMarker(data: IMarkerViewData?) {
        val imageRes = getMarkerIconRes(data?.viewType)

        // The colour has to be computed before setCardBackground, which tints the general marker
        // background with it.
        val contentColor = getViewColor(data)

        setUIViewState(data)

        setCardBackground(R.drawable.pe_general_marker_bg_svg, contentColor)
        setContentIconRes(imageRes, whiteColor)

        // A non-empty iconName wins. Otherwise a null or empty title falls back to the icon, and
        // any other title is drawn as text.
        if (data?.iconName.isNotNullOrEmpty()) {
            updatePinImage(data)
        } else {
            if (data?.title.isNullOrEmpty()) {
                setContentIconRes(imageRes, whiteColor)
            } else {
                if (data?.title.isNotNullOrEmpty()) {
                    // The title is non-null here because isNullOrEmpty returned false just above.
                    setContentView(data?.title!!)
                }
            }
        }
        updateFrameForegroundOnLineIcon(data)
    }

    override fun getViewColor(data: IMarkerViewData?): Int {
        // A highlighted marker turns gray. Every other case, null data included, gets
        // partnerMarkerContentColor whatever the viewType.
        return if (data?.isHighlighted == true) {
            grayColor
        } else {
            when (data?.viewType) {
                VIEWTYPE.WASHCAR -> {
                    partnerMarkerContentColor
                }
                else -> {
                    partnerMarkerContentColor
                }
            }
        }
    }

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
