/*
 * Radio and checkbox controls in three sizes, L, M and S. Each token is the control kind in lower
 * case, an underscore and the size letter in upper case, such as "checkbox_S".
 */
package com.nio.lego.widget.core.token;

import org.jetbrains.annotations.NotNull;

public enum RadioCheckbox {
    RADIO_L("radio_L"),
    RADIO_M("radio_M"),
    RADIO_S("radio_S"),
    CHECKBOX_L("checkbox_L"),
    CHECKBOX_M("checkbox_M"),
    CHECKBOX_S("checkbox_S");
    
    @NotNull
    private final String token;

    private RadioCheckbox(String token) {
        this.token = token;
    }

    @NotNull
    public final String getToken() {
        return this.token;
    }
}
