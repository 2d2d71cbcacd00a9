/*
 * Holds four optional request callbacks: start, success with the result, error with an ErrorData,
 * and finish. Each has a plain setter and a setXListener method that write the same field, so the
 * later call replaces the earlier one. Every slot may stay null, so whoever invokes them must
 * check first.
 */
package com.nio.lego.lib.core.network.request;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

public final class Request2Callback < T > {

  @Nullable
  private Function0 <Unit> onStart;
  @Nullable
  private Function1 <? super ErrorData, Unit> onError;
  @Nullable
  private Function0 <Unit> onFinish;
  @Nullable
  private Function1 <? super T, Unit> onSuccess;

  @Nullable
  public Function0 <Unit> getOnStart() {
    return onStart;
  }

  public void setOnStart(@Nullable Function0 <Unit> onStart) {
    this.onStart = onStart;
  }

  @Nullable
  public Function1 <T, Unit> getOnSuccess() {
    // Stored as accepting any supertype of T, so exposing it as Function1<T, Unit> through an
    // unchecked cast still accepts every T value.
    return (Function1 <T, Unit>) onSuccess;
  }

  public void setOnSuccess(@Nullable Function1 <? super T, Unit> onSuccess) {
    this.onSuccess = onSuccess;
  }

  @Nullable
  public Function1 <ErrorData, Unit> getOnError() {
    // Same narrowing as getOnSuccess, from a consumer of any ErrorData supertype.
    return (Function1 <ErrorData, Unit>) onError;
  }

  public void setOnError(@Nullable Function1 <? super ErrorData, Unit> onError) {
    this.onError = onError;
  }

  @Nullable
  public Function0 <Unit> getOnFinish() {
    return onFinish;
  }

  public void setOnFinish(@Nullable Function0 <Unit> onFinish) {
    this.onFinish = onFinish;
  }

  /**
   * 设置请求开始回调
   * @param callback 无参回调
   */
  public final void setOnStartListener(@Nullable Function0 < Unit > callback) {
    this.onStart = callback;
  }

  /**
   * 设置请求成功回调
   * @param callback 入参为请求结果数据
   */
  public final void setOnSuccessListener(@Nullable Function1 <? super T, Unit> callback) {
    this.onSuccess = callback;
  }

  /**
   * 设置请求错误回调
   * @param callback 入参为错误对象
   */
  public final void setOnErrorListener(@Nullable Function1 <? super ErrorData, Unit> callback) {
    this.onError = callback;
  }

  /**
   * 设置请求结束回调
   * @param callback 无参回调
   */
  public final void setOnFinishListener(@Nullable Function0 < Unit > callback) {
    this.onFinish = callback;
  }
}
