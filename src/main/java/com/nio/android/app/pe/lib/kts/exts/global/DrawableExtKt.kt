/*
 * Looks up drawables by resource id, either from the AppContext.getApp() context or from a given
 * one, treating id 0 as no drawable and returning null without a lookup.
 */
package com.nio.android.app.pe.lib.kts.exts.global

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.nio.lego.lib.core.AppContext

val @receiver:DrawableRes Int.appDrawable: Drawable?
	get() = if (this == 0) null else ContextCompat.getDrawable(AppContext.getApp(), this)

@JvmOverloads
fun @receiver:DrawableRes Int.getContextDrawable(context: Context = AppContext.getApp()): Drawable? =
	if (this == 0) null else ContextCompat.getDrawable(context, this)
