package com.nio.paymentsdk.base;

import com.zaltedex.paymax.PayResult;

/**
 * 支付结果回调
 */
public interface INioPayCallBack {

    /**
     * 支付失败
     * @param result {@link PayResult}
     */
    void onPayFailed(PayResult result);

    /**
     * 支付取消
     * @param result {@link PayResult}
     */
    void onPayCanceled(PayResult result);

    /**
     * 支付成功
     * @param result {@link PayResult}
     */
    void onPaySucceed(PayResult result);


    /**
     * 支付完成
     * @param result {@link PayResult}
     */
    void onPayFinished(PayResult result);
}
