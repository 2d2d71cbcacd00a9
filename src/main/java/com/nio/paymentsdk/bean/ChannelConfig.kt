package com.nio.paymentsdk.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

/**
 * 收银台渠道配置
 */
@Keep
@Parcelize
class ChannelConfig : Parcelable
