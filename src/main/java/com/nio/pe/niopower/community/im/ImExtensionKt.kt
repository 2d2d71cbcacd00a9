/*
 * Decodes the JSON payload of an IM custom element into a typed CustomMsg and offers quick type
 * checks on the same payload. asCustomMsg resolves a type string, with sub-type rules for group
 * cards and coupon notifications. It then looks up a constructor in
 * CustomMsgParser.messageContentConstructorMap and fills the new instance from the content object
 * and any target ID arrays. Each parse or reflection failure is printed and turns into null or
 * false.
 */
package com.nio.pe.niopower.community.im

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.nio.pe.debugs.isEmptyObject
import com.nio.pe.niopower.community.im.input.CustomMsg
import com.nio.pe.niopower.community.im.input.CustomMsgParser
import com.nio.pe.niopower.coremodel.im.MessageType
import com.tencent.imsdk.v2.V2TIMCustomElem
import java.nio.charset.Charset

fun V2TIMCustomElem.asCustomMsg(): CustomMsg? {
    if (this.data.isEmptyObject()) return null
    //JSON  data{type:"",content:"{}"}


            var msgJson: JSONObject = try {
                // The payload is decoded as UTF-8 and is expected to hold a top-level type and a
                // content object.
                JSON.parseObject(String(data, Charset.forName("UTF-8")))
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }

            var type: String? = try {
                msgJson.getString("type")
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }

            // Group cards are dispatched by content.group_card_type; a missing content object or
            // key leaves a null type for the lookup below.
            if (type == MessageType.MSG_TYPE_GROUP_CARD.value){//群系统消息样式，根据group_card_type获取子类型
                type = try {
                    msgJson.getJSONObject("content")?.getString("group_card_type")
                } catch (e: Exception) {
                    e.printStackTrace()
                    return null
                }
            }else if (type == MessageType.MSG_TYPE_NOTIFICATION.value){
                //c2c-notification中收到挚爱券消息类型
                try {
                    // Only a notification whose scenario is ls_coupon and whose content.type is
                    // received is remapped. A parsing error here is logged, and the notification
                    // type is kept.
                    val scenario = msgJson.getString("scenario")
                    val notificationType = msgJson.getJSONObject("content").getString("type")
                    if (scenario == "ls_coupon" && notificationType == "received") type = MessageType.MSG_TYPE_C2C_RECEIVE_COUPON.value
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Types with no registered constructor return null.
            val constructor = CustomMsgParser.messageContentConstructorMap[type] ?: return null

            return try {
                // Needs a no-argument constructor; target_im_ids and target_ids are applied only
                // when their keys are present.
                val customMsg= constructor.newInstance() as CustomMsg
                customMsg.parse(msgJson.getJSONObject("content"))
                if (msgJson.containsKey("target_im_ids")) customMsg.setTargetId(msgJson.getJSONArray("target_im_ids"))
                if (msgJson.containsKey("target_ids")) customMsg.setTargetAccountId(msgJson.getJSONArray("target_ids"))
                customMsg
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }


}

/**
 * Looser than the remapping in asCustomMsg: any notification with scenario ls_coupon matches,
 * whatever its content.type.
 */
fun V2TIMCustomElem.isC2CReceiveCoupon(): Boolean {
    return try {
        val msgJson = JSON.parseObject(String(data, Charset.forName("UTF-8")))
        val type = msgJson.getString("type")
        val scenario = msgJson.getString("scenario")
        type == MessageType.MSG_TYPE_NOTIFICATION.value && scenario == "ls_coupon"
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

/**
 * Compares only the top-level type, so group cards match the group-card type rather than their
 * group_card_type sub-type.
 */
fun V2TIMCustomElem.isCustomMessage(messageType: MessageType): Boolean {
    return try {
        val msgJson = JSON.parseObject(String(data, Charset.forName("UTF-8")))
        val type = msgJson.getString("type")
        type == messageType.value
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}
