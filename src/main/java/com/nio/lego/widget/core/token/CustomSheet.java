/*
 * Sheet variants for input, custom and picker layouts at two levels; tokens are camelCase, so
 * CUSTOM_L1 gives "customL1".
 */
package com.nio.lego.widget.core.token;

import org.jetbrains.annotations.NotNull;

public enum CustomSheet {
    INPUT("input"),
    CUSTOM_L1("customL1"),
    CUSTOM_L2("customL2"),
    PICKER_L1("pickerL1"),
    PICKER_L2("pickerL2");
    
    @NotNull
    private final String token;

    private CustomSheet(String token) {
        this.token = token;
    }

    @NotNull
    public final String getToken() {
        return this.token;
    }
}
