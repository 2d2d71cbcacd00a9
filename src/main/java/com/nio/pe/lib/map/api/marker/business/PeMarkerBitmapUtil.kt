/*
 * Turns marker images into single bitmaps for map pins: stacking images, pasting a corner tag over
 * a main image, scaling, loading resources and vectors, and rendering views or text bubbles. The
 * compose methods overlay the tag first, then pass the composite, the main image and the tag to
 * calcOffsetRatio. They return the composite together with the horizontal anchor fraction, which
 * is needed because the composite is no longer centered on the main image. The object holds no
 * state, and each method returns a new bitmap.
 */
package com.nio.pe.lib.map.api.marker.business

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.nio.pe.lib.map.api.R
import kotlin.math.ceil

object PeMarkerBitmapUtil {

    /**
     * 将多张图片纵向拼接成一张
     * @param bitmaps 待拼接的图片，第一张绘制在顶部
     */
    fun mergeBitmapsVertically(bitmaps: List<Bitmap>): Bitmap {
        // The list must hold at least one bitmap, since the first is read before the loop. Width
        // is the widest input and height is the sum: 100x40 then 80x20 gives 100x60, with the
        // second drawn at top 40. All images are left-aligned, so narrower ones leave transparent
        // space on the right.
        var width = bitmaps[0].width
        var height = bitmaps[0].height
        for (i in 1 until bitmaps.size) {
            if (width < bitmaps[i].width) {
                width = bitmaps[i].width
            }
            height += bitmaps[i].height
        }
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawBitmap(bitmaps[0], 0f, 0f, null)
        var top = bitmaps[0].height.toFloat()
        for (i in 1 until bitmaps.size) {
            canvas.drawBitmap(bitmaps[i], 0f, top, null)
            top += bitmaps[i].height
        }
        return result
    }

    /**
     * Mix the [topLeftbitmap] with the [bitmap]
     * @param bitmap The original bitmap
     * @param topLeftbitmap The bitmap to be used on top left
     */
    fun overlayCorner(
        bitmap: Bitmap,
        topLeftbitmap: Bitmap,
        heightRatio: Double = 0.5,
        widthRatio: Double = 0.8,
    ): Bitmap {
        // The canvas grows by a share of the tag size. With a 100x100 main, a 40x20 tag and the
        // default ratios, 10 extra rows and 32 extra columns give 132x110. The main is drawn at y
        // 10 and the tag at x 68, y 0, so the tag's lower half overlaps the main's top edge.
        val heightAdditional: Int = ceil(topLeftbitmap.height * heightRatio).toInt()
        val widthAdditional: Int = ceil(topLeftbitmap.width * widthRatio).toInt()

        // 设置新位图的宽高
        val newHeight = bitmap.height + heightAdditional
        val newWidth = bitmap.width + widthAdditional
        val leftOffset = bitmap.width - widthAdditional
        val overlayedBitmap = Bitmap.createBitmap(newWidth, newHeight, bitmap.config)
        val canvas = Canvas(overlayedBitmap)
        canvas.drawBitmap(bitmap, 0f, heightAdditional.toFloat(), null)
        canvas.drawBitmap(topLeftbitmap, leftOffset.toFloat(), 0f, null)
        return overlayedBitmap
    }

    /**
     * Mix the [topLeftbitmap] with the [bitmap]
     * @param bitmap The original bitmap
     * @param topLeftbitmap The bitmap to be used on top left
     */
    fun overlayCornerScaled(
        bitmap: Bitmap,
        topLeftbitmap: Bitmap,
        scaleX: Float = 2f,
        scaleY: Float = 1.8f,
    ): Bitmap {
        // 设置新位图的宽高
        val newHeight = bitmap.height + topLeftbitmap.height
        val newWidth = bitmap.width + topLeftbitmap.width
        // The main sits one full tag height down, and the tag is placed at main width divided by
        // scaleX and tag height divided by scaleY. With a 100x100 main, a 40x20 tag and scales of
        // 1.6 and 1.5, the tag lands at x 62.5, y about 13.3. The canvas is 120 high and ceil(140
        // - 37.5) = 103 wide, so the tag spans x 62.5 to 102.5.
        val leftOffsetX = bitmap.width / scaleX
        val offsetY = topLeftbitmap.height/ scaleY
        val newWidth2 = newWidth - (bitmap.width - leftOffsetX)
        val overlayedBitmap = Bitmap.createBitmap(
            ceil(newWidth2.toDouble()).toInt(), newHeight, bitmap.config
        )
        val canvas = Canvas(overlayedBitmap)
        canvas.drawBitmap(bitmap, 0f, topLeftbitmap.height.toFloat(), null)
        canvas.drawBitmap(topLeftbitmap, leftOffsetX, offsetY, null)
        return overlayedBitmap
    }

    fun overlayCornerSized(
        bitmap: Bitmap,
        topLeftbitmap: Bitmap,
        scaleX: Float = 2f,
        scaleY: Float = 1.8f,
    ): Bitmap {
        // Widens only by half the tag width using integer division, so a 41 pixel tag adds 20.
        // Height still grows by the whole tag height, with the main drawn below it and the tag
        // placed as in overlayCornerScaled.
        val newHeight = bitmap.height + topLeftbitmap.height * 1
        val newWidth = bitmap.width + topLeftbitmap.width * 1 / 2
        val output = Bitmap.createBitmap(newWidth, newHeight, bitmap.config)
        val canvas = Canvas(output)
        val leftOffsetX = (bitmap.width / scaleX).toFloat()
        val offsetY = topLeftbitmap.height/ scaleY
        canvas.drawBitmap(bitmap, 0f, topLeftbitmap.height.toFloat(), null)
        canvas.drawBitmap(topLeftbitmap, leftOffsetX, offsetY, null)
        return output
    }

    /**
     * 加载图片并缩放到100x100
     * @param id
     * @param appContext
     * @return
     */
    fun loadScaledResource(
        id: Int,
        appContext: Context,
    ): Bitmap {
        // Each axis is scaled on its own to exactly 100x100, so a 200x50 source is scaled by 0.5
        // and 2 and its aspect ratio is not kept.
        val bitmap = BitmapFactory.decodeResource(appContext.resources, id)
        val width = bitmap.width
        val height = bitmap.height

        //目前设计还是按照100宽高
        val newWidth = 100f
        val newHeight = 100f
        val scaleWidth = newWidth / width
        val scaleHeight = newHeight / height
        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight)
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
    }

    /**
     * 按比例缩放图片
     *
     * @param bitmap 原图
     * @param ratio 比例
     * @return 新的bitmap
     */
    fun scaleBitmap(bitmap: Bitmap, ratio: Float): Bitmap {
        // Applies a uniform scale without filtering; resizeBitmap is the same but filtered. A
        // ratio of 0.5 turns 200x100 into 100x50.
        val matrix = Matrix()
        matrix.postScale(ratio, ratio)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
    }

    fun drawableToBitmap(context: Context, vectorDrawableId: Int): Bitmap {
        // Above the Lollipop API level, the drawable is drawn into a bitmap at its intrinsic size,
        // which covers vector drawables. The non-null assertion throws if the drawable cannot be
        // loaded. Below that level, only a resource that BitmapFactory can decode works.
        val bitmap: Bitmap = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            val vectorDrawable = context.getDrawable(vectorDrawableId)!!
            val bitmapVector = Bitmap.createBitmap(
                vectorDrawable.intrinsicWidth,
                vectorDrawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmapVector)
            vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
            vectorDrawable.draw(canvas)
            bitmapVector
        } else {
            BitmapFactory.decodeResource(context.resources, vectorDrawableId)
        }
        return bitmap
    }

    /**
     * 生成带文字的气泡图标
     * @param desc 文字内容
     * @param bottomRightIcon 气泡背景
     */
    fun createMarkerIcon(
        context: Context,
        desc: String,
        bottomRightIcon: Int
    ): Bitmap {
        // The text view from createAmuTextView becomes the generator's content, styled at size 9
        // in pe_white, and the given drawable resource becomes the bubble behind desc.
        val iconGenerator = PeMarkerIconGenerator(context)
        val textView = PeMarkerBitmapUtil.createAmuTextView(context)
        iconGenerator.setContentView(textView)
        iconGenerator.setTextSize(9f)
        iconGenerator.setTextColor(ContextCompat.getColor(context, R.color.pe_white))
        iconGenerator.setBubbleBackground(ContextCompat.getDrawable(context, bottomRightIcon))
        return iconGenerator.makeIcon(desc)
    }


    /**
     * 计算主图中角标偏移的比例
     * 由于合成的图片不一定居中，需要通过计算获取实际的锚点偏移量
     * @param mixtureBitmap 合成后的图片
     * @param markerBitmap marker的图片
     * @param tagBitmap 右上角的浮层图标
     * @return 横向锚点偏移比例
     */
    fun calcOffsetRatio(mixtureBitmap: Bitmap, markerBitmap: Bitmap, tagBitmap: Bitmap): Float {
        // With a 103-wide composite, a 100-wide marker and a 40-wide tag, leftOffset is 0.005 *
        // (100 + 40 - 103) = 0.185, giving 0.315. A composite exactly as wide as marker plus tag
        // leaves 0.5, and any exception also leaves 0.5.
        var xOffset = 0.5f // 默认不偏移
        try {
            val markerWithBottomRightWidth =
                mixtureBitmap.width.toDouble()
            val markerWidth = markerBitmap.width
            val bottomRightWidth = tagBitmap.width
            val leftOffset: Double =
                (0.5 / markerWidth) * (markerWidth + bottomRightWidth - markerWithBottomRightWidth)
            xOffset = (0.5f - leftOffset).toFloat()
        } catch (e: Exception) {
        }
        return xOffset
    }

    /**
     * 将marker_tag合并成一张图
     * marker_tag 先合并，tag不要缩放
     * @param bitmap  主图
     * @param topLeftbitmap  角标图
     */
    fun composeBubbleWithScale(
        bitmap: Bitmap,
        topLeftbitmap: Bitmap,
        scaleX: Float = 1.6f,
        scaleY: Float = 1.5f,
    ): Pair<Bitmap, Float> {
        // The tag keeps its own size; only its position depends on scaleX and scaleY.
        val markWithBottomRightBitmap =
            overlayCornerScaled(bitmap, topLeftbitmap, scaleX, scaleY)
        val ratio = calcOffsetRatio(markWithBottomRightBitmap, bitmap, topLeftbitmap)
        return Pair(markWithBottomRightBitmap, ratio)
    }

    fun composeBubbleWithRatio(
        bitmap: Bitmap,
        topLeftbitmap: Bitmap,
        heightRatio: Double = 0.5,
    ): Pair<Bitmap, Float> {
        // widthRatio is not passed through, so this always uses overlayCorner's default of 0.8.
        val markWithBottomRightBitmap =
            overlayCorner(bitmap, topLeftbitmap, heightRatio)
        val ratio = calcOffsetRatio(markWithBottomRightBitmap, bitmap, topLeftbitmap)
        return Pair(markWithBottomRightBitmap, ratio)
    }

    /**
     * 加载矢量图
     * @param drawableId
     * @param appContext
     * @return
     */
    fun loadVectorBitmap(
        drawableId: Int,
        appContext: Context,
    ): Bitmap {
        return drawableToBitmap(appContext, drawableId)
    }

    /**
     * 加载缩放过的矢量图
     * @param drawableId
     * @param appContext
     * @param width 缩放宽度
     * @param height 缩放高度
     * @return
     */
    fun loadScaledVectorBitmap(
        drawableId: Int,
        appContext: Context,
        width: Int,
        height: Int,
    ): Bitmap? {
        // Scales the rendered drawable to exactly width by height, each axis on its own, with
        // filtering.
        val bitmap = drawableToBitmap(appContext, drawableId)
        val bmpWidth = bitmap.width
        val bmpHeight = bitmap.height
        val scaleW: Float = width.toFloat() / bmpWidth
        val scaleH: Float = height.toFloat() / bmpHeight
        val matrix = Matrix()
        matrix.postScale(scaleW, scaleH)
        return Bitmap.createBitmap(bitmap, 0, 0, bmpWidth, bmpHeight, matrix, true)
    }

    /**
     * Applies a uniform, filtered scale: a factor of 2 turns 50x30 into 100x60.
     */
    fun resizeBitmap(bitmap: Bitmap, scaleFactor: Float): Bitmap? {
        val originalWidth: Int = bitmap.getWidth()
        val originalHeight: Int = bitmap.getHeight()
        val matrix = Matrix()
        matrix.postScale(scaleFactor, scaleFactor)
        return Bitmap.createBitmap(
            bitmap,
            0,
            0,
            originalWidth,
            originalHeight,
            matrix,
            true
        )
    }

    /**
     * 创建 icon 文字控件
     *
     * @return
     */
    fun createAmuTextView(context: Context): TextView {
        val textView: TextView = PeMarkerFullTextView(context)
        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        textView.layoutParams = layoutParams
        textView.id = R.id.pe_amu_text
        textView.gravity = Gravity.CENTER
        textView.setTextColor(Color.WHITE)
        return textView
    }


    fun viewToBitmap(view: View): Bitmap {
        // UNSPECIFIED lets the view take its natural size with no parent limit. Laying it out at
        // the origin afterwards lets it draw without being attached to a window. A view that
        // measures 0 in either dimension makes Bitmap.createBitmap throw.
        val spec = View.MeasureSpec.makeMeasureSpec(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        view.measure(spec, spec)
        val measuredWidth = view.measuredWidth
        val measuredHeight = view.measuredHeight
        view.layout(0, 0, measuredWidth, measuredHeight)
        val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
        // Clears the bitmap so that areas the view does not paint stay transparent.
        bitmap.eraseColor(Color.TRANSPARENT)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }
}
