/*
 * Style category that PeChargingReadyViewUIData.getStatusColor returns for the status display.
 */
package com.nio.pe.niopower.niopowerlibrary.widget.core.charging;

public enum ChargeStatusColor {

    /**
     * 警告
     */
    WARRNING,


    /**
     * 高亮
     */
    HIGHLIGHT,

    /**
     * 正常 默认
     */
    NORMAL,
}
