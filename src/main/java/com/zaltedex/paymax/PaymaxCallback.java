/*
 * Receives a payment's PayResult through its single method, onPayFinished.
 */
package com.zaltedex.paymax;

/**
 * 支付结果回调
 */
public interface PaymaxCallback
{
  void onPayFinished(PayResult result);
}
