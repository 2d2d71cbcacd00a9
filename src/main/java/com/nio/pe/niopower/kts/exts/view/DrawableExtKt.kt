/*
 * Resolves drawable resources through ContextCompat. When no context is given, it uses the
 * application context from AppContext.
 */
@file:JvmName("DrawableExtKt")

package com.nio.pe.niopower.kts.exts.view

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.nio.lego.lib.core.AppContext
import kotlin.jvm.JvmOverloads

/**
 * 获取Drawable
 */
fun getAppDrawable(@DrawableRes id: Int): Drawable? {
    val context = AppContext.getApp()
    // A resource id of 0 means no drawable, so null is returned without a lookup.
    return if (id == 0) null else ContextCompat.getDrawable(context, id)
}

@JvmOverloads
fun getDrawable(@DrawableRes id: Int, context: Context = AppContext.getApp()): Drawable? {
    return if (id == 0) null else ContextCompat.getDrawable(context, id)
}
