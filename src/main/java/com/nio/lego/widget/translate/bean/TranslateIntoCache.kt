package com.nio.lego.widget.translate.bean

/**
 * 缓存数据
 */
data class TranslateIntoCache(
    var lang: String?, var lgLangCode: String?
)
