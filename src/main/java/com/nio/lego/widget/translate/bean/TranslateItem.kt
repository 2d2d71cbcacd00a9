package com.nio.lego.widget.translate.bean

import androidx.annotation.Keep

/**
 * 内容实体
 */
@Keep
data class TranslateItem(
    // 数据业务 ID
    var id: String? = null,
    // 翻译原文
    var content: String? = null,
    // 类型
    var type: String? = null,
    // 原本语言 自动识别就传 "auto"
    var origin_lang: String? = null,
    // 目标语言
    var target_lang: String? = null,
    // 翻译结果
    var result: String? = null,
    // 翻译状态
    var translate_status: Boolean? = null
)
