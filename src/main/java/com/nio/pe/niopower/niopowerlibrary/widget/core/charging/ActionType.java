/*
 * Actions a charging card can trigger, returned by PeChargingReadyViewUIData as its action type
 * and its primary and secondary actions.
 */
package com.nio.pe.niopower.niopowerlibrary.widget.core.charging;

public enum ActionType {

    /**
     * 扫码开锁
     */
    UNLOCK,

    STARTCHARGING,

    /**
     * 唤起微信充电
     */
    OPENWX,

    /**
     * 提前支付模式下，启动充电
     */
    PREPAYSTARTCHARGING,

    /**
     * 选择支付方式充电
     */
    PAYTYPECHOICECHARGING,

    /**
     * 放电
     */
    DISCHARGE,
}
