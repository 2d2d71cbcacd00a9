/*
 * Read-only holder for prepay order info, a QR code address and a scheme string. Nothing here sets
 * the private fields, so each getter returns null unless reflection fills them.
 */
package com.nio.paymentsdk.bean;

import androidx.annotation.Keep;

import shellsuperv.vmppro;

/**
 * 支付宝预支付返回数据
 */
@Keep
public class AliRequestInfo {
    private String orderInfo;

    /**
     * 支付宝生成的二维码地址
     */
    private String qrcode;

    private String schemeStr;

    static {
        vmppro.init(330);
        vmppro.init(329);
        vmppro.init(328);
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public String getQrcode() {
        return qrcode;
    }

    public String getSchemeStr() {
        return schemeStr;
    }
}
