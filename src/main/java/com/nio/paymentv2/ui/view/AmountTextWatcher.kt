/*
 * A TextWatcher tied to one NioPayV2AmountView, with all three callbacks external. Android calls
 * beforeTextChanged, onTextChanged and afterTextChanged in that order for each edit, and the
 * companion initializer runs vmppro.init three times when the class loads.
 */
package com.nio.paymentv2.ui.view

import android.text.Editable
import android.text.TextWatcher
import shellsuperv.vmppro

/**
 * 自定义金额监听器
 */
class AmountTextWatcher(val view: NioPayV2AmountView) :
    TextWatcher {
    external override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)

    external override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)
    external override fun afterTextChanged(s: Editable?)

    companion object {
        init {
            // 注册本类的 native 方法实现
            vmppro.init(1263)
            vmppro.init(1262)
            vmppro.init(1261)
        }
    }
}
