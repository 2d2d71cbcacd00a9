/*
 * Holds app info for Gson, where SerializedName maps snake_case JSON keys such as app_name to
 * camelCase properties. @Keep keeps the class and its field names through code shrinking. The
 * first four fields are non-null, and the rest may be null.
 */
package com.nio.lego.widget.web.bridge.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AppInfoData(
    var version: String,
    @SerializedName("app_name")
    var appName: String,
    var env: String,
    var lang: String, // 本地化语言
    var language: String?, // 国际化语言
    var region: String?, // 地区
    @SerializedName("app_id")
    var appId: String?,
    @SerializedName("city_code")
    var cityCode: String?,
    @SerializedName("city_name")
    var cityName: String?,
    @SerializedName("pure_mode")
    var pureAppMode: Int?,
    @SerializedName("translate_function_status")
    var translateStatus: Int?,
    @SerializedName("translate_lang")
    var translateLang: String?
)
