/*
 * Lists the kinds of IM message, each paired with a fixed string code. The codes follow no single
 * style: "redPacket", "group_tips" and "Notification" differ in case and separators. Any lookup by
 * code therefore has to match the exact text, including case.
 */
package com.nio.pe.niopower.coremodel.im;

import org.jetbrains.annotations.NotNull;

public enum MessageType {

    //非法值
    ZERO("zero"),
    //红包
    MSG_TYPE_RED_PACKET("redPacket"),
    //红包状态信息
    MSG_TYPE_RED_PACKET_NOTIFY("redPacketNotify"),
    MSG_TYPE_RICH_CONTENT("richContent"),
    //卡券状态信息
    MSG_TYPE_VOUCHER_NOTIFY("voucherNotify"),
    MSG_TYPE_INVITE("invite"),
    TEMP("temp"),
    //at消息
    MSG_TYPE_MENTIONED("mention"),
    MSG_TYPE_TIP("tip"),//撤回类型
    //group tips（提示通知）
    MSG_TYPE_GROUP_TIP("group_tips"),

    //消息分解的子卡片
    //group card（消息分解卡片）
    MSG_TYPE_GROUP_CARD("group_card"),
    //公告
    MSG_TYPE_GROUP_CARD_ANNOUNCEMENT("announcement"),
    MSG_CONTRACT("contract"),
    MSG_TYPE_TYPING("typing"),
    MSG_FACE_2_FACE("face2Face"),
    TEMP1("temp1"),
    TEMP2("temp2"),
    MSG_TYPE_STAT("stat"),
    //聊天室中的消息类型
    MSG_TYPE_CONTENT_APPLET("contentApplet"),
    //聊天室中的消息类型
    MSG_TYPE_CONTENT_APPLET_TIPS("contentAppletTips"),
    TEMP3("temp3"),
    MSG_POI("poi"),
    MSG_TYPE_VOUCHER("voucher"),
    MSG_TYPE_SHARE("share"),
    MSG_TYPE_COUPON("transferCoupon"),//转赠卡券

    MSG_TYPE_NOTIFICATION("Notification"),//系统消息通知

    MSG_TYPE_GROUP_RECEIVE_COUPON("group_coupon"),//聊天中领券

    MSG_TYPE_C2C_RECEIVE_COUPON("C2C_receive_coupon");//单聊中转赠的领券类型

    /**
     * Set once per constant by the constructor and never reassigned; getValue returns it
     * unchanged.
     */
    private final @NotNull String value;

    MessageType(String value) {
        this.value = value;
    }

    /**
     * Returns the wire code, not the constant name; for example, MSG_TYPE_GROUP_TIP gives
     * "group_tips".
     */
    public final @NotNull String getValue() {
        return value;
    }
}
