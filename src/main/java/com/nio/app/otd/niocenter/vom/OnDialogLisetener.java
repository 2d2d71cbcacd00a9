/*
 * No-argument callback; BDialog stores instances of it but does not call them.
 */
package com.nio.app.otd.niocenter.vom;

@Deprecated
public interface OnDialogLisetener {
    void onDialogAction();
}
