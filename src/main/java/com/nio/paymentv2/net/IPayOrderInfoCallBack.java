/*
 * Generic callback that receives one value of type T through next.
 */
package com.nio.paymentv2.net;

import androidx.annotation.Keep;

@Keep
public interface IPayOrderInfoCallBack<T> {

    void next(T t);

}
