/*
 * Displays a bitmap in the niopoweer_view_banner layout. The constructors all lead to the
 * three-argument one, which inflates that layout into this LinearLayout and stores its ImageView,
 * and loadBitmap then passes a bitmap to Glide to show in it.
 */
package com.nio.pe.niopower.niopowerlibrary.share

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.nio.pe.niopower.niopowerlibrary.R

class MZShareView : LinearLayout {

    private lateinit var imageView: ImageView


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // The layout is attached to this view, so its views become children here and iv_banner can
        // be found below.
        LayoutInflater.from(getContext()).inflate(R.layout.niopoweer_view_banner, this, true)
        imageView = findViewById<ImageView>(R.id.iv_banner)
    }

    fun loadBitmap(bitmap: Bitmap?) {
        // imageView is always set by the time this runs, because every constructor reaches the
        // inflating one.
        Glide.with(this).load(bitmap).into(imageView)
    }

    private fun refresh() {

    }

    private fun setBannerImageUrl(url : String) {

    }

    /**
     * The body is empty, so a listener passed here is dropped.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {

    }
}
