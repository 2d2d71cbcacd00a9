/*
 * Single-method callback that receives a value of type T.
 */
package com.nio.lego.widget.web.webview;

public interface OnReturnValue<T> {
    void onValue(T result);
}
