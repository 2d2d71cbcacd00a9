/*
 * Supplies the IDesignWidget identity strings for a SinglePayFragment. All five getters are
 * external, and the companion initializer calls vmppro.init five times when the class is first
 * loaded, so those calls finish before any getter can run.
 */
package com.nio.paymentv2.ui.fragment

import com.nio.lego.widget.core.IDesignWidget
import shellsuperv.vmppro

class SinglePayDesignWidget (private val fragment: SinglePayFragment) : IDesignWidget {
    override external fun getComponentName(): String

    override external fun getContainerName(): String

    override external fun getDesignToken(): String

    override external fun getFullName(): String

    override external fun getComponentToken(): String

    companion object {
        init {
            // 注册本类的 native 方法实现
            vmppro.init(314)
            vmppro.init(313)
            vmppro.init(312)
            vmppro.init(311)
            vmppro.init(310)
        }
    }
}
