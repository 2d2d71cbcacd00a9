/*
 * Declares a one-method callback, onCloseClick, with no arguments.
 */
package com.nio.pe.niopower.niopowerlibrary.dialog;

public interface OnCloseClickListener {
    void onCloseClick();
}
