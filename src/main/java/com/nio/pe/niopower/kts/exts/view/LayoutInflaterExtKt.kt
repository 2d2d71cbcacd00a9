/*
 * Adds an inflate overload whose parent defaults to wrapper and which does not attach by default,
 * so the caller adds the returned view.
 */
@file:JvmName("LayoutInflaterExtKt")

package com.nio.pe.niopower.kts.exts.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.nio.pe.niopower.kts.ui.wrapper

/**
 * 扩展 inflate
 */
fun LayoutInflater.inflateView(
    @LayoutRes layoutId: Int,
    group: ViewGroup? = wrapper,
    attachToRoot: Boolean = false
): View {
    return inflate(layoutId, group, attachToRoot)
}
