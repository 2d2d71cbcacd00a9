/*
 * A (Throwable) -> Unit handler bound to one SinglePayFragment; invoke is external, and the
 * companion initializer calls vmppro.init twice when the class first loads.
 */
package com.nio.paymentv2.ui.fragment

import shellsuperv.vmppro

internal class SinglePayPayErrorHandler (private val fragment: SinglePayFragment) : (Throwable) -> Unit {
    external override fun invoke(it: Throwable)

    companion object {
        init {
            // 注册本类的 native 方法实现
            vmppro.init(342)
            vmppro.init(341)
        }
    }
}
