package com.nio.pe.lib.net.utils

import shellsuperv.vmppro

class PENetToast {

    companion object {
        init {
            vmppro.init(62)
        }

        /**
         * Native call; the companion init block runs vmppro.init first on first companion access.
         */
        external fun a(msg: String?)
    }

}
