/*
 * PartnerOpenMarkerView fills the expanded marker for partner and NIOHOUSE points. It first sets
 * the description line, then the UI state, and then tints the background and bottom triangle with
 * one color from getMarkerDataType. Last, it shows either a pin image or a local icon, followed by
 * the online foreground icon. bindOpenMarker fills a fresh view through set* helpers and returns
 * it. refreshOpenMarker repeats the steps through the update* helpers.
 */
package com.nio.pe.lib.map.api.marker.PeMarkerView.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.nio.lego.lib.core.ext.isNotNullOrEmpty
import com.nio.pe.lib.map.api.marker.PeMarkerView.IMarkerViewData
import com.nio.pe.lib.map.api.marker.PeMarkerView.VIEWTYPE

class PartnerOpenMarkerView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null
    ) : BaseOpenMarkerView(context, attrs) {

    @Throws(InterruptedException::class)
    override fun refreshOpenMarker(
        prefixDescriptionString: String?,
        data: IMarkerViewData?
    ) {
        // The local icon is only used when the data carries no icon name.
        val iconResId = getLocalIconClumpForType(data?.viewType)
        val markerDataType = getMarkerDataType(data)
        // Only null is tested, so an empty prefix string still wins over the subtitle and leaves
        // the line blank.
        if (prefixDescriptionString != null) {
            openMarkerDescTextView?.visibility = View.VISIBLE
            openMarkerDescTextView?.text = prefixDescriptionString
        } else {
            // Without a prefix the text is the subtitle, or empty when data or subtitle is null.
            openMarkerDescTextView?.visibility = View.VISIBLE
            openMarkerDescTextView?.text = data?.subtitle ?: ""
        }
        setOpenUIViewState(data)

        // Passing the same color to the background and the triangle keeps the two parts of the
        // bubble matching.
        setOpenBgColorStyle(markerDataType!!)
        setOpenBottomTriangleIcon(resId = this.markerOpenBottomTriangleIconDrawable, color = markerDataType)

        if (data?.iconName?.isNotNullOrEmpty() == true) {
            //有图片资源时，展示图片
            updateOpenPinImage(data)
        } else {
            setOpenContentIconImageStyle(iconResId)
        }
        updateOpenFrameForegroundOnLineIcon(data)
    }

    override fun getMarkerDataType(data: IMarkerViewData?): Int {
        // The order decides the color. A highlighted marker is gray whatever its type, NIOHOUSE
        // gets its own color, and anything else, including null data, gets the partner color.
        return if (data?.isHighlighted == true) {
            BaseOpenMarkerView.grayColor
        } else if (data?.viewType == VIEWTYPE.NIOHOUSE) {
            BaseOpenMarkerView.niohoseContentColor
        } else {
            BaseOpenMarkerView.partnerContentColor
        }
    }

    @Throws(InterruptedException::class)
    override fun bindOpenMarker(
        prefixDescriptionString: String?,
        data: IMarkerViewData?
    ): IPeMarkerView {
        val iconResId = getLocalIconClumpForType(data?.viewType)
        val markerDataType = getMarkerDataType(data)
        if (prefixDescriptionString != null) {
            openMarkerDescTextView?.visibility = View.VISIBLE
            openMarkerDescTextView?.text = prefixDescriptionString
        } else {
            openMarkerDescTextView?.visibility = View.VISIBLE
            openMarkerDescTextView?.text = data?.subtitle ?: ""
        }

        setOpenUIViewState(data)

        setOpenBgColorStyle(markerDataType!!)
        setOpenBottomTriangleIcon(resId = this.markerOpenBottomTriangleIconDrawable, color = markerDataType)

        if (data?.iconName?.isNotNullOrEmpty() == true) {
            //有图片资源时，展示图片
            setOpenPinImage(data)
        } else {
            // With no pin image, the view type's local icon fills the content area instead.
            setOpenContentIconImageStyle(resId = iconResId)
        }
        setOpenFrameForegroundOnLineIcon(data)
        return this
    }
}
