/*
 * Returns the layout params a ViewGroup would create by default, reaching the protected
 * generateDefaultLayoutParams through reflection once at class load, while RecyclerView takes them
 * from its layout manager.
 */
package com.nio.pe.niopower.kts.exts.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * ViewGroup有关的扩展函数类
 */

/**
 * 1. 返回ViewGroup的默认LayoutParams对象，支持RecyclerView
 */
private val generateDefaultLayoutParamsMethod =
    ViewGroup::class.java.getDeclaredMethod("generateDefaultLayoutParams")
            .apply { isAccessible = true }

fun ViewGroup.getDefaultLayoutParams(): ViewGroup.LayoutParams {
    return if (this is RecyclerView) {
        // Without a layout manager it falls back to full width and content height.
        layoutManager?.generateDefaultLayoutParams() ?: RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    } else {
        // invoke dispatches virtually, so a subclass override of generateDefaultLayoutParams is
        // the one that runs.
        generateDefaultLayoutParamsMethod.invoke(this) as ViewGroup.LayoutParams
    }
}
