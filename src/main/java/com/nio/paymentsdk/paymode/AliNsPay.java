/*
 * Alipay payment mode that starts nothing on the device: pay ignores its activity and at once
 * reports a pending result with the ALI_NS channel and ALI_WAIT sub-code, so the callback never
 * carries a final outcome.
 */
package com.nio.paymentsdk.paymode;

import android.app.Activity;

import com.nio.paymentsdk.Constant;
import com.zaltedex.paymax.PayResult;
import com.zaltedex.paymax.PaymaxCallback;

import shellsuperv.vmppro;

public class AliNsPay extends Pay
{
    static {
        vmppro.init(482);
    }
    
    public AliNsPay(final PaymaxCallback paymaxCallback, final String json) {
        super(paymaxCallback, json);
    }
    
    /**
     * 免密支付由服务端扣款，结果待业务方查询
     */
    @Override
    public void pay(final Activity activity) {
        onPayFinished(PayResult.makeResult(Constant.CODE_ERROR_ALI_DEAL, Constant.CODE_CHANNEL_ALI_NS,
                Constant.CODE_CHANNEL_ALI_WAIT, Constant.DESCRIPTION_NS_PAYING));
    }
}
