/*
 * Hosts the payment that is running, held in `PaymaxSDK.pay`. Lifecycle events are passed on only
 * when that payment is a `WxPay`. The activity needs a "resource" extra; without one it removes
 * itself and finishes. `mClose` skips the first `onResume`, so `checkResult` runs only on later
 * resumes. Back press reports a cancel result before closing.
 */
package com.zaltedex.paymax;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.nio.lego.lib.core.AppContext;
import com.nio.paymentsdk.Constant;
import com.nio.paymentsdk.paymode.Pay;
import com.nio.paymentsdk.paymode.WxPay;
import com.nio.paymentsdk.utils.ActivityStackManager;

public class PaymentActivity
  extends Activity
{
  /**
   * False until the first `onResume` ends, so it separates the first showing from a return to this
   * screen.
   */
  private boolean mClose = false;
  
  private void printDebugLog(String message)
  {
    if (AppContext.isDebug()) {
      Log.i("PaymentActivity", message);
    }
  }
  
  public void onBackPressed()
  {
    if (PaymaxSDK.pay != null)
    {
      printDebugLog("onPayFinished, cancel");
      // Cancel is reported with the WX channel constant and channel code -2, whatever kind of
      // `Pay` is active.
      PaymaxSDK.pay.onPayFinished(PayResult.makeResult(Constant.CODE_ERROR_CANCEL, Constant.CODE_CHANNEL_WX, -2, Constant.DESCRIPTION_ERROR_CANCEL));
    }
    super.onBackPressed();
  }
  
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    if ((getIntent() != null) && (getIntent().hasExtra("resource")))
    {
      // Registered on the activity stack only on the valid path; `onDestroy` removes it again.
      ActivityStackManager.getInstance().addActivity(this);
      printDebugLog("onCreate");
      Pay currentPay = PaymaxSDK.pay;
      if ((currentPay != null) && ((currentPay instanceof WxPay))) {
        ((WxPay)currentPay).onCreate(this);
      }
      return;
    }
    printDebugLog("onCreate error");
    ActivityStackManager.getInstance().killActivity(PaymentActivity.class);
    finish();
  }
  
  public void onDestroy()
  {
    printDebugLog("onDestroy");
    Pay currentPay = PaymaxSDK.pay;
    if ((currentPay != null) && ((currentPay instanceof WxPay)))
    {
      ((WxPay)currentPay).onDestroy();
      // Cleared only for `WxPay`, so another kind of payment stays in the static field after this
      // activity is gone.
      PaymaxSDK.pay = null;
    }
    ActivityStackManager.getInstance().removeActivity(this);
    super.onDestroy();
  }
  
  public void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    printDebugLog("onNewIntent");
    Pay currentPay = PaymaxSDK.pay;
    if ((currentPay != null) && ((currentPay instanceof WxPay))) {
      ((WxPay)currentPay).onNewIntent(this, intent);
    }
  }
  
  public void onPause()
  {
    super.onPause();
  }
  
  public void onResume()
  {
    super.onResume();
    printDebugLog("onResume, close: " + this.mClose);
    // First resume: `mClose` is false, so there is no check, and it is set to true. A later resume
    // after coming back finds it true and calls `checkResult`.
    if (this.mClose)
    {
      Pay currentPay = PaymaxSDK.pay;
      if ((currentPay) != null && ((currentPay instanceof WxPay))) {
        ((WxPay)currentPay).checkResult();
      }
    }
    this.mClose = true;
  }
}
