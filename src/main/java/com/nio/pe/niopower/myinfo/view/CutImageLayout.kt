/*
 * Stacks a ClipZoomImageView under a DrawImageView, both filling the frame, and keeps their
 * horizontal padding equal. The image goes to the lower view through setmShowBitmap, and
 * clipBitmap returns the clipped result from that view. The upper view only receives the padding.
 */
package com.nio.pe.niopower.myinfo.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.FrameLayout

class CutImageLayout(mContext: Context, attrs: AttributeSet) : FrameLayout(mContext, attrs) {
    private val clipImageView: ClipZoomImageView
    private val drawImageView: DrawImageView
    private var horizontalPadding = 20

    init {
        clipImageView = ClipZoomImageView(mContext)
        drawImageView = DrawImageView(mContext)
        val wrapLayoutParams =
            LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        addView(clipImageView, wrapLayoutParams)
        addView(drawImageView, wrapLayoutParams)

        //dp转为px
        horizontalPadding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            horizontalPadding.toFloat(),
            resources.displayMetrics
        ).toInt()
        clipImageView.setHorizontalPadding(horizontalPadding)
        drawImageView.setHorizontalPadding(horizontalPadding)
    }

    fun clipBitmap(): Bitmap {
        return clipImageView.clip()
    }

    fun setHorizontalPadding(horizontalPadding: Int) {
        this.horizontalPadding = horizontalPadding
        clipImageView.setHorizontalPadding(horizontalPadding)
        drawImageView.setHorizontalPadding(horizontalPadding)
    }

    fun setmShowBitmap(mShowBitmap: Bitmap) {
        clipImageView.setImageBitmap(mShowBitmap)
    }
}
