package com.nio.lego.immersionbar.interfaces

import com.nio.lego.immersionbar.bar.BarParams

/**
 * 状态栏、导航栏参数变化
 */
interface OnBarListener {
    fun onBarChange(barParams: BarParams)
}
