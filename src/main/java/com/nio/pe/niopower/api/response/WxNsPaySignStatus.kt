/*
 * Maps the JSON field "paid" onto a nullable sign_status flag through Gson.
 */
package com.nio.pe.niopower.api.response

import com.google.gson.annotations.SerializedName

data class WxNsPaySignStatus(@SerializedName("paid") val sign_status: Boolean?)
