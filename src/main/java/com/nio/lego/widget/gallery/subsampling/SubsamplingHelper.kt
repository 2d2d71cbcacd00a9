/*
 * Fetches images into local files and sets up a SubsamplingScaleImageView to show them.
 * loadWithUri asks the app's image engine to download a URI into the external cache. If that
 * fails, it tries again through LgFileDownloader for http and https URIs, and reports the
 * resulting File or a failure through the caller's lambdas. setupStaticImage takes such a local
 * path, picks the bitmap config, sets scale limits and the double-tap zoom from the image's shape
 * and the device type, then loads the file as an ImageSource. Ready and load-error events are
 * forwarded to the caller. The bitmap config is set on the view class rather than on one instance.
 */
package com.nio.lego.widget.gallery.subsampling

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import com.nio.lego.lib.core.AppEngines
import com.nio.lego.lib.core.downloader.LgFileDownloader
import com.nio.lego.lib.core.downloader.interfaces.LgFileDownloadListener
import com.nio.lego.lib.core.utils.FileUtils
import com.nio.lego.lib.core.utils.ImageUtils
import com.nio.lego.lib.image.engine.ImageDownloadListener
import com.nio.lego.lib.image.engine.ImageOptions
import java.io.File

object SubsamplingHelper {
    fun loadWithUri(
        context: Context,
        uri: Uri,
        success: (imageFile: File) -> Unit,
        fail: () -> Unit
    ) {
        // The file name is the current time in milliseconds, appended directly to the external
        // cache path.
        val fileName =System.currentTimeMillis().toString()
        val outputPath: String = FileUtils.getExternalCachePath(null) + fileName
        // If no image engine is set, the safe call skips the download and neither success nor fail
        // is ever invoked.
        AppEngines.imageEngine?.downloadImage(
            context,
            uri,
            outputPath,
            object : ImageDownloadListener {
                // success always gets the File for outputPath; the filePath and name passed in are
                // not used.
                override fun onDownloaded(filePath: String?, name: String?) {
                    success.invoke(File(outputPath))
                }

                override fun onDownloadFailed() {
                    // Only web URIs get a second attempt, writing to the same output path; any
                    // other scheme fails at once.
                    if (uri.scheme == "http" || uri.scheme == "https") {
                        val imgFile = File(outputPath)
                        LgFileDownloader.instance.downloadFile(
                            uri.toString(),
                            imgFile,
                            false,
                            object : LgFileDownloadListener {
                                override fun onProgress(progress: Int) {
                                }

                                override fun onError(errorCode: String, errorDesc: String) {
                                    fail.invoke()
                                }

                                override fun onSuccess() {
                                    success.invoke(imgFile)
                                }
                            })
                    } else {
                        fail.invoke()
                    }
                }
            },
            ImageOptions().withDiskCacheStrategy(ImageOptions.DiskCacheStrategy.DATA)
        )
    }

    fun setupStaticImage(
        context: Context,
        imagePath: String,
        imageStatic: SubsamplingScaleImageView,
        onReadyCallback: () -> Unit,
        onErrorCallback: () -> Unit,
    ) {
        val isHeic = ImageUtils.isHeif(Uri.parse(""), imagePath)
        //  Bitmap.Config.ALPHA_8它将以其8位 alpha 形式编码颜色。它可能是最节省空间的像素格式，但会对基础 alpha 值进行编码，因此通常仅在绘制遮罩层（蒙版层）时才有用。

        if (isHeic) {
            // Because the config is set on the class, it also affects later decodes in other
            // views: HEIF on API 26 and above uses ALPHA_8, everything else ARGB_8888.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                SubsamplingScaleImageView.setBitmapConfig(Bitmap.Config.ALPHA_8)
            } else {
                SubsamplingScaleImageView.setBitmapConfig(Bitmap.Config.ARGB_8888)
            }
        } else {
            SubsamplingScaleImageView.setBitmapConfig(Bitmap.Config.ARGB_8888)
        }

        // Both branches set minimum scale type 1 and minimum scale 1. Tablets get a fixed maximum
        // of 5. On phones the maximum depends on the image: long images get the fit-to-width
        // scale, wide images the fit-to-height scale, and all others getScaleToHeightHd.
        if (ImageUtils.isTablet(context)) {
            imageStatic.setMinimumScaleType(1)
            imageStatic.setMinScale(1f)
            imageStatic.setMaxScale(5f)
        } else {
            imageStatic.setMinimumScaleType(1)
            imageStatic.setMinScale(1f)

            if (ImageUtils.isLongImage(context, imagePath)) {
                imageStatic.setMaxScale(
                    ImageUtils.getScaleToWidthFit(
                        context,
                        imagePath
                    )
                )
            } else {
                if (ImageUtils.isWideImage(imagePath)) {
                    imageStatic.setMaxScale(
                        ImageUtils.getScaleToHeightFit(
                            context,
                            imagePath
                        )
                    )
                } else {
                    imageStatic.setMaxScale(
                        ImageUtils.getScaleToHeightHd(context, imagePath)
                    )
                }
            }
        }
        var doubleZoom = ImageUtils.getScaleToWidth(context, imagePath)
        // The double-tap zoom is never below 2: a fit-to-width scale of 1.5 becomes 2.2, while 2.0
        // or 3.0 is kept as it is.
        doubleZoom = if (doubleZoom < 2.0f) 2.2f else doubleZoom
        imageStatic.setDoubleTapZoomScale(doubleZoom)//首次展开时展开的倍数
        imageStatic.setOrientation(-1)

        val imageSource =
            ImageSource.fromUri(Uri.fromFile(File(imagePath)))

        // BMP files are shown as one image, without tiling.
        if (ImageUtils.isBmp(Uri.parse(imagePath), imagePath)) {
            imageSource.disableTiling()
        }
        imageStatic.setImage(imageSource)
        // Only the ready and load-error events are passed on to the caller's callbacks.
        imageStatic.setOnImageEventListener(object : SubsamplingScaleImageView.OnImageEventListener {
            override fun onReady() {
                onReadyCallback()
            }

            override fun onImageLoadError(e: Exception?) {
                onErrorCallback()
            }

        })
    }
}
