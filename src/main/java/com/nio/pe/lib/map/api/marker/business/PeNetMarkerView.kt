/*
 * Builds a map marker view from PeMarkerData. An inflated layout holds an image and an optional
 * text label. The label text comes from subLabel or displayText, and the image is looked up by the
 * data's description in a bitmap cache supplied by the caller. The companion factories create a
 * fresh view for each marker and return it after binding.
 */
package com.nio.pe.lib.map.api.marker.business

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.nio.pe.lib.map.api.R
import java.util.concurrent.ConcurrentHashMap

class PeNetMarkerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    var netImageView: ImageView? = null
    var contentText: TextView? = null

    /**
     * A null or empty text hides the label so that it takes no space.
     */
    fun showContentText(text: String?) {
        if (text.isNullOrEmpty()) {
            contentText?.visibility = GONE
        } else {
            contentText?.visibility = VISIBLE
            contentText?.text = text
        }
    }

    init {
        // Inflates into this frame layout itself, so the image and content views become its
        // children.
        LayoutInflater.from(context).inflate(R.layout.pe_view_net_marker,this)
        netImageView = findViewById(R.id.image)
        contentText = findViewById(R.id.content)
    }
    fun prepareMarkerData(peMarkerData: PeMarkerData) {}
    fun bindMarkerData(peMarkerData: PeMarkerData,
                       pinIconBitmap: ConcurrentHashMap<String, Bitmap>): View {
        showContentText(peMarkerData.subLabel)
        return bindPinIcon(peMarkerData.description, pinIconBitmap)
    }

    /**
     * Hides the whole marker when there is no description, no cached bitmap for it, or the cached
     * bitmap has been recycled, so the image is shown only with a usable bitmap. The view is
     * returned in every case.
     */
    fun bindPinIcon(description: String?,
                    pinIconBitmap: ConcurrentHashMap<String, Bitmap>): View {
        if (description.isNullOrEmpty()) {
            visibility = GONE
        } else {
            netImageView?.visibility = VISIBLE
            // The description is the cache key; a missing key gives null.
            val bitmap = pinIconBitmap.getOrDefault(description, null)
            if (bitmap != null && !bitmap.isRecycled) {
                netImageView?.setImageBitmap(bitmap)
            } else {
                visibility = GONE
            }
        }
        return this
    }

    fun bindAltMarkerData(peMarkerData: PeMarkerData,
                          pinIconBitmap: ConcurrentHashMap<String, Bitmap>): View {
        showContentText(peMarkerData.displayText)
        return bindPinIcon(peMarkerData.description, pinIconBitmap)
    }

    companion object{
        fun createMarkerView(context: Context, peMarkerData: PeMarkerData,
                             pinIconBitmap: ConcurrentHashMap<String, Bitmap>): View {
            return PeNetMarkerView(context).bindMarkerData(peMarkerData, pinIconBitmap)
        }

        fun createAltMarkerView(context: Context, peMarkerData: PeMarkerData,
                                pinIconBitmap: ConcurrentHashMap<String, Bitmap>): View {
            return PeNetMarkerView(context).bindAltMarkerData(peMarkerData, pinIconBitmap)
        }
    }
}
