/*
 * Wraps a single nullable reply_id_status integer that Gson reads from JSON.
 */
package com.nio.pe.niopower.api.response

import com.google.gson.annotations.SerializedName

data class ReplyStatus(@SerializedName("reply_id_status")
                       val replyStatus: Int?)
