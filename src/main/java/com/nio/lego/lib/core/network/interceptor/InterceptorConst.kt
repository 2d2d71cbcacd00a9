package com.nio.lego.lib.core.network.interceptor

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

/**
 * 拦截器共用的请求体类型
 */
object InterceptorConst {
    @JvmField
    val JSON_MEDIA_TYPE: MediaType = "application/json; charset=utf-8".toMediaType()

    @JvmField
    val FORM_MEDIA_TYPE: MediaType = "application/x-www-form-urlencoded".toMediaType()

    @JvmStatic
    fun mediaType(): MediaType = JSON_MEDIA_TYPE

    @JvmStatic
    fun jsonMediaType(): MediaType = JSON_MEDIA_TYPE

    @JvmStatic
    fun formMediaType(): MediaType = FORM_MEDIA_TYPE
}
