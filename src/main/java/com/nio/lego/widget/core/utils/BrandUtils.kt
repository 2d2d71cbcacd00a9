/*
 * Each public switch repeats one comparison of the AppContext brand with a constant, so
 * isBoldTextBrand, isSpecialBrand, hidesPointer and isShowDivider always agree with isBrandStyle.
 */
package com.nio.lego.widget.core.utils

import com.nio.lego.lib.core.AppContext

/**
 * 按应用品牌区分的控件样式开关：只有 alps 品牌使用品牌样式
 */
object BrandUtils {
    private const val BRAND_ALPS = "alps"

    @JvmStatic
    fun isBrandStyle(): Boolean = AppContext.getBrand() == BRAND_ALPS

    /**
     * 标签切换时文字加粗
     */
    @JvmStatic
    fun isBoldTextBrand(): Boolean = isBrandStyle()

    /**
     * 字体基线与默认字体不同，标签文字按 top 定位
     */
    @JvmStatic
    fun isSpecialBrand(): Boolean = isBrandStyle()

    @JvmStatic
    fun hidesPointer(): Boolean = isBrandStyle()

    @JvmStatic
    fun isShowDivider(): Boolean = isBrandStyle()
}
