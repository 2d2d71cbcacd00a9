/*
 * Declares a one-method callback, onConfirmClick, with no arguments.
 */
package com.nio.pe.niopower.niopowerlibrary.dialog;

public interface OnConfirmClickListener {
    void onConfirmClick();
}
