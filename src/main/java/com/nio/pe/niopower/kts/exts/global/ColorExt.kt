/*
 * Turns color resource ids or ARGB ints into color ints and ColorStateLists, resolving resources
 * through ContextCompat with the app context unless a context is passed. It also blends two ARGB
 * colors channel by channel.
 */
package com.nio.pe.niopower.kts.exts.global

import android.content.Context
import android.content.res.ColorStateList

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import com.nio.lego.lib.core.AppContext

fun Int.toColorStateList(): ColorStateList = ColorStateList.valueOf(this)
fun @receiver:ColorRes Int.toColorStateListFromRes(): ColorStateList =
    ColorStateList.valueOf(getColorFromContext())

@ColorInt
fun @receiver:ColorRes Int.getAppColor(): Int = getColorFromContext()
/**
 * 从给定的上下文中获取颜色。如果未提供上下文，默认 App 上下文
 */
@ColorInt
@JvmOverloads
fun @receiver:ColorRes Int.getColorFromContext(context: Context = AppContext.getApp()): Int =
    ContextCompat.getColor(context, this)

@ColorInt
fun blendColors(fraction: Float, @ColorInt startColor: Int, @ColorInt endColor: Int): Int {
    // 确保分数在0-1范围内
    val clampedFraction = fraction.coerceIn(0f, 1f)

    // 初始化最终颜色为0（全透明）
    var finalColor = 0

    // 定义颜色分量的位移
    val colorShifts = intArrayOf(24, 16, 8, 0) // 对应于 alpha, red, green, blue 的位移

    // 遍历颜色的四个分量：alpha, red, green, blue
    for (i in colorShifts.indices) {
        // 从起始颜色和结束颜色中提取当前分量的值，并使用掩码进行位移操作
        val startComponent = (startColor shr colorShifts[i]) and 0x000000FF
        val endComponent = (endColor shr colorShifts[i]) and 0x000000FF

        // 使用线性插值计算新的颜色分量值，并将其放回到最终颜色的正确位置
        finalColor += (clampedFraction * (endComponent - startComponent) + startComponent).toInt() shl colorShifts[i]
    }

    // Each channel lands in its own byte, so += acts like a bitwise OR; for example, fraction 0.5
    // from alpha 0x00 to 0xFF gives 127.5, which toInt truncates to 0x7F.
    return finalColor
}
