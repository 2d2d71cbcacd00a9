/*
 * Context extensions that get a LayoutInflater from the context and inflate layouts with it.
 */
@file:JvmName("ContextExtKt")

package com.nio.pe.niopower.kts.exts.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * attachToRoot defaults to false, so group only supplies layout params and the returned view is
 * the inflated layout's root.
 */
fun Context.inflateView(@LayoutRes layoutId: Int, group: ViewGroup?, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(this).inflate(layoutId, group, attachToRoot)
}

fun Context.getLayoutInflater(): LayoutInflater {
    return LayoutInflater.from(this)
}
