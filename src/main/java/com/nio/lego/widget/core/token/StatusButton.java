/*
 * Status button sizes; the tokens keep a capital S and B and an upper-case size, such as
 * "StatusButton_XXS", unlike the lowercase tokens in most other enums here.
 */
package com.nio.lego.widget.core.token;

import org.jetbrains.annotations.NotNull;

public enum StatusButton {
    STATUSBUTTON_L("StatusButton_L"),
    STATUSBUTTON_XS("StatusButton_XS"),
    STATUSBUTTON_XXS("StatusButton_XXS");
    
    @NotNull
    private final String token;

    private StatusButton(String token) {
        this.token = token;
    }

    @NotNull
    public final String getToken() {
        return this.token;
    }
}
