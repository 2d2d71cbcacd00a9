/*
 * Top bar variants made from four container kinds, each in a light and an on-background theme.
 * Every token has the form "basic_<container>_<theme>", so BASIC_SEARCHBAR_ON_BG gives
 * "basic_searchbar_onBg". The container and theme parts use the same strings as NavTopContainer
 * and NavTopMode.
 */
package com.nio.lego.widget.core.token;

import org.jetbrains.annotations.NotNull;

public enum NavTop1 {
    BASIC_LOGO_LIGHT("basic_logo_light"),
    BASIC_LIST_TITLE_LIGHT("basic_listTitle_light"),
    BASIC_SEARCHBAR_LIGHT("basic_searchbar_light"),
    BASIC_TABBAR_LIGHT("basic_tabbar_light"),
    BASIC_LOGO_ON_BG("basic_logo_onBg"),
    BASIC_LIST_TITLE_ON_BG("basic_listTitle_onBg"),
    BASIC_SEARCHBAR_ON_BG("basic_searchbar_onBg"),
    BASIC_TABBAR_ON_BG("basic_tabbar_onBg");
    
    @NotNull
    private final String token;

    private NavTop1(String token) {
        this.token = token;
    }

    @NotNull
    public final String getToken() {
        return this.token;
    }
}
