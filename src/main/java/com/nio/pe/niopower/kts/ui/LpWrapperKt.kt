/*
 * Holds one process-wide LpWrapper built on the application context.
 */
@file:JvmName("LpWrapperKt")

package com.nio.pe.niopower.kts.ui

import android.annotation.SuppressLint
import com.nio.lego.lib.core.AppContext

@SuppressLint("StaticFieldLeak")
val wrapper = LpWrapper(AppContext.getApp())
