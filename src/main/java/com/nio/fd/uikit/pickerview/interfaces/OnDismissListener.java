/*
 * Callback for dismissal that receives the dismissed object, typed only as Object.
 */
package com.nio.fd.uikit.pickerview.interfaces;

public interface OnDismissListener {

    void onDismiss(Object o);
}
