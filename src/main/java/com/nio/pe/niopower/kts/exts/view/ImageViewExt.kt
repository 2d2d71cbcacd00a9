/*
 * ImageView helpers that load a URL with Glide behind a fallback image and tint with a single
 * color.
 */
@file:JvmName("ImageViewExt")

package com.nio.pe.niopower.kts.exts.view

import android.app.Activity
import android.content.res.ColorStateList
import android.os.Looper
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.nio.pe.niopower.coremodel.R
import com.nio.pe.niopower.kts.exts.global.postMain

@JvmOverloads
fun ImageView.loadImageWithFallback(url: String?, @DrawableRes fallback: Int = R.drawable.niopower_img_fail_def) {
    // A null or empty URL shows the fallback directly and never starts Glide.
    if (url.isNullOrEmpty()) {
        setImageResource(fallback)
        return
    }
    val context = getContext()
    // Nothing is loaded for a finishing Activity, and the view keeps its current image.
    if (context is Activity && context.isFinishing) {
        return
    }
    //非主线程处理, 已经确定是需要展示这张图了, 所以使用post上主线程进行处理即可
    if (Looper.myLooper() == Looper.getMainLooper()) {
        try {
            // The fallback is shown while the image loads, and error(fallback) shows it again if
            // the load fails. Exceptions are only printed.
            setImageResource(fallback)
            Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).error(fallback).into(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    } else {
        // Off the main thread, the same steps are posted to the main thread, because views must be
        // changed there.
        postMain() {
            try {
                setImageResource(fallback)
                Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).error(fallback).into(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

fun ImageView.setTintColor(@ColorInt color: Int) {
    imageTintList = ColorStateList.valueOf(color)
}
