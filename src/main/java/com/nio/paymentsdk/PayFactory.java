/*
 * Picks the payment implementation for a payment request by reading its channel from the JSON
 * payload. It then hands the callback and the unchanged payload to the chosen class's constructor.
 * Malformed JSON and unrecognized channels both yield null, so callers must check the result
 * before use.
 */
package com.nio.paymentsdk;

import android.text.TextUtils;

import com.nio.paymentsdk.paymode.AliNsPay;
import com.nio.paymentsdk.paymode.AliPay;
import com.nio.paymentsdk.paymode.MyWalletPay;
import com.nio.paymentsdk.paymode.Pay;
import com.nio.paymentsdk.paymode.UnionInstallmentPay;
import com.nio.paymentsdk.paymode.UnionPay;
import com.nio.paymentsdk.paymode.WxPay;
import com.zaltedex.paymax.PaymaxCallback;

import org.json.JSONException;
import org.json.JSONObject;

import shellsuperv.vmppro;

public class PayFactory {

    static {
        vmppro.init(779);
    }

    /**
     * 按支付数据中的渠道创建支付方式，未知渠道返回null
     */
    public static Pay create(PaymaxCallback callback, String payData) {
        String channel;
        try {
            JSONObject json = new JSONObject(payData);
            // optString returns "" for an absent key, so channel is never null and a missing
            // channel ends in the default branch.
            channel = json.optString(Constant.CHANNEL_PAY_KEY);
            // Example: {"payMode":"wechat_app"} has no "channel", so channel becomes "wechat_app"
            // and a WxPay is returned. When both keys are present, "channel" wins.
            if (TextUtils.isEmpty(channel)) {
                channel = json.optString("payMode");
            }
        } catch (JSONException e) {
            return null;
        }
        switch (channel) {
            case Constant.CHANNEL_ALIPAY:
                return new AliPay(callback, payData);
            case Constant.CHANNEL_ALIPAY_NS:
                return new AliNsPay(callback, payData);
            case Constant.CHANNEL_WECHAT:
                return new WxPay(callback, payData);
            case Constant.CHANNEL_UNION:
                return new UnionPay(callback, payData);
            case Constant.CHANNEL_UNION_INSTALLMENT:
                return new UnionInstallmentPay(callback, payData);
            case Constant.CHANNEL_WALLET:
                return new MyWalletPay(callback, payData);
            // Any other string returns null, including CHANNEL_WECHAT_NS, CHANNEL_CREDIT and
            // CHANNEL_TELEGRAM.
            default:
                return null;
        }
    }
}
