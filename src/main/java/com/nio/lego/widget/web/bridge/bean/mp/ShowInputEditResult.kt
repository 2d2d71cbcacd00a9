package com.nio.lego.widget.web.bridge.bean.mp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 输入弹框的结果
 */
@Keep
data class ShowInputEditResult(
    @SerializedName("content")
    var content: String = ""
)
