package com.nio.lego.lib.core.shorturl

/**
 * 短链接选项
 *
 */
class Options @JvmOverloads constructor(

    /**
     * 超时时间, 默认5000毫秒
     */
    var timeoutMillis: Long = 5000

)
