package com.nio.paymentsdk.bean

import androidx.annotation.Keep

/**
 * 银联支付二维码数据
 */
@Keep
class UnionInstallmentInfo(val qrcode: String? = null)
