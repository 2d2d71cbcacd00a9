package com.nio.pe.niopower.kts.exts.global

import android.content.res.Resources
import com.nio.lego.lib.core.AppContext

// 获取当前时间戳（毫秒）
fun currentTimeMillis(): Long = System.currentTimeMillis()

// 扩展函数：dp 转换为像素值
fun Number.dpToPx(): Int = (toFloat() * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

// 扩展函数：dp 转换为像素值（返回 Float 类型，不进行四舍五入）
fun Number.dpToPxFloat(): Float = toFloat() * Resources.getSystem().displayMetrics.density

// 扩展函数：将 GB 转换为字节（1 GB = 1024 MB * 1024 KB * 1024 B）
fun Number.gbToBytes(): Long = (this.toFloat() * 1024.0F * 1024.0F * 1024.0F).toLong()

// 扩展函数：将 GB 转换为字节（返回 Float 类型）
fun Number.gbToBytesFloat(): Float = this.toFloat() * 1024.0F * 1024.0F * 1024.0F

// 扩展函数：将 MB 转换为 KB
fun Number.mbToKb(): Long = (this.toFloat() * 1024.0F).toLong()

// 扩展函数：将 MB 转换为 KB（返回 Float 类型）
fun Number.mbToKbFloat(): Float = this.toFloat() * 1024.0F

// 扩展函数：将 MB 转换为字节（1 MB = 1024 KB * 1024 B）
fun Number.mbToBytes(): Long = (this.toFloat() * 1024.0F * 1024.0F).toLong()

// 扩展函数：将 MB 转换为字节（返回 Float 类型）
fun Number.mbToBytesFloat(): Float = this.toFloat() * 1024.0F * 1024.0F

// 获取当前时间（纳秒）
fun nanoTime() = System.nanoTime()

/**
 * Uses the application context, so the text follows the app's configuration rather than any
 * Activity's. An id that does not exist throws Resources.NotFoundException.
 */
fun getStringById(id: Int): String = AppContext.getApp().getString(id)

// 获取屏幕的高度
val screenHeight: Int = Resources.getSystem().displayMetrics.heightPixels

// 获取屏幕的宽度
val screenWidth: Int = Resources.getSystem().displayMetrics.widthPixels

// 扩展函数：将屏幕宽度的比例转换为像素值
fun Number.toScreenWidthPx(): Int = (this.toFloat() * screenWidth).toInt()

// 扩展函数：将屏幕宽度的比例转换为像素值（返回 Float 类型，不进行四舍五入）
fun Number.toScreenWidthPxFloat(): Float = this.toFloat() * screenWidth
