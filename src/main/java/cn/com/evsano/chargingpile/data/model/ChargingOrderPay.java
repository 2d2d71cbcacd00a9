/*
 * Gson-mapped payment data for a charging order: pay voucher number, order id, item name, item
 * description and total amount, all kept as strings. Only orderId uses a camelCase key, and the
 * class is Serializable.
 */
package cn.com.evsano.chargingpile.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChargingOrderPay implements Serializable {
    /**
     * 支付凭证号
     */
    @SerializedName("pay_no")
    public String pay_no;

    /**
     * orderId
     */
    @SerializedName("orderId")
    public String orderId;

    /**
     * 商品名称
     */
    @SerializedName("subject")
    public String subject;
    /**
     * 商品描述
     */
    @SerializedName("body")
    public String body;
    /**
     * 订单总金额
     */
    @SerializedName("amount")
    public String amount;
}
