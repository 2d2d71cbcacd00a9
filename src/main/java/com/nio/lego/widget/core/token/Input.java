/*
 * Input field variants: single-line or textarea, with or without a label, and with or without a
 * prompt. Callers should use getToken rather than name(), because the tokens carry extra parts.
 */
package com.nio.lego.widget.core.token;

import org.jetbrains.annotations.NotNull;

public enum Input {
    /**
     * Each token joins the field kind, the label form and the prompt flag with underscores. For
     * example, SINGLE_LABEL gives "single_label_withPrompt" even though its name has no prompt
     * part.
     */
    SINGLE_LABEL("single_label_withPrompt"),
    SINGLE_NO_LABEL("single_noLabel_withPrompt"),
    SINGLE_LABEL_NO_PROMPT("single_label_noPrompt"),
    SINGLE_NO_LABEL_NO_PROMPT("single_noLabel_noPrompt"),
    SINGLE_HORIZONTAL_LABEL_WITH_PROMPT("single_horizontalLabel_withPrompt"),
    SINGLE_HORIZONTAL_LABEL_NO_PROMPT("single_horizontalLabel_noPrompt"),
    TEXTAREA_LABEL("textarea_label_withPrompt"),
    TEXTAREA_NO_LABEL("textarea_noLabel_withPrompt"),
    TEXTAREA_LABEL_NO_PROMPT("textarea_label_noPrompt"),
    TEXTAREA_NO_LABEL_NO_PROMPT("textarea_noLabel_noPrompt");
    
    @NotNull
    private final String token;

    private Input(String token) {
        this.token = token;
    }

    @NotNull
    public final String getToken() {
        return this.token;
    }
}
