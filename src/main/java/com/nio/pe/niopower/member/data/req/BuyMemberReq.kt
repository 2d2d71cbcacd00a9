/*
 * Gson request body with a membership type id and nullable activity codes, sent under snake_case
 * keys.
 */
package com.nio.pe.niopower.member.data.req

import com.google.gson.annotations.SerializedName

class BuyMemberReq(
    @SerializedName("type_id")
    val typeId: String,
    @SerializedName("buy_activity_codes")
    val buyActivityCodes: List<String>?
)
