/*
 * Stateless error callback that ignores its URI, code and message and returns Unit.
 */
package com.nio.lego.lib.fms.upload

import android.net.Uri

internal object MultiErrorNoOp : (Uri, Int, String) -> Unit {
    override fun invoke(uri: Uri, code: Int, msg: String) = Unit
}
