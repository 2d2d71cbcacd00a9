/*
 * Exception for a failed response or cause; message is the response's display(), else the cause's
 * message, else empty.
 */
package com.nio.lego.widget.translate.net

import androidx.annotation.Keep
import com.nio.lego.lib.core.network.BaseResponse

@Keep
data class HttpException(
    var response: BaseResponse<*>? = null,
    var throwable: Throwable? = null,
) : Throwable(response?.display() ?: throwable?.message ?: "", throwable)
