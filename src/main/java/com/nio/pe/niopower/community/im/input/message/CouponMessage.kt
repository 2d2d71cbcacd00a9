/*
 * Wraps a coupon card message: parse reads the incoming JSONObject into CouponMessageContent with
 * Gson, and encode turns content back into a JSONObject with fastjson.
 */
package com.nio.pe.niopower.community.im.input.message

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.nio.pe.lib.base.util.GsonCore
import com.nio.pe.niopower.community.im.input.CustomMsg
import com.nio.pe.niopower.community.im.input.TIMMessageTag
import com.nio.pe.niopower.coremodel.coupon.CouponMessageContent
import com.nio.pe.niopower.coremodel.im.MessageType

@TIMMessageTag(MessageType.MSG_TYPE_COUPON)
class CouponMessage : CustomMsg() {

    var content: CouponMessageContent? = null
    override fun encode(): JSONObject {
        return JSON.toJSON(content) as JSONObject
    }

    override fun parse(data: JSONObject) {
        content = GsonCore.fromJson(data.toJSONString(),CouponMessageContent::class.java)
    }

    override fun getMsgType(): MessageType {
        return MessageType.MSG_TYPE_COUPON
    }

    override fun getSummary(): String? {
        // The preview is the bracketed tag plus coupon_name; a null content or name is rendered as
        // the text null.
        return "[卡券] ${content?.coupon_name}"
    }
}
