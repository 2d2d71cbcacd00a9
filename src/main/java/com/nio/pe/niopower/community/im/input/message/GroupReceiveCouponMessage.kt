/*
 * Carries a coupon-claim event in a group chat, with the same Gson-based encode and parse as the
 * one-to-one variant. getSummary words the preview from the signed-in user's point of view. It
 * yields an empty string for members who neither sent nor claimed the coupon.
 */
package com.nio.pe.niopower.community.im.input.message

import androidx.annotation.Keep
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.nio.pe.lib.base.util.GsonCore
import com.nio.pe.niopower.community.im.input.CustomMsg
import com.nio.pe.niopower.community.im.input.TIMMessageTag
import com.nio.pe.niopower.coremodel.im.MessageType
import com.nio.pe.niopower.coremodel.network.AccountManager

@TIMMessageTag(MessageType.MSG_TYPE_GROUP_RECEIVE_COUPON)
class GroupReceiveCouponMessage : CustomMsg() {

    var content: GroupReceiveCoupon? = null
    override fun encode(): JSONObject {
        return JSON.parseObject(Gson().toJson(content))
    }

    override fun parse(data: JSONObject) {
        content = GsonCore.fromJson(data.toJSONString(),GroupReceiveCoupon::class.java)
    }

    override fun getMsgType(): MessageType {
        return MessageType.MSG_TYPE_GROUP_RECEIVE_COUPON
    }

    override fun getSummary(): String {
        // Branches are tried in order, so a user who is both receive_id and send_id gets the
        // claimer wording. A null profileId matches a null receive_id.
        return when(AccountManager.getInstance().userInfo?.profileId) {
            content?.receiveId -> {
                // 我领取了别人的卡券
                "你领取了${content?.nickNam?.get(content?.sendId)}的卡券"
            }
            content?.sendId -> {
                // 别人领取了我的卡券
                "${content?.nickNam?.get(content?.receiveId)}领取了你的卡券"
            }
            else -> ""
        }
    }

    /**
     * getSummary looks up nicknames in nick_map by send_id and receive_id.
     */
    @Keep
    data class GroupReceiveCoupon(
        @SerializedName("type")
        val type: String?,
        @SerializedName("nick_map")
        val nickNam: Map<String, String>,
        @SerializedName("send_id")
        val sendId: String?,
        @SerializedName("receive_id")
        val receiveId: String?,
        @SerializedName("transfer_id")
        val transferId: String?,
        @SerializedName("category")
        val category: String?
    )
}
