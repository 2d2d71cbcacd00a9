/*
 * Integer switch values: 0 marks a feature disabled, 1 marks it enabled.
 */
package com.nio.android.lego.gray.model;

public final class ConfigModelKt {
    public static final int VALUE_DISABLED = 0;
    public static final int VALUE_ENABLED = 1;
}
