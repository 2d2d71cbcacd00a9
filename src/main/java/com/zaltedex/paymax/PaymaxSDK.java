/*
 * Starts a payment. `pay` extracts the pay data from the order info, builds a `Pay` through
 * `PayFactory`, stores it in the static `pay` field, sets its status from the same order info and
 * runs it on the activity. If extraction gives empty data or the factory returns null, a non-null
 * callback gets `CODE_ERROR_PAY_INFO_ERROR` with channel and channel code -1. `PaymentActivity`
 * reads the static field.
 */
package com.zaltedex.paymax;

import android.app.Activity;
import android.text.TextUtils;

import com.nio.paymentsdk.Constant;
import com.nio.paymentsdk.Logger;
import com.nio.paymentsdk.PayFactory;
import com.nio.paymentsdk.Util;
import com.nio.paymentsdk.paymode.Pay;

public class PaymaxSDK
{
  public static final int CODE_ERROR_ALI_CONNECT = 4008;
  public static final int CODE_ERROR_WX_NOT_INSTALL = 4101;
  public static final int CODE_ERROR_WX_NOT_SUPPORT_PAY = 4102;
  public static final int CODE_ERROR_WX_UNKNOW = 4007;
  /**
   * Shared with `PaymentActivity`. Each call replaces it, and `PaymentActivity.onDestroy` clears
   * it when it holds a `WxPay`.
   */
  public static Pay pay;
  
  public static void pay(Activity activity, String orderInfo, PaymaxCallback callback)
  {
    String payData = Util.getPayData(orderInfo);
    if (TextUtils.isEmpty(payData))
    {
      if (callback != null)
      {
        Logger.log("支付数据有误");
        callback.onPayFinished(PayResult.makeResult(Constant.CODE_ERROR_PAY_INFO_ERROR, -1, -1, Constant.DESCRIPTION_ERROR_PAY_INFO));
      }
      return;
    }
    // Assigned before the null check, so a failed creation also leaves `pay` null.
    pay = PayFactory.create(callback, payData);
    if (pay == null)
    {
      if (callback != null) {
        callback.onPayFinished(PayResult.makeResult(Constant.CODE_ERROR_PAY_INFO_ERROR, -1, -1, Constant.DESCRIPTION_ERROR_PAY_INFO));
      }
      return;
    }
    pay.setStatus(Util.getStatus(orderInfo));
    pay.pay(activity);
  }
}
