/*
 * Exposes a shared zero default for edit text code, through static access or the singleton
 * INSTANCE.
 */
package com.nio.lego.widget.core.edittext2.constant;

import org.jetbrains.annotations.NotNull;

public final class EdtTxtConstant {
    /**
     * 默认值
     */
    public static final int ZERO_VALUE = 0;

    @NotNull
    public static final EdtTxtConstant INSTANCE = new EdtTxtConstant();

    private EdtTxtConstant() {

    }
}
