/*
 * Composes new bitmaps. Most functions stack two images vertically, taken from bitmaps or from
 * views rendered through ViewUtil, into a freshly allocated bitmap. One captures a view over a
 * background while leaving out a bottom strip.
 */
package com.nio.pe.niopower.niopowerlibrary.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.nio.pe.niopower.niopowerlibrary.ViewUtil

fun overlapBitmaps(bitmap: Bitmap, belowBitmap: Bitmap, overlapHeight: Int = 0): Bitmap {
    // The lower image starts overlapHeight rows early and covers the top's bottom rows. Heights
    // 100 and 80 with an overlap of 20 give 160, with the lower image drawn at y = 80. Width comes
    // from the top bitmap, so a wider lower image is clipped.
    val totalHeight = bitmap.height + belowBitmap.height - overlapHeight
    val combinedBitmap = Bitmap.createBitmap(bitmap.width, totalHeight, bitmap.config)
    val canvas = Canvas(combinedBitmap)

    canvas.drawBitmap(bitmap, 0f, 0f, null)
    canvas.drawBitmap(belowBitmap, 0f, bitmap.height.toFloat() - overlapHeight, null)
    return combinedBitmap
}

fun overlapViewBitmap(bitmap: Bitmap, view: View, overlapHeight: Int = 0): Bitmap {
    val bottomBitmap = ViewUtil.getBitmapFromView(view)
    val totalHeight = bitmap.height + bottomBitmap.height - overlapHeight
    val combinedBitmap = Bitmap.createBitmap(bitmap.width, totalHeight, bitmap.config)
    val canvas = Canvas(combinedBitmap)

    canvas.drawBitmap(bitmap, 0f, 0f, null)
    canvas.drawBitmap(bottomBitmap, 0f, bitmap.height.toFloat() - overlapHeight, null)
    return combinedBitmap
}

fun joinViewBitmaps(topView: View, belowView: View): Bitmap {
    val topBitmap = ViewUtil.getBitmapFromView(topView)
    val bottomBitmap = ViewUtil.getBitmapFromView(belowView)
    val totalHeight = topBitmap.height + bottomBitmap.height
    val combinedBitmap = Bitmap.createBitmap(topView.width, totalHeight, topBitmap.config)
    val canvas = Canvas(combinedBitmap)

    canvas.drawBitmap(topBitmap, 0f, 0f, null)
    canvas.drawBitmap(bottomBitmap, 0f, topBitmap.height.toFloat(), null)
    return combinedBitmap
}

fun prependViewBitmap(bitmap: Bitmap, view: View): Bitmap {
    // An exact width equal to the bitmap's and an unspecified height let the view take its natural
    // height at that width. layout then gives it the size it is drawn at.
    view.measure(
        View.MeasureSpec.makeMeasureSpec(bitmap.width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    val topBitmap = ViewUtil.convertViewToBitmap(view)

    // The height grows by the header only when the header has rows.
    var totalHeight = bitmap.height
    if (topBitmap != null && topBitmap.height > 0) {
        totalHeight += topBitmap.height
    }
    val combinedBitmap = Bitmap.createBitmap(bitmap.width, totalHeight, bitmap.config)
    val canvas = Canvas(combinedBitmap)

    canvas.drawBitmap(topBitmap, 0f, 0f, null)
    canvas.drawBitmap(bitmap, 0f, topBitmap.height.toFloat(), null)
    return combinedBitmap
}


fun captureViewWithBackground(context: Context, v: View, background: Bitmap?, RScrollbarView: Int): Bitmap {
    val barWidthInPx = ViewUtil.dp2px(context , RScrollbarView)
    // The bar size is given in dp and converted to pixels. Both bitmaps are that many rows shorter
    // than the view.
    val combinedBitmap = Bitmap.createBitmap(v.width, v.height - barWidthInPx, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(combinedBitmap)
    val scrollCapture =
        Bitmap.createBitmap(v.width, v.height - barWidthInPx, Bitmap.Config.ARGB_8888)
    val scrollCaptureCanvas = Canvas(scrollCapture)

    // "remove" the scrollbar
    try {
        // Shrinking the view's bounds by the bar height leaves the bottom strip out of the draw,
        // and the second layout restores the original bottom. Any exception is swallowed, so the
        // partly drawn bitmap is still returned.
        v.layout(
            v.left, v.top, v.right,
            v.bottom - barWidthInPx
        )
        v.draw(scrollCaptureCanvas)
        background?.let { canvas.drawBitmap(it, 0f, 0f, null) }
        canvas.drawBitmap(scrollCapture, 0f, 0f, null)

        // add the scrollbar back to the input view
        v.layout(
            v.left, v.top, v.right,
            v.bottom + barWidthInPx
        )
    } catch (e: Exception) {
    }
    return combinedBitmap
}
