/*
 * Loads a picture with Glide as a Bitmap on an io thread, optionally through a transformation, and
 * writes it as a JPEG into MediaStore's external images collection. The outcome is shown as a
 * toast on the main thread. downloadImage takes the same path with no transformation.
 */
package com.nio.pe.niopower.niopowerlibrary.gallery

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.provider.MediaStore
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.qos.TouchQos
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Saves a viewed picture into the media store, optionally drawn through a transformation (the
 * watermark), and tells the user how it went.
 */
object ImageDownloadUtils {

    @JvmStatic
    fun downloadImage(context: Context, path: String) {
        downloadTransformedImage(context, path, null)
    }

    @JvmStatic
    fun downloadTransformedImage(context: Context, path: String, transformation: BitmapTransformation?) {
        Observable.fromCallable {
            var request = Glide.with(context).asBitmap().load(path)
            if (transformation != null) {
                request = request.transform(transformation)
            }
            // submit().get() blocks until Glide has the bitmap, which is why the callable runs on
            // Schedulers.io(). A load failure throws into the error handler, which reports it and
            // shows the failure toast.
            saveToMediaStore(context, request.submit().get())
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ saved ->
                ToastUtil.showToast(if (saved) "已保存到相册" else "保存失败")
            }, {
                TouchQos.reportThrowable("cat5", it)
                ToastUtil.showToast("保存失败")
            })
    }

    /**
     * Returns false when the resolver gives no row Uri or no output stream; otherwise it returns
     * what compress reports.
     */
    private fun saveToMediaStore(context: Context, bitmap: Bitmap): Boolean {
        val values = ContentValues().apply {
            // The name is the current time in milliseconds, so two saves in the same millisecond
            // get the same display name.
            put(MediaStore.Images.Media.DISPLAY_NAME, "${System.currentTimeMillis()}.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            ?: return false
        return context.contentResolver.openOutputStream(uri)?.use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
        } ?: false
    }
}
