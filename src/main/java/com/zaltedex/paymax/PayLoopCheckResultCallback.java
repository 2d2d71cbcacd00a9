/*
 * A single-method callback that reports whether a repeated payment-result check finished
 * successfully.
 */
package com.zaltedex.paymax;

public abstract interface PayLoopCheckResultCallback
{
  public abstract void onLoopFinish(boolean success);
}
