/*
 * A (View) -> Unit handler bound to one SinglePayFragment; its invoke body is external, and the
 * companion initializer calls vmppro.init twice when the class loads.
 */
package com.nio.paymentv2.ui.fragment

import android.view.View
import shellsuperv.vmppro

internal class SinglePayFragmentInitView1 (private val fragment: SinglePayFragment) : (View) -> Unit {
    external override fun invoke(view: View)

    companion object {
        init {
            // 注册本类的 native 方法实现
            vmppro.init(61)
            vmppro.init(60)
        }
    }
}
