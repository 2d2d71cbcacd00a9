package com.nio.pe.lib.net.utils

import com.nio.pe.lib.base.util.ToastUtil
import shellsuperv.vmppro

class PENetToast {

    companion object {
        init {
            vmppro.init(62)
        }

        /**
         * Shows msg as a toast; the companion init block runs vmppro.init first on first companion access.
         */
        fun show(msg: String?) {
            ToastUtil.showToast(msg)
        }
    }

}
