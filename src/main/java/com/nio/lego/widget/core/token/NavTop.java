/*
 * Top bar variants that combine a title kind (text or list) with a theme (light or on background).
 * Each token joins these in camelCase parts with underscores. For example, BASIC_LIST_TITLE_ON_BG
 * gives "basic_listTitle_onBg".
 */
package com.nio.lego.widget.core.token;

import org.jetbrains.annotations.NotNull;

public enum NavTop {
    BASIC_TEXT_TITLE_LIGHT("basic_textTitle_light"),
    BASIC_LIST_TITLE_LIGHT("basic_listTitle_light"),
    BASIC_TEXT_TITLE_ON_BG("basic_textTitle_onBg"),
    BASIC_LIST_TITLE_ON_BG("basic_listTitle_onBg");
    
    @NotNull
    private final String token;

    private NavTop(String token) {
        this.token = token;
    }

    @NotNull
    public final String getToken() {
        return this.token;
    }
}
