/*
 * Stateless token success callback that ignores its URI, file path and BaseResponse<TokenResult>
 * and returns Unit.
 */
package com.nio.lego.lib.fms.upload

import android.net.Uri
import com.nio.lego.lib.fms.bean.BaseResponse
import com.nio.lego.lib.fms.bean.TokenResult

internal object MultiTokenSuccessNoOp : (Uri, String, BaseResponse<TokenResult>) -> Unit {
    override fun invoke(uri: Uri, filePath: String, response: BaseResponse<TokenResult>) = Unit
}
