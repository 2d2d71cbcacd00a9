package com.nio.lego.lib.core.location

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 定位结果对象
 */
@Keep
@Parcelize
class LgLocationResult(
    /** 是否定位成功*/
    val isSuccess: Boolean,
    /** 位置信息，[isSuccess] 为true时传递[LgLocationBean] */
    val locationBean: LgLocationBean?,
    /** 定位失败的错误码 */
    var code: Int? = null,
    /** 定位失败的错误信息 */
    var msg: String? = null,
) : Parcelable
