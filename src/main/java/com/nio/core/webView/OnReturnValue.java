/*
 * A callback that takes one returned value of type T.
 */
package com.nio.core.webView;

public interface OnReturnValue<T> {
    // 接收返回值对象
    public void onValue(T value);
}
