package com.nio.lego.lib.core.network.interceptor

import com.nio.lego.lib.bocote.printer.BasePrinter
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

/**
 * 把请求与响应日志写到指定的日志打印器（info 级别）
 */
class LgHttpLoggingInterceptor(private val printer: BasePrinter) : Interceptor {

    enum class Level { NONE, BASIC, HEADERS, BODY }

    private val delegate = HttpLoggingInterceptor { printer.info(TAG, it) }

    var level: Level = Level.NONE
        set(value) {
            field = value
            delegate.level = HttpLoggingInterceptor.Level.valueOf(value.name)
        }

    override fun intercept(chain: Interceptor.Chain): Response = delegate.intercept(chain)

    private companion object {
        const val TAG = "LgHttp"
    }
}
