/*
 * Declares a one-method callback, onCancelClick, with no arguments.
 */
package com.nio.pe.niopower.niopowerlibrary.dialog;

public interface OnCancelClickListener {
    void onCancelClick();
}
