/*
 * Top-level helpers that wrap single platform or SizeUtils calls, so callers need no class prefix
 * or receiver.
 */
package com.nio.pe.debugs.extensions

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.nio.pe.debugs.utils.SizeUtils

/**
 * RecyclerView.ViewHolder is abstract, so this returns an anonymous subclass that adds nothing
 * beyond the given view.
 */
fun createViewHolder(view: View): RecyclerView.ViewHolder =
    object : RecyclerView.ViewHolder(view) {}

fun currentTimeMillis() = System.currentTimeMillis()

fun dpToPx(dp: Int) = SizeUtils.dpToPx(dp)

fun dpToPx(dp: Float) = SizeUtils.dpToPx(dp)

fun pxToDp(px: Int) = SizeUtils.pxToDp(px)

fun pxToDp(px: Float) = SizeUtils.pxToDp(px)

/**
 * True only when called on the thread that backs the main Looper.
 */
fun isMainThread() = Looper.getMainLooper().thread == Thread.currentThread()
