/*
 * Builds the info-window views shown with map markers by inflating one fixed layout per window
 * kind and filling it from a MapPin or its PinExpendInfo. Each method works on its own: it checks
 * its input, inflates with the held context and no parent, sets child visibility and text, and
 * returns the view, or null when nothing would be shown. The only shared state is the context,
 * which every inflate call reads.
 */
package com.nio.pe.lib.map.api.marker.PeWindowInfo

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView
import com.nio.lego.lib.core.ext.isNotNullOrEmpty
import com.nio.pe.lib.map.api.R
import com.nio.pe.lib.map.api.data.MapPin
import com.nio.pe.lib.map.api.marker.PeMarkerView.view.MarkerLocalIconClump

class WindowInfoGenerator(context: Context) {

    /**
     * Every inflate call reads this, so reassigning it changes only the context used by windows
     * created afterwards.
     */
    var context: Context = context

    /**
     * Returns null only for a null pin; otherwise it always returns a view, even when both texts
     * end up blank.
     */
    public fun createBottomTagWindow(
        mapPin: MapPin?,
        showTagDesc: Boolean? = false
    ): View? {
        if (mapPin == null) return null
        val windowView = View.inflate(context, R.layout.pe_marker_bottom_tag_info_window, null)
        val bottomTextTv: TextView = windowView.findViewById(R.id.bottom_text)
        val tagDesc: TextView = windowView.findViewById(R.id.tag_desc)

        // The hint is shown when the pin is not marked as colliding or when the caller forces it
        // with showTagDesc true. For example, isColider true and showTagDesc false gives a single
        // space, and a missing hint also becomes a single space, so the text is never empty.
        val bottomTip = if (!mapPin.isColider || showTagDesc == true) {
            mapPin.sub_hint_text ?: " "
        } else {
            " "
        }
        bottomTextTv.text = bottomTip

        // This local shadows the parameter of the same name, so the tag row depends only on
        // whether sub_tag text is non-empty and not on the caller's flag.
        val showTagDesc: Boolean = mapPin.sub_tag?.text.isNotNullOrEmpty()
        if (showTagDesc) {
            tagDesc.visibility = View.VISIBLE
            tagDesc.text = mapPin.sub_tag?.text
        } else {
            tagDesc.visibility = View.GONE
        }
        return windowView
    }

    public fun createBottomTextWindow(bottomText: String?): View? {
        // Null and empty text both yield no window, so callers get null instead of a blank view.
        if (bottomText.isNullOrEmpty()) return null
        val windowView = View.inflate(context, R.layout.pe_marker_bottom_text_info_window, null)
        val bottomTextTv: TextView = windowView.findViewById(R.id.bottom_text)
        bottomTextTv.visibility = View.VISIBLE
        bottomTextTv.text = bottomText
        return windowView
    }

    /**
     * Returns null when both tips are null or empty, which includes a null extra, so extra is
     * non-null past that check. Otherwise it builds a bubble with an optional icon area and top
     * and bottom tip rows, each row shown only when its text is present.
     */
    public fun createButtleWindow(
        extra: MapPin.PinExpendInfo?,
        @DrawableRes bgRes: Int? = null
    ): View? {
        val b = extra?.bottom_tip.isNullOrEmpty() && extra?.top_tip.isNullOrEmpty()
        if (b) {
            return null
        }

        val windowView: View? = View.inflate(context, R.layout.pe_marker_buttle_info_window, null)
        // A given drawable replaces the layout's own background; null keeps the layout's
        // background.
        if (bgRes != null) {
            windowView?.setBackgroundResource(bgRes)
        }
        val imageLayout: CardView? = windowView?.findViewById(R.id.buttle_image_layout)
        val iconText: TextView? = windowView?.findViewById(R.id.buttle_icon_text)
        val imageView: ImageView? = windowView?.findViewById(R.id.buttle_image)
        val bottomText: TextView? = windowView?.findViewById(R.id.buttle_bottom_text)
        val topText: TextView? = windowView?.findViewById(R.id.buttle_text)

        // The icon area has three cases in priority order. pathway_service shows the service icon
        // on a fixed card color; otherwise non-empty tag_text shows that text on another fixed
        // color; otherwise the whole area is hidden. A pin with both the service flag and tag text
        // shows only the icon.
        if (extra?.pathway_service == true) {
            imageLayout?.visibility = View.VISIBLE
            iconText?.visibility = View.GONE
            imageView?.visibility = View.VISIBLE
            imageView?.setImageResource(MarkerLocalIconClump.INSTANCE.serviceIcon)
            imageLayout?.setCardBackgroundColor(Color.parseColor("#0E999E"))
        } else {
            if (extra?.tag_text.isNotNullOrEmpty()) {
                imageLayout?.visibility = View.VISIBLE
                iconText?.visibility = View.VISIBLE
                iconText?.text = extra?.tag_text
                imageView?.visibility = View.GONE
                imageLayout?.setCardBackgroundColor(Color.parseColor("#040B29"))
            } else {
                imageLayout?.visibility = View.GONE
            }
        }

        if (extra?.bottom_tip.isNotNullOrEmpty()) {
            bottomText?.visibility = View.VISIBLE
            bottomText?.text = extra?.bottom_tip
        } else {
            bottomText?.visibility = View.GONE
        }

        if (extra?.top_tip.isNotNullOrEmpty()) {
            topText?.visibility = View.VISIBLE
            topText?.text = extra?.top_tip
        } else {
            topText?.visibility = View.GONE
        }
        return windowView
    }

    /**
     * Uses the same icon priority as the bubble window, but on its own card. Returns null when
     * extra is null, or when it has no service flag and empty tag_text. The layout is inflated
     * before that check, so the null case still costs an inflate.
     */
    public fun createTagWindow(
        extra: MapPin.PinExpendInfo?,
    ): View? {
        val windowView: View =
            View.inflate(context, R.layout.pe_marker_tag_info_window, null)
        val layout: CardView = windowView.findViewById(R.id.card_view_layout)
        val tagTv: TextView = windowView.findViewById(R.id.tag_text)
        val imageView: ImageView = windowView.findViewById(R.id.tag_image)
        if (extra?.pathway_service == true) {
            tagTv.visibility = View.GONE
            imageView.visibility = View.VISIBLE
            imageView.setImageResource(MarkerLocalIconClump.INSTANCE.serviceIcon)
            layout.setCardBackgroundColor(Color.parseColor("#0E999E"))
        } else {
            if (extra?.tag_text.isNotNullOrEmpty()) {
                tagTv.visibility = View.VISIBLE
                imageView.visibility = View.GONE
                tagTv.text = extra?.tag_text
                layout.setCardBackgroundColor(Color.parseColor("#040B29"))
            } else {
                return null
            }
        }
        return windowView
    }
}
