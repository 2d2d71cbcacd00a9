/*
 * Keeps an image view square by using its measured width for its height, and loads images into
 * itself with Glide from a URL or a resource id.
 */
package com.nio.pe.niopower.niopowerlibrary.image

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide

class SquareImageView : AppCompatImageView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The height spec is overridden, so the height always equals the width after measuring.
        setMeasuredDimension(measuredWidth, measuredWidth)
    }

    fun setUrl(url: String?) {
        // A null URL returns early and leaves the current image in place.
        if (null == url) {
            return
        } else {
            Glide.with(this).load(url).into(this)
        }
    }

    fun setUrl(resId: Int) {
        Glide.with(this).load(resId).into(this)
    }
}
