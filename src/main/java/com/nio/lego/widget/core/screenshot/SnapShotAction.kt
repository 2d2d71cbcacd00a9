package com.nio.lego.widget.core.screenshot

import android.content.Context
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import com.nio.lego.lib.core.screenshot.LgScreenshotBean
import kotlinx.parcelize.Parcelize

/**
 * @param name   按钮名称
 * @param icon   图标
 * @param callback 按钮点击事件，第一个参数为view的上下文，第二个参数为LgScreenshotBean
 */

@Keep
@Parcelize
class SnapShotAction(
    var name: String,
    @DrawableRes var icon: Int? = null,
    var callback: ((Context, LgScreenshotBean) -> Unit)
) : Parcelable
