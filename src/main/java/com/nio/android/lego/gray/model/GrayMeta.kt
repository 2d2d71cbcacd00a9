/*
 * One page to gray: its name is the map key, and its level and type choose the rules.
 */
package com.nio.android.lego.gray.model

import com.nio.android.lego.gray.enums.GrayLevel
import com.nio.android.lego.gray.enums.GrayType

data class GrayMeta @JvmOverloads constructor(
    // 页面名称：唯一编码
    var name: String,
    var level: GrayLevel,
    var type: GrayType = GrayType.NATIVE
)
