/*
 * PartnerMarkerView draws the collapsed map marker for partner points, and for NIOHOUSE points. It
 * picks a card color from the data and paints the background with it. It then shows a pin image,
 * the title text or a white local icon, and finally the online foreground icon. bindMarker fills a
 * fresh view through the set* helpers and returns it. refreshMarker repeats the same choices
 * through the update* helpers on a view that is already bound.
 */
package com.nio.pe.lib.map.api.marker.PeMarkerView.view

import android.content.Context
import android.util.AttributeSet
import com.nio.lego.lib.core.ext.isNotNullOrEmpty
import com.nio.pe.lib.map.api.R
import com.nio.pe.lib.map.api.marker.PeMarkerView.IMarkerViewData
import com.nio.pe.lib.map.api.marker.PeMarkerView.VIEWTYPE

class PartnerMarkerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
): BaseMarkerView(context,attrs) {

    @Throws(InterruptedException::class)
    override fun refreshMarker(data: IMarkerViewData?) {
        // The local icon for the view type is only shown when the data has neither an icon name
        // nor a title.
        val mIconResId = getMarkerIconRes(data?.viewType)
        var mViewColor = getViewColor(data)
        setUIViewState(data)
        setCardBackground(R.drawable.pe_general_marker_bg_svg, mViewColor)
        // The safe-call chain yields a Boolean?, so "== true" sends null data or a null icon name
        // to the text branch.
        if (data?.iconName?.isNotNullOrEmpty() == true) {
            //有图片资源时，展示图片
            updatePinImage(data)
        } else {
            //图片资源为空时，展示文字描述
            if (data?.title.isNullOrEmpty()) {
                setContentIconRes(mIconResId, BaseMarkerView.whiteColor)
            } else if (data?.title.isNotNullOrEmpty()) {
                // Reaching this branch means the title was neither null nor empty, so the !!
                // cannot throw here.
                setContentView(data?.title!!)
            }
        }
        updateFrameForegroundOnLineIcon(data)
    }

    override fun getViewColor(data: IMarkerViewData?): Int {
        // Highlighting is checked first, so a highlighted NIOHOUSE marker is gray. Null data falls
        // through to the partner color.
        var viewColor = if (data?.isHighlighted == true) {
            BaseMarkerView.grayColor
        } else if (data?.viewType == VIEWTYPE.NIOHOUSE) {
            BaseMarkerView.niohoseMarkerContentColor
        } else {
            BaseMarkerView.partnerMarkerContentColor
        }
        return viewColor
    }

    @Throws(InterruptedException::class)
    override fun bindMarker(data: IMarkerViewData?): IPeMarkerView {
        // Same steps as refreshMarker, but with set* instead of update* calls. The view is
        // returned so the caller can place it.
        val mIconResId = getMarkerIconRes(data?.viewType)
        val mViewColor = getViewColor(data)
        setUIViewState(data)
        setCardBackground(R.drawable.pe_general_marker_bg_svg, mViewColor)
        if (data?.iconName?.isNotNullOrEmpty() == true) {
            //有图片资源时，展示图片
            setPinImage(data)
        } else {
            //图片资源为空时，展示文字描述
            if (data?.title.isNullOrEmpty()) {
                setContentIconRes(mIconResId, BaseMarkerView.whiteColor)
            } else if (data?.title.isNotNullOrEmpty()) {
                setContentView(data?.title!!)
            }
        }
        setFrameForegroundOnLineIcon(data)
        return this
    }
}
