package com.nio.lego.widget.core.view.wheel

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * LgWheelView的数据来源
 *
 * - 使用方可以根据需求自行定义LgWheelView的数据类来源
 */
@Parcelize
@Keep
open class WheelItem(var text: String) : Parcelable
