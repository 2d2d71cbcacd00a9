package com.nio.paymentv2.ui.fragment

import com.nio.lego.widget.core.IDesignWidget
import shellsuperv.vmppro

/**
 * Every property read goes to a native getter with no backing field, so no value is cached between
 * reads.
 */
class SinglePayDesignWidget (private val fragment: SinglePayFragment) : IDesignWidget {
    override val componentName: String
        external get

    override val containerName: String
        external get

    override val designToken: String
        external get

    override val fullName: String
        external get

    override val componentToken: String
        external get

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
