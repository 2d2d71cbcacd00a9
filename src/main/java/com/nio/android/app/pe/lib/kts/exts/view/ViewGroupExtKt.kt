/*
 * Gives any ViewGroup its default layout params: a RecyclerView asks its layout manager or falls
 * back to match-parent by wrap-content, and other groups call the protected generator by
 * reflection.
 */
package com.nio.android.app.pe.lib.kts.exts.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.lang.reflect.Method

private val generateDefaultLayoutParamsMethod: Method =
  ViewGroup::class.java.getDeclaredMethod("generateDefaultLayoutParams").apply {
    // The method is protected, so access is opened once here and reused by every call.
    isAccessible = true
  }

fun ViewGroup.getDefaultLayoutParams(): ViewGroup.LayoutParams {
  return if (this is RecyclerView) {
    this.layoutManager?.generateDefaultLayoutParams() ?: RecyclerView.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT)
  } else {
    generateDefaultLayoutParamsMethod.invoke(this) as ViewGroup.LayoutParams
  }
}
