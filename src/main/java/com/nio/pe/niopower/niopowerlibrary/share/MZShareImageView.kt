/*
 * Shows a bitmap inside an inflated banner layout. Every constructor chains to the three-argument
 * one, which inflates the layout into this view and keeps its ImageView, and loadBitmap hands the
 * bitmap to Glide for display there.
 */
package com.nio.pe.niopower.niopowerlibrary.share

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.nio.pe.niopower.niopowerlibrary.R

class MZShareImageView : LinearLayout {
    private lateinit var imageView: ImageView

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Passing attachToRoot as true makes the layout's views children of this LinearLayout, so
        // the findViewById on the next line can find iv_banner.
        LayoutInflater.from(getContext()).inflate(R.layout.niopoweer_view_banner_ii, this, true)
        imageView = findViewById<ImageView>(R.id.iv_banner)
    }

    fun loadBitmap(bitmap: Bitmap?) {
        // The Glide request is tied to this view.
        Glide.with(this).load(bitmap).into(imageView)
    }

    private fun refresh() {}

    private fun setBannerImageUrl(url: String) {}

    /**
     * The body is empty, so click listeners set on this view are never registered.
     */
    override fun setOnClickListener(listener: OnClickListener?) {}
}
