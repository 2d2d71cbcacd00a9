/*
 * Stateless upload success callback that ignores its URI and BaseResponse<UploadResult> arguments
 * and returns Unit.
 */
package com.nio.lego.lib.fms.upload

import android.net.Uri
import com.nio.lego.lib.fms.bean.BaseResponse
import com.nio.lego.lib.fms.bean.UploadResult

internal object UploadSuccessNoOp : (Uri, BaseResponse<UploadResult>) -> Unit {
    override fun invoke(uri: Uri, response: BaseResponse<UploadResult>) = Unit
}
