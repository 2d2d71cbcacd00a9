/*
 * Shared string keys for payment request and result fields, plus one error code and message for a
 * failed payment-order query; @Keep stops the shrinker from removing or renaming the class.
 */
package com.nio.paymentv2;

import androidx.annotation.Keep;

@Keep
public class PayConstant {

    public static final String SOURCE = "source";
    public static final String TERMINAL_TYPE = "terminalType";
    public static final String SCENE = "scene";
    public static final String TRANSACTION_NO = "transactionNo";
    public static final String MERCHANT_NO = "merchantNo";
    public static final String AMOUNT = "amount";
    public static final String PAY_ORDER_NO = "payOrderNo";
    /**
     * Unlike the field-name keys around it, this holds a channel value to compare against.
     */
    public static final String CHANNEL_CREDIT = "credit";
    //是否多支付类型
    public static final String IS_PAY_TYPE_MULTI = "Y";
    public static final String SIGN_SCENE = "signScene";
    public static final String SIGN_TERMINAL_TYPE = "signTerminalType";
    public static final String SIGN_STATUS = "signStatus";
    public static final String PAY_MODE = "payMode";
    public static final String AUTO_PAY = "autoPay";

    /**
     * Code paired with DESCRIPTION_ERROR_PAY_QUERY, whose Chinese text reports that the
     * payment-order query failed.
     */
    public static final int CODE_ERROR_PAY_QUERY = 5000;
    public static final String DESCRIPTION_ERROR_PAY_QUERY = "支付订单查询失败";
}
