/*
 * Turns color resource ids into packed ARGB color ints or ColorStateLists, and blends two color
 * ints channel by channel.
 */
@file:JvmName("ColorExtKt")

package com.nio.android.app.pe.lib.kts.exts.global

import android.content.Context
import android.content.res.ColorStateList
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.Size
import androidx.core.content.ContextCompat
import com.nio.lego.lib.core.AppContext
import kotlin.math.max
import kotlin.math.min

fun @receiver:ColorInt Int.toColorStateList(): ColorStateList {
	return ColorStateList.valueOf(this)
}

/**
 * Resolved through the context from AppContext.getApp(), so the color follows that context's
 * resources and theme.
 */
val @receiver:ColorRes Int.appColorStateList: ColorStateList
	get() = ColorStateList.valueOf(ContextCompat.getColor(AppContext.getApp(), this))

val @receiver:ColorRes Int.appColor: Int
	@ColorInt
	get() = ContextCompat.getColor(AppContext.getApp(), this)

/**
 * 获取颜色
 */
@ColorInt
@JvmOverloads
fun @receiver:ColorRes Int.getContextColor(context: Context = AppContext.getApp()): Int =
	ContextCompat.getColor(context, this)


/**
 * @param ratio 渐变比例 取值 0~1 0 为 color1，1 为 color2
 */
@ColorInt
fun blendColors(ratio: Float, @ColorInt color1: Int, @ColorInt color2: Int): Int {
	@Size(4)
	val shiftArr = intArrayOf(24, 16, 8, 0)
	var rst = 0
	for (shift in shiftArr) {
		val startChannel = color1 shr shift and 0xFF
		val endChannel = color2 shr shift and 0xFF
		// The ratio is clamped to 0..1 and the result truncated. Blending channel 0x00 toward 0xFF
		// at 0.5 gives 127.5, stored as 127. Alpha, red, green and blue at shifts 24, 16, 8 and 0
		// are each blended the same way.
		val channel = (startChannel + ((endChannel - startChannel) * max(0f, min(1f, ratio)))).toInt()
		rst = rst or (channel shl shift)
	}
	return rst
}
