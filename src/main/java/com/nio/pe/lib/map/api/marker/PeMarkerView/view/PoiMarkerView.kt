/*
 * PoiMarkerView draws a marker for a point of interest. It inflates its own layout and shows
 * either the title text or a local icon. All four entry points, both collapsed and open, refresh
 * and bind, make the same choice. A non-empty title wins, and otherwise the icon for the view type
 * comes from MarkerLocalIconClump. setPoiIcon and setPoiText toggle visibility so that only one of
 * the image or the text is visible at a time.
 */
package com.nio.pe.lib.map.api.marker.PeMarkerView.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.nio.lego.lib.core.ext.isNotNullOrEmpty
import com.nio.pe.lib.map.api.R
import com.nio.pe.lib.map.api.marker.PeMarkerView.IMarkerViewData

class PoiMarkerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
): IPeMarkerView(context,attrs) {

    /**
     * The child views stay null until init finds them in the inflated layout. The setters reach
     * them through safe calls.
     */
    var markerbgView: ConstraintLayout? = null
    var markerContentImageView: ImageView? = null
    var markerContentTextView: TextView? = null

    init {
        // Inflating with this view as root attaches the layout's children here, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.pe_poi_marker_view, this)
        markerContentImageView = findViewById(R.id.poi_icon)
        markerContentTextView = findViewById(R.id.poi_text)
        markerbgView = findViewById(R.id.poi_bg_layout_view)
    }


    override fun refreshMarker(data: IMarkerViewData?) {
        val iconResId = MarkerLocalIconClump.INSTANCE.getIconForType(data?.viewType)
        // A null or empty title, or null data, falls back to the icon.
        if (data?.title.isNotNullOrEmpty()) {
            setPoiText(data?.title!!)
        } else {
            setPoiIcon(iconResId)
        }
    }

    override fun refreshOpenMarker(
        prefixDescriptionString: String?,
        data: IMarkerViewData?
    ) {
        val iconResId = MarkerLocalIconClump.INSTANCE.getIconForType(data?.viewType)
        if (data?.title.isNotNullOrEmpty()) {
            setPoiText(data?.title!!)
        } else {
            setPoiIcon(iconResId)
        }
    }

    override fun bindMarker(data: IMarkerViewData?): IPeMarkerView {
        // Same choice as refreshMarker. The view is returned for the caller to place.
        val iconResId = MarkerLocalIconClump.INSTANCE.getIconForType(data?.viewType)
        if (data?.title.isNotNullOrEmpty()) {
            setPoiText(data?.title!!)
        } else {
            setPoiIcon(iconResId)
        }
        return this
    }

    override fun bindOpenMarker(
        prefixDescriptionString: String?,
        data: IMarkerViewData?
    ): IPeMarkerView {
        val iconResId = MarkerLocalIconClump.INSTANCE.getIconForType(data?.viewType)
        if (data?.title.isNotNullOrEmpty()) {
            setPoiText(data?.title!!)
        } else {
            setPoiIcon(iconResId)
        }
        return this
    }

    fun setPoiIcon(resId: Int) {
        // The text is hidden so that a title left from an earlier bind does not stay on screen
        // next to the icon.
        markerContentImageView?.visibility = View.VISIBLE
        markerContentTextView?.visibility = View.GONE
        markerContentImageView?.setImageResource(resId)
    }

    fun setPoiText(contentDesc: String) {
        // The image is hidden so that only the title shows.
        markerContentImageView?.visibility = View.GONE
        markerContentTextView?.visibility = View.VISIBLE
        markerContentTextView?.text = contentDesc
    }
}
