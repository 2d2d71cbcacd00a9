/*
 * Adds two ImageView helpers: one loads a URL through Glide with a placeholder, the other tints
 * the image with a single color. For a null or empty URL, load shows the placeholder and stops. It
 * also stops when the host Activity is finishing. Otherwise it runs the Glide request on the main
 * thread, either directly or through postMain.
 */
@file:JvmName("ImageViewExt")

package com.nio.android.app.pe.lib.kts.exts.view

import android.app.Activity
import android.content.res.ColorStateList
import android.os.Looper
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.nio.android.app.pe.lib.R
import com.nio.android.app.pe.lib.kts.exts.global.postMain

@JvmOverloads
fun ImageView.load(url: String?, @DrawableRes placeholder: Int = R.drawable.mypowerhome_icon_default_small) {
    if (url.isNullOrEmpty()) {
        setImageResource(placeholder)
        return
    }
    // The finishing check runs once here, before any hand-off to postMain, and is not repeated
    // inside the posted block.
    context.let {
        if (it is Activity) {
            if (it.isFinishing) {
                return
            }
        }
        val isMainThread = Looper.myLooper() == Looper.getMainLooper()
        if (isMainThread) {
            try {
                // Setting the placeholder first keeps it visible while the image loads, and
                // error(placeholder) shows it again if the load fails. Any thrown exception is
                // only printed.
                setImageResource(placeholder)
                Glide.with(it)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(placeholder)
                    .into(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // Off the main thread, the same steps are wrapped in a block passed to postMain.
            postMain {
                try {
                    setImageResource(placeholder)
                    Glide.with(it)
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(placeholder)
                        .into(this)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}

fun ImageView.setImageTint(@ColorInt color: Int) {
    val list = ColorStateList.valueOf(color)
    imageTintList = list
}
