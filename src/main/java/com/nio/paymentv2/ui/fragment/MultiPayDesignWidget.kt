/*
 * Supplies the IDesignWidget names and tokens for a MultiPayFragment: container, component,
 * component token, full name and design token. Each getter is external, returns a non-null String
 * and has the fragment field available.
 */
package com.nio.paymentv2.ui.fragment

import com.nio.lego.widget.core.IDesignWidget
import shellsuperv.vmppro

class MultiPayDesignWidget(@JvmField val fragment: MultiPayFragment) : IDesignWidget {
    override external fun getContainerName(): String

    override external fun getComponentName(): String

    override external fun getComponentToken(): String

    override external fun getFullName(): String

    override external fun getDesignToken(): String

    companion object {
        // Loads the native implementations of this class's methods
        init {
            vmppro.init(222)
            vmppro.init(221)
            vmppro.init(220)
            vmppro.init(219)
            vmppro.init(218)
        }
    }
}
