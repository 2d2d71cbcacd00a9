/*
 * Called by BasePickerView.dismiss with the picker itself after its root is removed;
 * dismissImmediately does not call it.
 */
package com.nio.app.otd.niocenter.vom;

public interface OnDismissListener {
    void onDismiss(Object obj);
}
