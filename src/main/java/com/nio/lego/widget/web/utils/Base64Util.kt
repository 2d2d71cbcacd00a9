/*
 * Writes a base64 data-URL image sent from a web page to a file, and can then register that file
 * with the system gallery. saveBase64Image decodes the payload through decodeBase64Data. It names
 * the file from a hash of the whole input plus the image type taken from the header, and writes it
 * under the target directory. The returned File can then be passed to saveImageToGallery.
 */
package com.nio.lego.widget.web.utils

import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.OutputStream

object Base64Util {

    /**
     * base64生成文件目录
     *
     * @param base64Pic 前端传过来的base64
     * @param target 文件目录
     */
    fun saveBase64Image(base64Pic: String, target: String?): File? {
        var imgFile: File? = null
        if (TextUtils.isEmpty(base64Pic)) {
            return null
        }
        // Also returns null when decoding fails.
        val imgBytes = decodeBase64Data(base64Pic) ?: return null
        // For input starting data:image/png;base64, the type is png. If there is no semicolon, or
        // it comes before the first slash, substring throws and the null result is returned.
        try {
            //从base64头部取图片类型
            val picType = base64Pic.substring(
                base64Pic.indexOf("/") + 1,
                base64Pic.indexOf(";")
            )

            // base64产生 文件名md5值
            val fileName = MD5Util.md5(base64Pic, "utf-8")
            // Hash names longer than 32 characters are cut to 32 before the extension is added.
            val targetName = if (fileName.length > 32) {
                fileName.substring(0, 32) + "." + picType
            } else {
                "$fileName.$picType"
            }
            val targetFile = File(
                target,
                targetName
            )
            // 文件名必须是目录下的单一路径段
            if (targetFile.name != targetName) {
                return null
            }
            val filePath = targetFile.toString()


            for (i in imgBytes.indices) {
                if (imgBytes[i] < 0) { //调整异常数据
                    imgBytes[i] = (imgBytes[i] + 256).toByte()
                }
            }
            // use closes the stream even when the write fails. imgFile is set only after a
            // successful write, so any failure returns null.
            val out: OutputStream = FileOutputStream(filePath)
            out.use {
                it.write(imgBytes)
                it.flush()
            }
            imgFile = targetFile

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return imgFile
    }

    private fun decodeBase64Data(s: String): ByteArray? {
        var imgBytes: ByteArray? = null
        if (!TextUtils.isEmpty(s)) {
            try {
                // Only the text after the first comma is decoded; with no comma, indexOf gives -1
                // and the whole string is used. Invalid base64 makes Base64.decode throw, which
                // yields null.
                val base64Data = s.substring(s.indexOf(",") + 1)
                imgBytes = Base64.decode(base64Data, Base64.DEFAULT)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return imgBytes
    }

    /**
     * 使用系统广播保存图片到相册
     */
    fun saveImageToGallery(context: Context, file: File) {
        //把文件插入到系统图库
        try {
            // Only a missing file is caught here; other exceptions from insertImage reach the
            // caller.
            MediaStore.Images.Media.insertImage(
                context.contentResolver, file.getAbsolutePath(), file.getName(), null
            )
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        // From KitKat on, the file is scanned directly and the resulting content URI is broadcast
        // once scanning finishes. Older systems instead get a media-mounted broadcast for the
        // file's parent directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), null
            ) { path, uri ->
                val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                mediaScanIntent.data = uri
                context.sendBroadcast(mediaScanIntent)
            }
        } else {
            val path: String = file.parent
            val dir = File(path)
            context.sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(dir.absoluteFile)
                )
            )
        }
    }
}
