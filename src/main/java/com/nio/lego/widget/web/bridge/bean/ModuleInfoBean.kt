package com.nio.lego.widget.web.bridge.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Describe: 模块信息Bean
 */

@Keep
data class ModuleInfoBean(
    //是否有激活缓存 true 是 false 否
    @SerializedName(value = "is_active")
    var isActive: Boolean = false,
    //模块缓存地址(本地url)
    @SerializedName(value = "local_url")
    var localUrl: String? = null,
    //模块id
    @SerializedName(value = "module_id")
    var moduleId: String? = null,
    //模块zip压缩包的MD5值
    @SerializedName(value = "package_md5")
    var packageMd5: String? = null,
    //模块压缩包的远程url
    @SerializedName(value = "package_url")
    var packageUrl: String? = null,
    //模块版本号
    var version: String? = null,
    //H5 页面 URL
    @SerializedName(value = "origin_url")
    var originUrl: String? = null
)
