/*
 * Builds PDF files with Android's PdfDocument, writes them under a directory and reports the
 * written file or an error through optional callbacks. writeTextPdf draws one string on a single
 * page. writeBitmapPdf gives each bitmap its own page, scaled to fit and centred. writeUriPdf
 * decodes each URI into a bitmap, checks the format of non-content URIs, and passes the list to
 * writeBitmapPdf. Each call creates, writes and closes its own document, so no state is shared
 * between calls.
 */
package com.nio.lego.lib.core.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.provider.MediaStore
import com.nio.lego.lib.core.ext.isGif
import com.nio.lego.lib.core.ext.isHeif
import com.nio.lego.lib.core.ext.isJpeg
import com.nio.lego.lib.core.ext.isPng
import com.nio.lego.lib.core.ext.isWebp
import com.nio.lego.lib.core.log.CoreLog
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

@Suppress("FunctionName")
object PdfBuilder {

    @Throws(IOException::class)
    private fun loadBitmap(uri: Uri, activity: Activity): Bitmap {
        return MediaStore.Images.Media.getBitmap(activity.contentResolver, uri)
    }

    @Suppress("deprecation")
    @JvmStatic
    @JvmOverloads
    fun writeTextPdf(
        context: Context,
        pdfText: String,
        width: Int = 600,
        height: Int = 1000,
        rootDir: String = "${context.externalCacheDir}/pdf/",
        name: String? = null,
        offset: Float = 20f,
        color: Int = Color.BLACK,
        callback: ((file: File) -> Unit)? = null,
        errorCallback: ((errorCode: Int, errorMsg: String?) -> Unit)? = null
    ) {
        val document = PdfDocument()
        // The page is width by height PostScript points and is numbered 1.
        val pageInfo = PdfDocument.PageInfo.Builder(width, height, 1).create()
        val page = document.startPage(pageInfo)
        val canvas = page.canvas
        val paint = Paint()
        paint.color = color
        // drawText takes the y value as the text baseline, so with the default offset of 20 the
        // baseline sits 20 points down and 20 in; the string is drawn as one line with no
        // wrapping, so text wider than the page is cut off.
        canvas.drawText(pdfText, offset, offset, paint)
        document.finishPage(page)
        val file = File(rootDir)
        try {
            if (!file.exists()) {
                file.mkdirs()
            }
            // The name is joined straight onto rootDir, so a custom rootDir must end with a
            // separator; with no name, the file is named from the current epoch milliseconds plus
            // "_lego.pdf", and an existing file of the same name is overwritten.
            val targetFile = File("$rootDir${name ?: "${System.currentTimeMillis()}_lego.pdf"}")
            FileOutputStream(targetFile).use { fos -> document.writeTo(fos) }
            callback?.invoke(targetFile)
        } catch (e: Throwable) {
            CoreLog.logger.error("PdfBuilder", "error $e")
            errorCallback?.invoke(0, e.message)
        }
        document.close()
    }

    @JvmStatic
    @JvmOverloads
    fun writeBitmapPdf(
        context: Context,
        objBitmapList: List<Bitmap>,
        width: Int = 600,
        height: Int = 1000,
        rootDir: String = "${context.externalCacheDir}/pdf/",
        name: String? = null,
        callback: ((file: File) -> Unit)? = null,
        errorCallback: ((errorCode: Int, errorMsg: String?) -> Unit)? = null
    ) {
        // An empty list returns at once and invokes neither callback.
        if (objBitmapList.isEmpty()) {
            return
        }
        val document = PdfDocument()
        objBitmapList.forEachIndexed { index, bitmap ->
            val pageInfo = PdfDocument.PageInfo.Builder(width, height, index + 1).create()
            val page = document.startPage(pageInfo)
            val canvas = page.canvas
            var bitmapWidth = width.toFloat()
            var bitmapHeight = bitmapWidth * (bitmap.height.toFloat() / bitmap.width)
            // fit the bitmap into the page, keeping its aspect ratio
            val boundSize = height.toFloat() / width
            if (bitmap.height.toFloat() / bitmap.width > boundSize) {
                bitmapHeight = height.toFloat()
                bitmapWidth = bitmapHeight / (bitmap.height.toFloat() / bitmap.width)
            }
            val scaledBitmap = ImageUtils.scaleBitmap(bitmap, bitmapWidth.toInt(), bitmapHeight.toInt(), true)
            // The same ratio test picks the centring axis: a taller image is centred across the
            // width at the top, and any other image fills the width and is centred vertically.
            if (bitmap.height.toFloat() / bitmap.width > boundSize) {
                canvas.drawBitmap(scaledBitmap, (width - bitmapWidth) / 2, 0f, null)
            } else {
                canvas.drawBitmap(scaledBitmap, 0f, (height - bitmapHeight) / 2, null)
            }
            document.finishPage(page)
        }

        val file = File(rootDir)
        try {
            if (!file.exists()) {
                file.mkdirs()
            }
            val targetFile = File("$rootDir${name ?: "${System.currentTimeMillis()}_lego.pdf"}")
            FileOutputStream(targetFile).use { fos -> document.writeTo(fos) }
            callback?.invoke(targetFile)
        } catch (e: Throwable) {
            CoreLog.logger.error("PdfBuilder", "error $e")
            errorCallback?.invoke(0, e.message)
        }
        document.close()
    }

    @Throws(IOException::class)
    @JvmStatic
    @JvmOverloads
    fun writeUriPdf(
        activity: Activity,
        uriList: List<Uri>,
        width: Int = 600,
        height: Int = 1000,
        rootDir: String = "${activity.externalCacheDir}/pdf/",
        name: String? = null,
        callback: ((file: File) -> Unit)? = null,
        errorCallback: ((errorCode: Int, errorMsg: String?) -> Unit)? = null
    ) {
        if (uriList.isEmpty()) {
            return
        }
        val bitmapList: MutableList<Bitmap> = arrayListOf()
        var happenError = false
        uriList.forEach {
            val path = it.toString()
            // URIs containing "content:" skip the extension checks, because a content URI like the
            // one below has no file extension; any other URI must pass one of the five format
            // checks.
            if (!path.contains("content:")) {
                // path maybe content://media/external/images/media/232730
                if (!it.isPng && !it.isJpeg && !it.isHeif && !it.isGif && !it.isWebp) {
                    happenError = true
                }
            }
            // Every URI is decoded, flagged or not, so a load that fails throws out of this method
            // before either callback runs.
            bitmapList.add(loadBitmap(it, activity))
        }
        // A format error is reported with code 1 but does not stop the build, so errorCallback can
        // fire and then callback can fire as well.
        if (happenError) {
            errorCallback?.invoke(1, "The wrong picture format is selected. Please choose a picture in png, jpg, heic, gif or webp format, and the wrong picture will be removed from the list")
        }
        writeBitmapPdf(activity, bitmapList, width, height, rootDir, name, callback, errorCallback)
    }
}
