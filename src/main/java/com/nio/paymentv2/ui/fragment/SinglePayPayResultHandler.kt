/*
 * A (BaseEntry<JsonObject>) -> Unit handler bound to one SinglePayFragment. invoke and the two
 * static helpers that take the fragment are external. The companion initializer calls vmppro.init
 * four times on class load, before any of them can run.
 */
package com.nio.paymentv2.ui.fragment

import com.google.gson.JsonObject
import com.nio.paymentsdk.http.BaseEntry
import shellsuperv.vmppro

internal class SinglePayPayResultHandler (private val fragment: SinglePayFragment) : (BaseEntry<JsonObject>) -> Unit {
    external override fun invoke(it: BaseEntry<JsonObject>)

    companion object {
        init {
            // 注册本类的 native 方法实现
            vmppro.init(340)
            vmppro.init(339)
            vmppro.init(338)
            vmppro.init(337)
        }

        @JvmStatic
        private external fun b(fragment: SinglePayFragment)

        @JvmStatic
        external fun a(fragment: SinglePayFragment)
    }
}
