/*
 * Maps custom message tags to message classes and serializes outgoing messages. A static block
 * registers each built-in subclass by storing its public no-argument constructor under the string
 * value of its TIMMessageTag annotation. encode wraps a message's own JSON body in an envelope
 * that carries the same tag, so both directions share one key.
 */
package com.nio.pe.niopower.community.im.input;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.nio.pe.niopower.community.im.input.message.C2CReceiveCouponMessage;
import com.nio.pe.niopower.community.im.input.message.CouponMessage;
import com.nio.pe.niopower.community.im.input.message.GroupReceiveCouponMessage;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.util.HashMap;

public class CustomMsgParser {
    public final static String KEY_TYPE = "type";
    public final static String KEY_CONTENT = "content";
    public final static String KEY_TARGET_ACCOUNT_IDS = "target_ids";
    public final static String KEY_TARGET_IDS = "target_im_ids";
    public static HashMap<String, Constructor<? extends CustomMsg>> messageContentConstructorMap
            = new HashMap<>();

    static {
        // All registrations share one try, so an exception from any of them skips every
        // registration listed after it.
        try {
            // 群提示
            registerMessageType(GroupTipMessage.class);
            // 公告
            registerMessageType(GroupAnnouncementMessage.class);
            // 富文本
            registerMessageType(RichContentMessage.class);
            // 代金券通知
            registerMessageType(TIMVoucherNotifyMessage.class);
            // 群聊天邀请好友入群
            registerMessageType(InviteFriend2GroupMessage.class);
            // 正在输入
            registerMessageType(TypingMessage.class);
            // at 消息
            registerMessageType(MentionedMessage.class);
            // 优惠券
            registerMessageType(CouponMessage.class);
            // 用户领取C2C优惠券消息
            registerMessageType(C2CReceiveCouponMessage.class);
            // 用户领取群内优惠券消息
            registerMessageType(GroupReceiveCouponMessage.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Throws if the annotation is missing or the class has no public no-argument constructor. A
     * later class with the same tag value replaces the earlier one in the map.
     */
    public static void registerMessageType(Class<? extends CustomMsg> clz) throws Exception {
        TIMMessageTag tigMsgObj = clz.getAnnotation(TIMMessageTag.class);
        if (tigMsgObj == null) {
            throw new RuntimeException(clz.getCanonicalName() + " has not TIMMessageTag Annotation.");
        }
        Constructor<? extends CustomMsg> constructor = clz.getConstructor();
        messageContentConstructorMap.put(tigMsgObj.value().getValue(), constructor);
    }

    /**
     * Produces the UTF-8 bytes of an object shaped like {"type": tag value, "content": the
     * subclass's encode() result}, using KEY_TYPE and KEY_CONTENT as the keys.
     */
    public static byte[] encode(CustomMsg content) {
        TIMMessageTag tigMsgObj = content.getClass().getAnnotation(TIMMessageTag.class);
        JSONObject finalData = new JSONObject();
        try {
            finalData.put(KEY_TYPE, tigMsgObj.value().getValue());
            finalData.put(KEY_CONTENT, content.encode());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            return finalData.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only when the UTF-8 charset is reported as unsupported, in which case the caller
        // gets an empty payload.
        return new byte[0];
    }
}
