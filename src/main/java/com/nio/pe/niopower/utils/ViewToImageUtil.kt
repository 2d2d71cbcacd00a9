/*
 * Turns Views into Bitmaps and saves bitmaps to the device image store. The sized capture methods
 * measure the view with EXACTLY specs at the given size and lay it out at the origin. They then
 * draw it into a new ARGB_8888 bitmap, optionally over white so that transparent parts become
 * opaque. captureViewSnapshot and captureVisibleView draw at the view's current size without a new
 * layout pass. The save methods insert a bitmap through MediaStore.Images.Media.insertImage and
 * turn the returned content URI into a file path with getRealPathFromUri.
 */
package com.nio.pe.niopower.utils

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View

class ViewToImageUtil {
    companion object {

        /**
         * Concat 2 bitmap vertically
         */
        fun concatVertically(
            bottomBitmap: Bitmap,
            topBitmap: Bitmap
        ): Bitmap {
            // Width comes from bottomBitmap alone, so a wider topBitmap is clipped.
            val bmOverlay = Bitmap.createBitmap(
                bottomBitmap.width,
                if (topBitmap.height > 0) bottomBitmap.height + topBitmap.height else bottomBitmap.height, bottomBitmap.config
            )
            val canvas = Canvas(bmOverlay)
            // topBitmap ends up on top. With bottomBitmap 100 high and topBitmap 50 high, the result is 150
            // high: topBitmap fills rows 0–49 and bottomBitmap starts at row 50.
            canvas.drawBitmap(bottomBitmap, 0f, topBitmap.height.toFloat(), null)
            canvas.drawBitmap(topBitmap, 0f, 0f, null)
            return bmOverlay
        }

        /**
         * Capture the receiver view to bitmap
         */
        fun captureView(v: View, w: Int, h: Int): Bitmap {
            return captureBitmap(v, w, h)
        }

        /**
         * 生成带白色背景的View截图（用于不透明背景）
         */
        fun captureWithWhiteBackground(v: View, w: Int, h: Int): Bitmap {
            // EXACTLY specs force the view to measure to w by h pixels regardless of its layout
            // params.
            v.measure(
                View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY)
            )
            // The v.width and v.height read on the next line come from this layout call, so the
            // bitmap is w by h.
            v.layout(0, 0, v.measuredWidth, v.measuredHeight)
            val bitmap = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // The fill comes before v.draw, so any transparent pixels in the view end up white
            // rather than transparent.
            canvas.drawColor(Color.WHITE)
            v.draw(canvas)
            return bitmap
        }

        /**
         * Generate a drawable from bitmap
         */
        fun toDrawable(
            bitmap: Bitmap,
            context: Context
        ): Drawable {
            return BitmapDrawable(context.resources, bitmap)
        }

        /**
         * Capture the receiver view to bitmap
         */
        fun captureBitmap(v: View, w: Int, h: Int): Bitmap {
            // This follows the same measure, layout and draw sequence as
            // captureWithWhiteBackground, but without the fill, so transparent areas stay
            // transparent in the ARGB_8888 bitmap.
            v.measure(
                View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY)
            )
            v.layout(0, 0, v.measuredWidth, v.measuredHeight)
            val bitmap =
                Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            v.draw(canvas)
            return bitmap
        }

        /**
         * Capture the receiver view to bitmap with a white background
         */
        fun captureViewForContext(
            context: Context,
            v: View,
            w: Int,
            h: Int
        ): Bitmap {
            return captureWithWhiteBackground(v, w, h)
        }

        /**
         * 将 View 转换为 Bitmap 并保存到媒体库，返回文件路径
         */
        fun saveViewAsImage(context: Context, v: View, w: Int, h: Int): String {
            val bitmap = captureWithWhiteBackground(v, w, h)
            // insertImage returns the new entry's content URI as a string, or null on failure;
            // TextUtils.isEmpty covers both null and empty.
            val uri = MediaStore.Images.Media.insertImage(
                context.contentResolver,
                bitmap,
                null,
                null
            )
            // The bitmap was created inside this method and is not returned, so it is recycled
            // here once the store has its copy.
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
            return if (TextUtils.isEmpty(uri)) {
                ""
            } else {
                getRealPathFromUri(context, Uri.parse(uri))
            }
        }


        /**
         * Capture the receiver view to bitmap
         */
        fun captureViewSnapshot(v: View): Bitmap? {
            // No measure or layout happens here, so the view must already be laid out; a zero
            // width or height makes createBitmap throw.
            val b = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
            val c = Canvas(b)
            v.draw(c)
            return b
        }

        fun getRealPathFromUri(context: Context, contentUri: Uri): String {
            var cursor: Cursor? = null
            return try {
                val proj =
                    arrayOf(MediaStore.Images.Media.DATA)
                // A null cursor returns "" straight from inside the try, and the finally block
                // still runs with cursor still null.
                cursor =
                    context.contentResolver.query(contentUri, proj, null, null, null)
                        ?: return ""
                val column_index =
                    cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                cursor.moveToFirst()
                // The DATA column holds the image's file path, read from the first row of the
                // result.
                cursor.getString(column_index)
            } finally {
                // Closing in finally releases the cursor even when getColumnIndexOrThrow throws.
                cursor?.close()
            }
        }

        /**
         * Save the bitmap to the media store and return its file path
         */
        fun saveBitmapAsImage(context: Context, bitmap: Bitmap): String {
            // Unlike saveViewAsImage, this does not recycle the bitmap, so the caller keeps
            // ownership of it.
            val path = MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, null, null)
            return if (TextUtils.isEmpty(path)) {
                ""
            } else {
                getRealPathFromUri(context, Uri.parse(path))
            }
        }

        /**
         * 捕获可见物料视图
         */
        fun captureVisibleView(view: View?): Bitmap? {
            // Returning null for a missing or zero-sized view avoids the exception createBitmap
            // would throw for a zero dimension.
            if (view == null || view.width <= 0 || view.height <= 0) return null

            // The bitmap uses the view's current laid-out size, so it captures the view as it is
            // laid out without re-measuring it.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)

            // 绘制白色背景（处理透明背景）
            canvas.drawColor(Color.WHITE)

            // 绘制视图内容
            view.draw(canvas)

            return bitmap
        }
    }
}
