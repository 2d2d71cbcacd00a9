/*
 * Forwards debug and error messages to Timber, with the tag, by default "default tag, ", placed
 * before the text.
 */
package com.nio.pe.niopower.commonbusiness.webview

import timber.log.Timber

class MpWebLog {
    companion object {
        fun d(log: String?, tag: String? = "default tag, ") {
           Timber.d("${tag}${log}")
        }

        fun e(log: String?, tag: String? = "default tag, ") {
            Timber.e("${tag}${log}")
        }
    }
}
