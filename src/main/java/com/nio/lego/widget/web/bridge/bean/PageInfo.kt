package com.nio.lego.widget.web.bridge.bean

import com.google.gson.annotations.SerializedName

/**
 * Describe: 页面信息
 */
data class PageInfo(
    @SerializedName(value = "objectId")
    var objectId: String = ""       //对象id
)
