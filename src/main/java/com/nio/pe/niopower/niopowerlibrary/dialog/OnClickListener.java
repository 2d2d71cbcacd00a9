/*
 * Declares one callback that takes a non-null DialogInterface and an int and returns nothing.
 */
package com.nio.pe.niopower.niopowerlibrary.dialog;

import android.content.DialogInterface;

import org.jetbrains.annotations.NotNull;

public interface OnClickListener {
    void onClick(@NotNull DialogInterface dialogInterface, int which);
}
