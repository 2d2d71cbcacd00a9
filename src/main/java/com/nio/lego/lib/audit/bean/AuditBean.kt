/*
 * Holds an audit result as Gson-mapped data, where JSON content_type becomes contentType and every
 * field may be null.
 */
package com.nio.lego.lib.audit.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AuditBean(
    val provider: String?,
    @SerializedName("content_type")
    val contentType: String?,
    val main: DetailBean?,
)
